// Stand-in for Minecraft's Biome (the host is not available here): a biome is known only by its key (no climate, no generation).
package net.minecraft.world.level.biome;

public final class Biome {
}
