/*
 * Follows the client-side timers in ClientEvents, which server events set through EventUtil and
 * which w.tick counts down. Both tests start from OverlayTest.world, which zeroes those static
 * fields because they outlive each TestWorld.
 */
package com.altevik.kitty.client;

import static org.junit.jupiter.api.Assertions.*;

import com.altevik.kitty.TestWorld;
import com.altevik.kitty.events.EventUtil;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

class ClientTickTest {
    final Minecraft mc = Minecraft.getInstance();

    @Test
    void shakeJittersTheCameraUntilItRunsOut() {
        TestWorld w = OverlayTest.world();
        w.player.setYRot(90);
        w.player.setXRot(10);
        OverlayTest.trigger(w, "violent_shake"); // 3.5 for 60 ticks
        Camera cam = mc.gameRenderer.getMainCamera();
        boolean moved = false;
        for (int i = 0; i < 60; i++) {
            w.tick(1);
            // Each tick takes one off the 60, so after tick i + 1 there are 59 - i left.
            assertEquals(59 - i, ClientEvents.shakeDuration);
            // Yaw and pitch stay within the intensity, 3.5, of the player's 90 and 10, and roll
            // stays within half of it, 1.75.
            assertTrue(Math.abs(cam.getYRot() - 90) <= 3.5 && Math.abs(cam.getXRot() - 10) <= 3.5 && Math.abs(cam.getRoll()) <= 1.75);
            // Only a tick where all three angles have left their rest values at once counts as
            // movement.
            moved |= cam.getYRot() != 90 && cam.getXRot() != 10 && cam.getRoll() != 0;
        }
        assertTrue(moved);
        // The extra tick after the duration runs out clears the intensity and puts the camera back
        // at the player's rotation with no roll.
        w.tick(1);
        assertEquals(0, ClientEvents.shakeIntensity);
        assertEquals(90, cam.getYRot());
        assertEquals(0, cam.getRoll());
    }

    @Test
    void timersCountDownAndClearWithoutAWorld() {
        TestWorld w = OverlayTest.world();
        EventUtil.shake(w.player, 3, 5);
        EventUtil.shake(w.player, 1, 20);
        // The arguments, as these tests use them: kind 2, duration 3, headline, subline, palette
        // 1, intensity 2.
        EventUtil.jumpscare(w.player, 2, 3, "RUN", "now", 1, 2);
        EventUtil.whisper(w.player, "hush");
        w.tick(1);
        // the stronger shake and the longer duration are kept
        assertEquals(3, ClientEvents.shakeIntensity);
        assertEquals(19, ClientEvents.shakeDuration);
        assertEquals(2, ClientEvents.jumpscareDuration);
        // The whisper fade starts at 80, and one tick has been taken.
        assertEquals(79, ClientEvents.whisperFade);
        w.tick(3);
        assertEquals(-1, ClientEvents.jumpscareKind);
        assertEquals("", ClientEvents.jumpscareHeadline);
        // Once the 3-tick jumpscare ends, the intensity goes back to 1.
        assertEquals(1, ClientEvents.jumpscareIntensity);

        EventUtil.jumpscare(w.player, 2, 30, "RUN", "now", 1, 2);
        w.tick(1);
        // With no player or level, one client tick must clear every timer. The local player is put
        // back afterwards so later tests still have one.
        mc.player = null;
        mc.level = null;
        mc.tick();
        mc.setLocalPlayer(w.player);
        assertEquals(0, ClientEvents.shakeDuration);
        assertEquals(0, ClientEvents.shakeIntensity);
        assertEquals(-1, ClientEvents.jumpscareKind);
        assertEquals("", ClientEvents.jumpscareSubline);
    }
}
