// Stand-in for Minecraft's ServerChunkCache (the host is not available here): hands out a server level's loaded chunks.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
    private final ServerLevel level;

    public ServerChunkCache(ServerLevel level) { this.level = level; }

    /** The chunk if it is loaded (see Level.hasChunk), else null; never loads one. */
    public LevelChunk getChunkNow(int chunkX, int chunkZ) { return level.hasChunk(chunkX, chunkZ) ? level.getChunk(chunkX, chunkZ) : null; }
}
