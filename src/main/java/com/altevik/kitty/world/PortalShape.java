/*
 * Detects a two-wide, three-tall cross portal frame around a position and fills its interior with
 * portal blocks. The public method tries the X axis and then the Z axis. Each attempt walks down
 * to the interior's bottom cell. It then requires all six interior cells to be air and all ten
 * edge frame blocks to be present, with corners not checked. Blocks are written only after every
 * check passes.
 */
package com.altevik.kitty.world;

import com.altevik.kitty.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class PortalShape {

    public static boolean tryLight(Level level, BlockPos start) {
        for (Direction.Axis axis : new Direction.Axis[]{ Direction.Axis.X, Direction.Axis.Z }) {
            if (tryLight(level, start, axis)) return true;
        }
        return false;
    }

    private static boolean tryLight(Level level, BlockPos start, Direction.Axis axis) {
        // The interior extends from the bottom cell toward +X or +Z. Lighting therefore succeeds
        // only when start is in the west (X axis) or north (Z axis) interior column; from the
        // other column the left edge falls on interior air and the check fails.
        Direction inner = axis == Direction.Axis.X ? Direction.EAST : Direction.SOUTH;
        BlockPos bottom = scanDown(level, start);
        if (bottom == null) return false;

        BlockPos[] insides = new BlockPos[]{
                bottom, bottom.above(), bottom.above(2),
                bottom.relative(inner), bottom.relative(inner).above(), bottom.relative(inner).above(2)
        };
        for (BlockPos p : insides) {
            if (!level.getBlockState(p).isAir()) return false;
        }

        BlockState frame = ModBlocks.CROSS_PORTAL_FRAME.get().defaultBlockState();
        BlockPos under1 = bottom.below();
        BlockPos under2 = bottom.relative(inner).below();
        BlockPos above1 = bottom.above(3);
        BlockPos above2 = bottom.relative(inner).above(3);
        BlockPos left1 = bottom.relative(inner.getOpposite());
        BlockPos left2 = left1.above();
        BlockPos left3 = left1.above(2);
        BlockPos right1 = bottom.relative(inner, 2);
        BlockPos right2 = right1.above();
        BlockPos right3 = right1.above(2);

        BlockPos[] ring = new BlockPos[]{ under1, under2, above1, above2, left1, left2, left3, right1, right2, right3 };
        for (BlockPos p : ring) {
            if (!level.getBlockState(p).is(frame.getBlock())) return false;
        }

        BlockState portal = ModBlocks.CROSS_PORTAL.get().defaultBlockState();
        for (BlockPos p : insides) {
            level.setBlockAndUpdate(p, portal);
        }
        return true;
    }

    /**
     * Returns the first of start and the four positions below it that sits directly on a frame
     * block, or null if none does; e.g. start at y 65 with a frame block at y 63 fails at y 65,
     * then returns y 64.
     */
    private static BlockPos scanDown(Level level, BlockPos start) {
        BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos(start.getX(), start.getY(), start.getZ());
        for (int i = 0; i < 5; i++) {
            BlockPos under = m.below();
            if (level.getBlockState(under).is(ModBlocks.CROSS_PORTAL_FRAME.get())) {
                return m.immutable();
            }
            m.move(0, -1, 0);
        }
        return null;
    }

    private PortalShape() {}
}
