// Stand-in for Minecraft's SpawnGroupData (the host is not available here): data shared by a group of spawned mobs.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
