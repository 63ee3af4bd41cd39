// Stand-in for Minecraft's ParticleOptions (the host is not available here): a particle type with its options.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
