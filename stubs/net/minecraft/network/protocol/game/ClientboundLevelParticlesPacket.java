// Stand-in for Minecraft's ClientboundLevelParticlesPacket (the host is not available here): keeps the particle, position, spread, speed and count.
package net.minecraft.network.protocol.game;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;

/**
 * Unlike Minecraft's packet, this one has no getters or wire encoding; overrideLimiter is stored
 * but never printed.
 */
public class ClientboundLevelParticlesPacket implements Packet<ClientGamePacketListener> {
    private final ParticleOptions particle;
    private final boolean overrideLimiter;
    private final double x, y, z;
    private final float xDist, yDist, zDist, maxSpeed;
    private final int count;

    public ClientboundLevelParticlesPacket(ParticleOptions particle, boolean overrideLimiter, double x, double y, double z,
                                           float xDist, float yDist, float zDist, float maxSpeed, int count) {
        this.particle = particle;
        this.overrideLimiter = overrideLimiter;
        this.x = x;
        this.y = y;
        this.z = z;
        this.xDist = xDist;
        this.yDist = yDist;
        this.zDist = zDist;
        this.maxSpeed = maxSpeed;
        this.count = count;
    }

    @Override public String toString() {
        return String.format("particles %s x%d at %.1f %.1f %.1f spread %.1f %.1f %.1f speed %.2f", particle.getType(), count, x, y, z, xDist, yDist, zDist, maxSpeed);
    }
}
