/*
 * Darkens the screen edges and washes it red as the client sanity ratio falls, then draws the
 * latest whisper near the centre with a small wobble while it fades. All inputs are static fields
 * read from ClientSanityState and ClientEvents each frame, and nothing is drawn when there is no
 * player.
 */
package com.altevik.kitty.client.overlay;

import com.mojang.blaze3d.systems.RenderSystem;
import com.altevik.kitty.client.ClientEvents;
import com.altevik.kitty.sanity.ClientSanityState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class HallucinationOverlay {

    public void render(GuiGraphics g, float partialTick, int width, int height) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        float r = ClientSanityState.ratio();
        // Vignette strength is the inverse of the ratio, and being broken forces full strength;
        // ratio 0.4 gives 0.6, so alpha is 132 and each horizontal bar covers 7.2% of the height.
        float vignette = 1.0f - r;
        if (ClientSanityState.broken) vignette = 1.0f;

        // Below 0.05 the bars would be near-invisible slivers, so the whole darkening pass is
        // skipped.
        if (vignette > 0.05f) {
            int alpha = (int) (vignette * 220);
            // The mask keeps only the alpha byte, leaving RGB at zero so the bars are black.
            int colorBlack = (alpha << 24) & 0xFF000000;
            // top bar
            g.fill(0, 0, width, (int)(height * 0.12 * vignette), colorBlack);
            // bottom bar
            g.fill(0, height - (int)(height * 0.12 * vignette), width, height, colorBlack);
            // side bars
            g.fill(0, 0, (int)(width * 0.1 * vignette), height, colorBlack);
            g.fill(width - (int)(width * 0.1 * vignette), 0, width, height, colorBlack);

            // red tint over the whole screen
            int red = (int)(vignette * 60) & 0xFF;
            // The red amount sits in bits 16 to 23 under a fixed 0x33 alpha; at full vignette red
            // is 60, giving 0x333C0000.
            int redColor = (red << 16) | 0x33000000;
            g.fill(0, 0, width, height, redColor);
        }

        // Whispers
        if (ClientEvents.whisperFade > 0 && !ClientEvents.lastWhisper.isEmpty()) {
            // Fade values of 30 or more draw the whisper fully opaque, and 15 gives alpha 127.
            int alpha = (int)(Math.min(1.0f, ClientEvents.whisperFade / 30.0f) * 255);
            int color = (alpha << 24) | 0x666666;
            // The measured width centres the text, and the sine and cosine terms then shift it by
            // up to 2 pixels each way per tick.
            int sw = mc.font.width(ClientEvents.lastWhisper);
            g.drawString(mc.font, Component.literal(ClientEvents.lastWhisper),
                    (width - sw) / 2 + (int)(Math.sin(mc.player.tickCount * 0.2) * 2),
                    height / 2 + (int)(Math.cos(mc.player.tickCount * 0.21) * 2), color, true);
        }
        RenderSystem.disableBlend();
    }
}
