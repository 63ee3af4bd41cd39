package com.altevik.kitty.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.altevik.kitty.TestWorld;
import com.altevik.kitty.client.particle.GenericMistParticle;
import com.altevik.kitty.registry.ModBlocks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.BlockPos;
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
            assertEquals(0.7f * (1 - 20f / p.getLifetime()), p.getAlpha(), 1e-5);
        }
        w.tick(60);
        assertTrue(mc.particleEngine.getParticles().isEmpty());
    }

    @Test
    void whisperingTorchGivesOffRisingMist() {
        TestWorld w = OverlayTest.world();
        w.level.setBlock(new BlockPos(2, 64, 0), ModBlocks.WHISPERING_TORCH.get().defaultBlockState(), 3);
        Particle p = null;
        for (int i = 0; i < 3000 && p == null; i++) {
            w.tick(1);
            p = mc.particleEngine.getParticles().stream().filter(q -> q instanceof GenericMistParticle).findFirst().orElse(null);
        }
        assertEquals(2.5, p.getPos().x, 0.1);
        double y = p.getPos().y;
        w.tick(10);
        assertTrue(p.getPos().y > y + 0.4, p.toString());
    }
}
