// Stand-in for Minecraft's PathfinderMob (the host is not available here): a mob that walks (no pathfinding is rebuilt).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) { super(type, level); }
}
