// Stand-in for Minecraft's ClientLevel (the host is not available here): the client's view of a server level (same blocks and entities, isClientSide true); particles go to the ParticleEngine (Level.addParticle), local sounds to the local player.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final Level viewOf;

    /** Stand-in constructor: a client view sharing the storage of the given (server) level. */
    public ClientLevel(Level viewOf) {
        super(viewOf, true);
        this.viewOf = viewOf;
    }

    /** Stand-in: the server level this client level views. */
    public Level getViewedLevel() { return viewOf; }

    /** The local player hears the sound when within 16 * max(volume, 1) blocks. */
    @Override
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        Player p = Minecraft.getInstance().player;
        double range = 16.0 * Math.max(volume, 1.0F);
        if (p != null && p.level() == viewOf && p.distanceToSqr(x, y, z) <= range * range) p.receive("sound", sound);
    }

    /** Per client tick: random block positions around the player get Block.animateTick (as vanilla, 667 within 16 and 667 within 32 blocks). */
    public void animateTick(int x, int y, int z) {
        for (int i = 0; i < 667; i++) {
            doAnimateOne(x, y, z, 16);
            doAnimateOne(x, y, z, 32);
        }
    }

    /**
     * Only the block's animateTick runs here; vanilla also ticks the fluid at that position and
     * may add biome ambient particles.
     */
    private void doAnimateOne(int x, int y, int z, int range) {
        BlockPos pos = new BlockPos(x + random.nextInt(range) - random.nextInt(range),
            y + random.nextInt(range) - random.nextInt(range), z + random.nextInt(range) - random.nextInt(range));
        BlockState state = getBlockState(pos);
        if (!state.isAir()) state.getBlock().animateTick(state, this, pos, random);
    }
}
