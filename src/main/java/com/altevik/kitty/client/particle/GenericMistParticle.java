/*
 * A mist particle that drifts upward with a random tint and fades linearly to nothing over its
 * lifetime. The nested Provider builds one particle per spawn request and passes along the sprite
 * set it was constructed with.
 */
package com.altevik.kitty.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Simple procedural mist particle - drifts upward and fades.
 */
public class GenericMistParticle extends TextureSheetParticle {

    protected GenericMistParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz, SpriteSet sprites) {
        super(level, x, y, z);
        this.setSize(0.1f, 0.1f);
        // Lifetime ranges from 40 to 79 ticks.
        this.setLifetime(40 + this.random.nextInt(40));
        // Negative gravity makes the particle accelerate upward rather than fall.
        this.gravity = -0.005F;
        // Only 30% of the spawn velocity is kept, plus a sideways jitter of up to ±0.01.
        this.xd = dx * 0.3 + (random.nextDouble() - 0.5) * 0.02;
        // The fixed 0.04 term makes the particle rise even when spawned with zero velocity.
        this.yd = dy * 0.3 + 0.04;
        this.zd = dz * 0.3 + (random.nextDouble() - 0.5) * 0.02;
        // The tint leans red, with red between 0.4 and 1.0 and green and blue between 0.2 and 0.8.
        this.rCol = 0.4f + (random.nextFloat() * 0.6f);
        this.gCol = 0.2f + (random.nextFloat() * 0.6f);
        this.bCol = 0.2f + (random.nextFloat() * 0.6f);
        this.alpha = 0.7f;
        this.setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        // Alpha falls linearly from 0.7, so age 20 of 40 gives 0.35, and max keeps it from going
        // negative.
        this.alpha = Math.max(0.0f, 0.7f * (1.0f - (float)this.age / this.lifetime));
    }

    @Override
    public ParticleRenderType getRenderType() {
        // The translucent sheet is required for the fading alpha to take effect.
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        public Provider(SpriteSet sprites) { this.sprites = sprites; }
        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
            return new GenericMistParticle(level, x, y, z, dx, dy, dz, sprites);
        }
    }
}
