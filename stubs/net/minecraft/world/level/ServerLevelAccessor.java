// Stand-in for Minecraft's ServerLevelAccessor (the host is not available here): a level view that has its ServerLevel.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel getLevel();
    DifficultyInstance getCurrentDifficultyAt(BlockPos pos);
}
