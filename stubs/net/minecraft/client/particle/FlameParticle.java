// Stand-in for Minecraft's FlameParticle (the host is not available here): a torch or fire flame that drifts with its speed and ages out; nothing is drawn.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.SimpleParticleType;

public class FlameParticle extends TextureSheetParticle {
    FlameParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z);
        this.xd = xd; this.yd = yd; this.zd = zd;
        this.friction = 0.96F;
    }

    @Override public ParticleRenderType getRenderType() { return ParticleRenderType.PARTICLE_SHEET_OPAQUE; }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        /**
         * The sprite set is ignored, so no sprite is set; vanilla's flame provider picks one from
         * it.
         */
        public Provider(SpriteSet sprites) {}
        @Override public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new FlameParticle(level, x, y, z, xd, yd, zd);
        }
    }
}
