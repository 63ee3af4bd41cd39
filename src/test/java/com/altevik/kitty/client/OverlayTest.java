package com.altevik.kitty.client;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.altevik.kitty.TestWorld;
import com.altevik.kitty.events.EventUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import org.junit.jupiter.api.Test;

class OverlayTest {
    static final Minecraft MC = Minecraft.getInstance();

    /** A fresh world with no client effect left over from another test. */
    static TestWorld world() {
        TestWorld w = TestWorld.start();
        ClientEvents.jumpscare(-1, 0);
        ClientEvents.whisperFade = 0;
        ClientEvents.shakeDuration = 0;
        ClientEvents.shakeIntensity = 0;
        MC.options.hideGui = false;
        return w;
    }

    static int trigger(TestWorld w, String event) {
        return w.run("kitty event trigger Dev " + TestWorld.index(event));
    }

    /** The pixels of exactly this colour, moved so their bounding box starts at 0,0. */
    static Set<List<Integer>> mask(BufferedImage img, int argb) {
        Set<List<Integer>> s = new HashSet<>();
        // Both start above any pixel position; if no pixel matches, the set is empty and the
        // offsets are never used.
        int mx = 9999, my = 9999;
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) {
            if (img.getRGB(x, y) != argb) continue;
            s.add(List.of(x, y));
            mx = Math.min(mx, x);
            my = Math.min(my, y);
        }
        int ox = mx, oy = my;
        Set<List<Integer>> out = new HashSet<>();
        // Shifting the pixels so their box starts at 0,0 makes masks from different screen
        // positions comparable.
        s.forEach(p -> out.add(List.of(p.get(0) - ox, p.get(1) - oy)));
        return out;
    }

    static void assertText(String text, int argb, BufferedImage img) {
        GuiGraphics g = new GuiGraphics(MC);
        // The reference text is drawn at 20,20 without a shadow; only its shape is compared, not
        // its position.
        g.drawString(MC.font, text, 20, 20, argb, false);
        assertEquals(mask(g.getImage(), argb), mask(img, argb), text);
    }

    /** Last column of the sanity bar drawn in this colour, -1 if none. */
    static int barEnd(BufferedImage img, int argb) {
        int end = -1;
        // The bar is looked for in rows 6 to 13 and columns 0 to 89.
        for (int y = 6; y < 14; y++) for (int x = 0; x < 90; x++) if (img.getRGB(x, y) == argb) end = Math.max(end, x);
        return end;
    }

    @Test
    void lowSanityShowsRedBarVignetteAndAJumpscareHeadline() {
        TestWorld w = world();
        w.run("kitty sanity set Dev 20");
        BufferedImage img = MC.renderOverlay();
        // The bar starts at column 6; at sanity 20 its last column is 15 past that, at 50 it is
        // 39, and at 80 it is 63.
        assertEquals(6 + 15, barEnd(img, 0xFFFF2222));
        assertText("Sanity 20", 0xFFFFFFFF, img);
        assertText("Day 0", 0xFFAAAAAA, img);
        // vignette 0.8: black bars 23 rows deep and 34 columns wide, under a red wash
        assertEquals(0x33300000, img.getRGB(200, 120));
        // Row 22 is darker than the wash and row 23 has the wash alone; columns 33 and 34 show the
        // same edge.
        assertTrue(img.getRGB(200, 22) >>> 24 > 0x33 && img.getRGB(200, 23) >>> 24 == 0x33);
        assertTrue(img.getRGB(33, 120) >>> 24 > 0x33 && img.getRGB(34, 120) >>> 24 == 0x33);

        trigger(w, "personal_screamer_name_call_0");
        img = MC.renderOverlay();
        assertText("DEV", 0xFFFF2222, img);
        // The jumpscare covers the screen down to the bottom-left pixel and hides the sanity bar.
        assertEquals(0xFF, img.getRGB(0, 239) >>> 24);
        assertEquals(-1, barEnd(img, 0xFFFF2222));
    }

    @Test
    void barColourAndWidthFollowTheRatio() {
        TestWorld w = world();
        // At full sanity the centre pixel has nothing drawn over it.
        assertEquals(0, MC.renderOverlay().getRGB(200, 120)); // no vignette or wash at full sanity
        w.run("kitty sanity set Dev 80");
        BufferedImage img;
        assertEquals(6 + 63, barEnd(MC.renderOverlay(), 0xFF22AA22));
        w.run("kitty sanity set Dev 50");
        img = MC.renderOverlay();
        assertEquals(6 + 39, barEnd(img, 0xFFFFAA22));
        // At sanity 50 the wash's red is 0x1E, against 0x30 at sanity 20.
        assertEquals(0x331E0000, img.getRGB(200, 120)); // the wash reddens as sanity falls
        w.run("kitty sanity set Dev 0");
        img = MC.renderOverlay();
        assertText("BROKEN", 0xFFFF0000, img);
        // At sanity 0 the white text is gone and BROKEN is drawn instead.
        assertTrue(mask(img, 0xFFFFFFFF).isEmpty());
    }

    @Test
    void whisperFadesOverItsLastThirtyTicks() {
        TestWorld w = world();
        EventUtil.whisper(w.player, "hush");
        assertText("hush", 0xFF666666, MC.renderOverlay());
        // The whisper lasts 80 ticks; with 15 of them left its alpha is 0x7F.
        w.tick(65); // 15 left: half alpha
        BufferedImage img = MC.renderOverlay();
        assertTrue(mask(img, 0xFF666666).isEmpty());
        assertFalse(mask(img, 0x7F666666).isEmpty());
        // After 80 ticks in all, the whisper has gone.
        w.tick(15);
        assertTrue(mask(MC.renderOverlay(), 0x7F666666).isEmpty());
    }

    @Test
    void jumpscareKindsAndPalettes() {
        TestWorld w = world();
        // kind 7: a flat fill in the palette colour, no texture or scanlines
        EventUtil.jumpscare(w.player, 7, 40, "RUN", "", 0, 1);
        BufferedImage img = MC.renderOverlay();
        assertText("RUN", 0xFFFF2222, img);
        assertEquals(0xFF000000, img.getRGB(0, 0));
        assertEquals(0xFF000000, img.getRGB(426, 239));
        // palette 4 turns the headline pale; -5 wraps to palette 1 (dark red)
        EventUtil.jumpscare(w.player, 2, 40, "RUN", "", 4, 1);
        assertText("RUN", 0xFFDDDDDD, MC.renderOverlay());
        EventUtil.jumpscare(w.player, 2, 40, "RUN", "", -5, 1);
        assertText("RUN", 0xFFAA0000, MC.renderOverlay());
        // the last 20 ticks fade the picture; out of range kinds draw nothing
        w.tick(30);
        int a = MC.renderOverlay().getRGB(200, 200) >>> 24;
        assertTrue(a > 0 && a < 0xFF, "alpha " + a);
        // Kind 8 is outside the drawn kinds, so no headline appears.
        EventUtil.jumpscare(w.player, 8, 40, "RUN", "", 0, 1);
        assertTrue(mask(MC.renderOverlay(), 0xFFFF2222).isEmpty());
    }
}
