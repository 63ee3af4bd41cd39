// Stand-in for Minecraft's ServerLevelAccessor (the host is not available here): the type of server-side level views (ServerLevel implements it).
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
