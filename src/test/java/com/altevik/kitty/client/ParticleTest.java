/*
 * Triggers the eyes event and follows the 32 mist particles it makes until they fade and expire.
 */
package com.altevik.kitty.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.altevik.kitty.TestWorld;
import com.altevik.kitty.client.particle.GenericMistParticle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import org.junit.jupiter.api.Test;

class ParticleTest {
    final Minecraft mc = Minecraft.getInstance();

    @Test
    void eventParticlesFadeAndExpire() {
        TestWorld w = OverlayTest.world();
        assertEquals(1, OverlayTest.trigger(w, "particles_eyes_around"));
        List<Particle> ps = new ArrayList<>(mc.particleEngine.getParticles());
        assertEquals(32, ps.size());
        w.tick(20);
        for (Particle p : ps) {
            assertInstanceOf(GenericMistParticle.class, p);
            // Alpha falls linearly from 0.7 over each particle's lifetime: with a lifetime of 40,
            // after 20 ticks it is 0.7 × 0.5 = 0.35.
            assertEquals(0.7f * (1 - 20f / p.getLifetime()), p.getAlpha(), 1e-5);
        }
        w.tick(60);
        // Eighty ticks in all clear every particle, so no lifetime here exceeds that.
        assertTrue(mc.particleEngine.getParticles().isEmpty());
    }
}
