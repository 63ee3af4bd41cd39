// Stand-in for Minecraft's LevelAccessor (the host is not available here): the common type of level views (Level implements it).
package net.minecraft.world.level;

public interface LevelAccessor {
}
