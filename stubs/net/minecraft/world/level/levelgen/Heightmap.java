// Stand-in for Minecraft's Heightmap (the host is not available here): the heightmap kinds and which blocks they count.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public static final Predicate<BlockState> NOT_AIR = s -> !s.isAir();
    public static final Predicate<BlockState> MATERIAL_MOTION_BLOCKING = s -> s.blocksMotion();

    public enum Types {
        WORLD_SURFACE_WG(NOT_AIR),
        WORLD_SURFACE(NOT_AIR),
        OCEAN_FLOOR_WG(MATERIAL_MOTION_BLOCKING),
        OCEAN_FLOOR(MATERIAL_MOTION_BLOCKING),
        MOTION_BLOCKING(s -> s.blocksMotion() || s.liquid()),
        MOTION_BLOCKING_NO_LEAVES(s -> (s.blocksMotion() || s.liquid()) && !(s.getBlock() instanceof LeavesBlock));

        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) { this.isOpaque = isOpaque; }

        public Predicate<BlockState> isOpaque() { return isOpaque; }
    }
}
