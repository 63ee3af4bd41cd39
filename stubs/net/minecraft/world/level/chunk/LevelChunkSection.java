// Stand-in for Minecraft's LevelChunkSection (the host is not available here): the 16x16x16 block states of one section.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
    private BlockState[] states; // null while the section is all air
    private int nonEmptyBlockCount;
    private int tickingBlockCount;

    public BlockState getBlockState(int x, int y, int z) {
        BlockState s = states == null ? null : states[(y & 15) << 8 | (z & 15) << 4 | (x & 15)];
        return s == null ? Blocks.AIR.defaultBlockState() : s;
    }

    /** Returns the previous state. */
    public BlockState setBlockState(int x, int y, int z, BlockState state) {
        int i = (y & 15) << 8 | (z & 15) << 4 | (x & 15);
        BlockState old = getBlockState(x, y, z);
        if (states == null) {
            if (state.isAir()) return old;
            states = new BlockState[4096];
        }
        states[i] = state;
        if (!old.isAir()) nonEmptyBlockCount--;
        if (old.isRandomlyTicking()) tickingBlockCount--;
        if (!state.isAir()) nonEmptyBlockCount++;
        if (state.isRandomlyTicking()) tickingBlockCount++;
        return old;
    }

    public boolean hasOnlyAir() { return nonEmptyBlockCount == 0; }
    /**
     * Counts ticking blocks only; Minecraft's also counts randomly ticking fluids.
     */
    public boolean isRandomlyTicking() { return tickingBlockCount > 0; }
}
