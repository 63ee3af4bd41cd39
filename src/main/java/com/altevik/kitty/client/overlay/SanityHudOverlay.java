/*
 * Draws an 80-by-8 sanity bar at the top-left over a translucent backplate, filled in proportion
 * to the sanity ratio and coloured by band. A label drawn over the bar and a day counter beside it
 * complete it. Nothing is drawn without a player or while the GUI is hidden.
 */
package com.altevik.kitty.client.overlay;

import com.mojang.blaze3d.systems.RenderSystem;
import com.altevik.kitty.sanity.ClientSanityState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SanityHudOverlay {

    private static final ResourceLocation TEX =
            ResourceLocation.fromNamespaceAndPath("kitty", "textures/gui/sanity_bar.png");

    public void render(GuiGraphics g, float partialTick, int width, int height) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.options.hideGui) return;

        int x = 6;
        int y = 6;
        int barWidth = 80;
        int barHeight = 8;
        // backplate
        g.fill(x - 1, y - 1, x + barWidth + 1, y + barHeight + 1, 0x88000000);
        // The fill is clamped to 0 through 80 pixels; a ratio of 0.5 fills 40.
        int filled = Math.max(0, Math.min(barWidth, (int)(barWidth * ClientSanityState.ratio())));
        // Broken shows dark red; otherwise the bar is red below 0.25, orange below 0.6 and green
        // from there up, so a ratio of 0.3 is orange.
        int color = ClientSanityState.broken ? 0xFF400000 :
                    (ClientSanityState.ratio() < 0.25f ? 0xFFFF2222 :
                    (ClientSanityState.ratio() < 0.6f ? 0xFFFFAA22 : 0xFF22AA22));
        g.fill(x, y, x + filled, y + barHeight, color);
        String text = ClientSanityState.broken ? "BROKEN" : "Sanity " + ClientSanityState.sanity;
        // The label is drawn one pixel above the bar's top, overlapping it, and turns red with the
        // text BROKEN once sanity is broken.
        g.drawString(mc.font, Component.literal(text), x + 2, y - 1, ClientSanityState.broken ? 0xFFFF0000 : 0xFFFFFFFF, true);

        g.drawString(mc.font, Component.literal("Day " + ClientSanityState.days), x + barWidth + 4, y - 1, 0xFFAAAAAA, true);

        RenderSystem.disableBlend();
    }
}
