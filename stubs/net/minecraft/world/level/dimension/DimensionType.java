// Stand-in for Minecraft's DimensionType (the host is not available here): only the build range (min_y, height) of a dimension type.
package net.minecraft.world.level.dimension;

public record DimensionType(int minY, int height) {
}
