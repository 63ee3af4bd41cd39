/*
 * Draws a full-screen jumpscare while ClientEvents.jumpscareDuration is positive, choosing by
 * jumpscareKind between a solid palette fill (kind 7) and a jittered texture with scrolling bars
 * and a tint. Both paths finish with headline and subline text. Every input comes from static
 * ClientEvents fields, and the palette index recolours the fills and the headline through
 * paletteColor.
 */
package com.altevik.kitty.client.overlay;

import com.mojang.blaze3d.systems.RenderSystem;
import com.altevik.kitty.client.ClientEvents;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Renders the jumpscare image and flavor text. The image from textures/gui/jumpscare/
 * is stretched over the full screen; this overlay just draws.
 */
public class JumpscareOverlay {

    /**
     * The array length bounds the valid kinds to 0 through 7; index 7 is never blitted because
     * kind 7 takes the solid-fill path.
     */
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[] {
        ResourceLocation.fromNamespaceAndPath("kitty", "textures/gui/jumpscare/kitty.png"),
        ResourceLocation.fromNamespaceAndPath("kitty", "textures/gui/jumpscare/eye.png"),
        ResourceLocation.fromNamespaceAndPath("kitty", "textures/gui/jumpscare/cross.png"),
        ResourceLocation.fromNamespaceAndPath("kitty", "textures/gui/jumpscare/face.png"),
        ResourceLocation.fromNamespaceAndPath("kitty", "textures/gui/jumpscare/static.png"),
        ResourceLocation.fromNamespaceAndPath("kitty", "textures/gui/jumpscare/shadow.png"),
        ResourceLocation.fromNamespaceAndPath("kitty", "textures/gui/jumpscare/blood.png"),
        ResourceLocation.fromNamespaceAndPath("kitty", "textures/gui/jumpscare/dark.png")
    };

    public void render(GuiGraphics g, float partialTick, int width, int height) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.options.hideGui) return;

        int kind = ClientEvents.jumpscareKind;
        if (kind < 0 || kind >= TEXTURES.length || ClientEvents.jumpscareDuration <= 0) return;

        // The fill keeps the base's 0xFF alpha byte, so this screen is fully opaque and its text
        // is drawn at full alpha.
        if (kind == 7) {
            g.fill(0, 0, width, height, paletteColor(0xFF000000, ClientEvents.jumpscarePalette));
            renderText(g, mc, width, height, 255);
            return;
        }

        RenderSystem.enableBlend();
        // The image fades out over the final 20 ticks, so a duration of 10 gives an alpha of 0.5.
        float alpha = Math.min(1.0f, ClientEvents.jumpscareDuration / 20.0f);
        RenderSystem.setShaderColor(1, 1, 1, alpha);

        // Jitter is at least 1; with intensity 2 the horizontal swing reaches 6 pixels and the
        // vertical swing 4.
        int jitter = Math.max(1, ClientEvents.jumpscareIntensity);
        int ox = (int) (Math.sin((mc.player == null ? 0 : mc.player.tickCount) * 2.7) * jitter * 3);
        int oy = (int) (Math.cos((mc.player == null ? 0 : mc.player.tickCount) * 2.1) * jitter * 2);

        try {
            // The texture is drawn 16 pixels larger than the screen from -8, so offsets up to 8
            // pixels in either direction leave no bare edge.
            g.blit(TEXTURES[kind], -8 + ox, -8 + oy, 0.0F, 0.0F, width + 16, height + 16, width + 16, height + 16);
        } catch (Exception e) {
            // fallback: flat dark wash so it's never nothing
            g.fill(0, 0, width, height, 0xCC000000);
        }

        // Intensity 2 gives 10 bars.
        int bars = 4 + (ClientEvents.jumpscareIntensity * 3);
        for (int i = 0; i < bars; i++) {
            // Each bar scrolls at its own rate of 11 + i rows per tick and wraps with floorMod,
            // and the max(1, height) guard keeps a zero height from dividing by zero.
            int y = Math.floorMod((mc.player == null ? 0 : mc.player.tickCount) * (11 + i) + i * 37, Math.max(1, height));
            int h = 1 + ((i + ClientEvents.jumpscareIntensity) % 5);
            // Bar alpha climbs 22 per intensity level from 35 and is capped at 210, so intensity 3
            // gives 101.
            int a = Math.min(210, 35 + (ClientEvents.jumpscareIntensity * 22));
            g.fill(0, y, width, Math.min(height, y + h), (a << 24) | (paletteColor(0xFFFFFF, ClientEvents.jumpscarePalette) & 0x00FFFFFF));
        }

        // The tint uses the palette RGB (dark red 0x330000 by default) and an alpha capped at 180.
        int tintAlpha = Math.min(180, 28 + (ClientEvents.jumpscareIntensity * 24));
        g.fill(0, 0, width, height, (tintAlpha << 24) | (paletteColor(0x330000, ClientEvents.jumpscarePalette) & 0x00FFFFFF));

        renderText(g, mc, width, height, (int)(alpha * 255));
        // The shader colour is reset so GUI drawn afterwards is not left translucent.
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.disableBlend();
    }

    /**
     * The headline bobs 3 pixels above the centre line in the palette colour, and the subline sits
     * below in grey with its alpha capped at 220; an empty string skips that line.
     */
    private void renderText(GuiGraphics g, Minecraft mc, int width, int height, int alpha) {
        if (!ClientEvents.jumpscareHeadline.isEmpty()) {
            int color = (Math.min(255, alpha) << 24) | (paletteColor(0xFF2222, ClientEvents.jumpscarePalette) & 0x00FFFFFF);
            int y = height / 2 - 16 + (int) (Math.sin((mc.player == null ? 0 : mc.player.tickCount) * 0.8) * 3);
            g.drawCenteredString(mc.font, Component.literal(ClientEvents.jumpscareHeadline),
                    width / 2, y, color);
        }
        if (!ClientEvents.jumpscareSubline.isEmpty()) {
            int color = (Math.min(220, alpha) << 24) | 0xAAAAAA;
            g.drawCenteredString(mc.font, Component.literal(ClientEvents.jumpscareSubline),
                    width / 2, height / 2 + 2, color);
        }
    }

    private int paletteColor(int base, int palette) {
        // floorMod wraps negative palettes, so -1 maps to 5, and 7 maps to 1; the base alpha byte
        // is kept while the RGB is replaced, and palette 0 returns the base unchanged.
        return switch (Math.floorMod(palette, 6)) {
            case 1 -> (base & 0xFF000000) | 0xAA0000;
            case 2 -> (base & 0xFF000000) | 0x000000;
            case 3 -> (base & 0xFF000000) | 0x660088;
            case 4 -> (base & 0xFF000000) | 0xDDDDDD;
            case 5 -> (base & 0xFF000000) | 0x336666;
            default -> base;
        };
    }
}
