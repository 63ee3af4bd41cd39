// Stand-in for Minecraft's GuiGraphics (the host is not available here): draws into an ARGB BufferedImage of the GUI-scaled window size (alpha blended, tinted by RenderSystem's shader colour).
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /**
     * Textures stay cached for the life of the class here; the game reloads them when resources
     * reload.
     */
    private static final Map<ResourceLocation, BufferedImage> TEXTURES = new HashMap<>();
    private final BufferedImage image;

    /** Stand-in constructor: a transparent picture of the window's GUI-scaled size. */
    public GuiGraphics(Minecraft minecraft) {
        image = new BufferedImage(minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight(), BufferedImage.TYPE_INT_ARGB);
    }

    /** Stand-in: the picture drawn so far. */
    public BufferedImage getImage() { return image; }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        int xa = Math.max(0, Math.min(x1, x2)), xb = Math.min(image.getWidth(), Math.max(x1, x2));
        int ya = Math.max(0, Math.min(y1, y2)), yb = Math.min(image.getHeight(), Math.max(y1, y2));
        int c = tint(color);
        for (int y = ya; y < yb; y++) for (int x = xa; x < xb; x++) blend(x, y, c);
    }

    public int drawString(Font font, String text, int x, int y, int color) { return drawString(font, text, x, y, color, true); }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    /** Returns the x just after the text (plus one with a shadow), as the game's font does. */
    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) return 0;
        if ((color & 0xFC000000) == 0) color |= 0xFF000000; // the game draws near-zero alpha as opaque
        if (dropShadow) text(font, text, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | (color & 0xFF000000));
        text(font, text, x, y, color);
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }

    private void text(Font font, String text, int x, int y, int color) {
        int c = tint(color);
        if ((c >>> 24) == 0) return;
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g.setComposite(AlphaComposite.SrcOver);
        g.setFont(font.awtFont);
        g.setColor(new Color(c, true));
        g.drawString(text, x, y + font.metrics.getAscent() - 1);
        g.dispose();
    }

    /** Draws the region (u, v, width, height) of a texture whose full size is (textureWidth, textureHeight) at x, y. */
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blit(texture, x, y, width, height, u, v, width, height, textureWidth, textureHeight);
    }

    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        BufferedImage tex = texture(texture);
        float[] shader = RenderSystem.getShaderColor();
        for (int dy = 0; dy < height; dy++) {
            int py = y + dy;
            if (py < 0 || py >= image.getHeight()) continue;
            int ty = clamp((int) ((v + (dy + 0.5f) * vHeight / height) / textureHeight * tex.getHeight()), tex.getHeight());
            for (int dx = 0; dx < width; dx++) {
                int px = x + dx;
                if (px < 0 || px >= image.getWidth()) continue;
                int tx = clamp((int) ((u + (dx + 0.5f) * uWidth / width) / textureWidth * tex.getWidth()), tex.getWidth());
                blend(px, py, tint(tex.getRGB(tx, ty), shader));
            }
        }
    }

    private static int clamp(int v, int size) { return Math.max(0, Math.min(size - 1, v)); }

    /** The texture at assets/<namespace>/<path> on the class path; the game's magenta/black missing texture if absent. */
    private static synchronized BufferedImage texture(ResourceLocation id) {
        return TEXTURES.computeIfAbsent(id, k -> {
            String path = "assets/" + k.getNamespace() + "/" + k.getPath();
            // Read from the class path here, so resource packs cannot replace a texture as they
            // can in the game.
            try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream(path)) {
                BufferedImage img = in == null ? null : ImageIO.read(in);
                if (img != null) return img;
            } catch (IOException e) {
                // unreadable: falls through to the missing texture, as the game does
            }
            BufferedImage missing = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
            for (int i = 0; i < 16; i++) for (int j = 0; j < 16; j++) missing.setRGB(i, j, ((i < 8) ^ (j < 8)) ? 0xFFF800F8 : 0xFF000000);
            return missing;
        });
    }

    private static int tint(int argb) { return tint(argb, RenderSystem.getShaderColor()); }

    private static int tint(int argb, float[] c) {
        int a = Math.round((argb >>> 24) * c[3]), r = Math.round((argb >> 16 & 0xFF) * c[0]);
        int g = Math.round((argb >> 8 & 0xFF) * c[1]), b = Math.round((argb & 0xFF) * c[2]);
        return a << 24 | r << 16 | g << 8 | b;
    }

    /** Source-over blending of an ARGB colour onto the pixel. */
    private void blend(int x, int y, int src) {
        int sa = src >>> 24;
        if (sa == 0) return;
        int dst = image.getRGB(x, y);
        int da = dst >>> 24;
        int oa = sa + da * (255 - sa) / 255;
        int[] out = new int[3];
        for (int i = 0; i < 3; i++) {
            int sh = 16 - 8 * i, s = src >> sh & 0xFF, d = dst >> sh & 0xFF;
            out[i] = oa == 0 ? 0 : (s * sa + d * da * (255 - sa) / 255) / oa;
        }
        image.setRGB(x, y, oa << 24 | out[0] << 16 | out[1] << 8 | out[2]);
    }
}
