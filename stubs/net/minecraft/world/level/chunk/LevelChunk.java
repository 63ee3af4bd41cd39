// Stand-in for Minecraft's LevelChunk (the host is not available here): a 16-wide column of sections holding block states; heightmaps are computed from them.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class LevelChunk {
    private final Level level;
    private final ChunkPos chunkPos;
    private final LevelChunkSection[] sections;

    public LevelChunk(Level level, ChunkPos pos) {
        this.level = level;
        this.chunkPos = pos;
        this.sections = new LevelChunkSection[level.getHeight() >> 4];
        for (int i = 0; i < sections.length; i++) sections[i] = new LevelChunkSection();
    }

    public ChunkPos getPos() { return chunkPos; }
    public int getMinBuildHeight() { return level.getMinBuildHeight(); }
    public int getSectionsCount() { return sections.length; }
    public int getMinSection() { return getMinBuildHeight() >> 4; }
    /** The section at that index, counted from the bottom. */
    public LevelChunkSection getSection(int index) { return sections[index]; }
    public int getSectionIndex(int y) { return (y >> 4) - getMinSection(); }

    public BlockState getBlockState(BlockPos pos) {
        int i = getSectionIndex(pos.getY());
        if (i < 0 || i >= sections.length) return Blocks.AIR.defaultBlockState();
        return sections[i].getBlockState(pos.getX(), pos.getY(), pos.getZ());
    }

    /** Returns the previous state, or null when the state was already there. */
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) {
        // isMoving is ignored and only the section changes; Minecraft's also runs onRemove and
        // onPlace and updates heightmaps and block entities.
        int i = getSectionIndex(pos.getY());
        if (i < 0 || i >= sections.length) return null;
        BlockState old = sections[i].setBlockState(pos.getX(), pos.getY(), pos.getZ(), state);
        return old == state ? null : old;
    }

    /** The y of the column's top block of that heightmap kind (x, z are world or local, taken modulo 16); one below the floor if none. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int i = sections.length - 1; i >= 0; i--) {
            LevelChunkSection s = sections[i];
            if (s.hasOnlyAir()) continue;
            for (int y = 15; y >= 0; y--) {
                if (type.isOpaque().test(s.getBlockState(x, y, z))) return ((i + getMinSection()) << 4) + y;
            }
        }
        return getMinBuildHeight() - 1;
    }
}
