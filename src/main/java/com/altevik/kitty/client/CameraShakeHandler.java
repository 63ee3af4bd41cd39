/*
 * Jitters the camera each frame while the shake countdown in ClientEvents is above 0, scaling the
 * jitter by the shared shake intensity.
 */
package com.altevik.kitty.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "kitty", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CameraShakeHandler {

    @SubscribeEvent
    public static void onCamera(ViewportEvent.ComputeCameraAngles event) {
        if (ClientEvents.shakeDuration <= 0) return;
        float i = ClientEvents.shakeIntensity;
        // Math.random() - 0.5 lies in [-0.5, 0.5), so intensity 2 moves yaw and pitch by up to 2
        // degrees either way and roll by up to 1.
        event.setYaw((float) (event.getYaw() + (Math.random() - 0.5) * i * 2));
        event.setPitch((float) (event.getPitch() + (Math.random() - 0.5) * i * 2));
        event.setRoll((float) (event.getRoll() + (Math.random() - 0.5) * i));
    }
}
