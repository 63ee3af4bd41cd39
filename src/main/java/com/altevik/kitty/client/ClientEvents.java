/*
 * Keeps client-side effect state for camera shake, jumpscares and whispers in public static fields
 * that the setters below write and CameraShakeHandler reads. On each END client tick the timers
 * count down by one, and the jumpscare fields reset once their timer is spent. With no level
 * loaded, the tick clears the shake, jumpscare and whisper timers instead. The chat overlay event
 * draws the hallucination, sanity and jumpscare overlays in that order, passing the GUI-scaled
 * screen size.
 */
package com.altevik.kitty.client;

import com.altevik.kitty.client.overlay.HallucinationOverlay;
import com.altevik.kitty.client.overlay.JumpscareOverlay;
import com.altevik.kitty.client.overlay.SanityHudOverlay;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class ClientEvents {

    private static final SanityHudOverlay SANITY_HUD = new SanityHudOverlay();
    private static final HallucinationOverlay HALLUCINATION = new HallucinationOverlay();
    private static final JumpscareOverlay JUMPSCARE = new JumpscareOverlay();

    public static float shakeIntensity = 0f;
    public static int shakeDuration = 0;
    /**
     * -1 means no jumpscare; the tick sets it back to -1 once jumpscareDuration is 0.
     */
    public static int jumpscareKind = -1;
    public static int jumpscareDuration = 0;
    public static String jumpscareHeadline = "";
    public static String jumpscareSubline = "";
    public static int jumpscarePalette = 0;
    public static int jumpscareIntensity = 1;
    public static long lastWhisperTick = 0;
    public static String lastWhisper = "";
    public static int whisperFade = 0;

    /**
     * Keeps the larger of the old and new value for each field, so (3f, 10) arriving during (5f,
     * 4) gives intensity 5 for 10 ticks.
     */
    public static void shake(float intensity, int duration) {
        shakeIntensity = Math.max(shakeIntensity, intensity);
        shakeDuration = Math.max(shakeDuration, duration);
    }

    public static void jumpscare(int kind, int duration) {
        jumpscare(kind, duration, "", "", 0, 1);
    }

    /**
     * Overwrites any running jumpscare; null text becomes empty and an intensity below 1 becomes
     * 1.
     */
    public static void jumpscare(int kind, int duration, String headline, String subline, int palette, int intensity) {
        jumpscareKind = kind;
        jumpscareDuration = duration;
        jumpscareHeadline = headline == null ? "" : headline;
        jumpscareSubline = subline == null ? "" : subline;
        jumpscarePalette = palette;
        jumpscareIntensity = Math.max(1, intensity);
    }

    public static void whisper(String text) {
        lastWhisper = text;
        // Starts an 80-tick fade counter; lastWhisper is not cleared when the counter reaches 0.
        whisperFade = 80;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires at both START and END, so handling only END lowers each timer once
        // per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (Minecraft.getInstance().level == null) {
            shakeDuration = 0;
            shakeIntensity = 0;
            jumpscareDuration = 0;
            jumpscareKind = -1;
            jumpscareHeadline = "";
            jumpscareSubline = "";
            whisperFade = 0;
            return;
        }
        if (shakeDuration > 0) shakeDuration--;
        else shakeIntensity = 0;
        if (jumpscareDuration > 0) jumpscareDuration--;
        else {
            jumpscareKind = -1;
            jumpscareHeadline = "";
            jumpscareSubline = "";
            jumpscareIntensity = 1;
        }
        if (whisperFade > 0) whisperFade--;
    }

    @SubscribeEvent
    public static void onRenderOverlay(CustomizeGuiOverlayEvent.Chat event) {
        int w = event.getWindow().getGuiScaledWidth();
        int h = event.getWindow().getGuiScaledHeight();
        HALLUCINATION.render(event.getGuiGraphics(), event.getPartialTick(), w, h);
        SANITY_HUD.render(event.getGuiGraphics(), event.getPartialTick(), w, h);
        JUMPSCARE.render(event.getGuiGraphics(), event.getPartialTick(), w, h);
    }

}
