/*
 * Builds the dimension transition used when an entity passes through a portal. It keeps the
 * entity's block X and Z, picks a fixed arrival height for each destination dimension, and carries
 * over velocity and rotation while playing the portal sound. For the cross dimension only, a brick
 * platform is built at the arrival point before the transition is returned, so the entity arrives
 * above a solid floor there.
 */
package com.altevik.kitty.world;

import com.altevik.kitty.registry.ModBlocks;
import com.altevik.kitty.registry.ModDimensions;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;

public final class PortalTeleporter {

    public static DimensionTransition transition(Entity entity, ServerLevel destWorld) {
        BlockPos moveTo;
        if (destWorld.dimension() == ModDimensions.CROSS_DIMENSION) {
            // The int cast truncates toward zero, so an X of -3.7 maps to block -3 while 3.7 maps
            // to block 3; any dimension not listed falls through to the final branch at height 64.
            moveTo = new BlockPos((int) entity.getX(), 64, (int) entity.getZ());
        } else if (destWorld.dimension() == ModDimensions.WHISPERING_VOID) {
            moveTo = new BlockPos((int) entity.getX(), 96, (int) entity.getZ());
        } else if (destWorld.dimension() == ModDimensions.BLEEDING_LANDS) {
            moveTo = new BlockPos((int) entity.getX(), 80, (int) entity.getZ());
        } else if (destWorld.dimension() == ModDimensions.FORGOTTEN_MEMORIES) {
            moveTo = new BlockPos((int) entity.getX(), 64, (int) entity.getZ());
        } else if (destWorld.dimension() == ModDimensions.INVERTED_OVERWORLD) {
            moveTo = new BlockPos((int) entity.getX(), 96, (int) entity.getZ());
        } else {
            moveTo = new BlockPos((int) entity.getX(), 64, (int) entity.getZ());
        }

        if (destWorld.dimension() == ModDimensions.CROSS_DIMENSION) {
            ensurePlatform(destWorld, moveTo);
        }

        return new DimensionTransition(
                destWorld,
                Vec3.atCenterOf(moveTo),
                entity.getDeltaMovement(),
                entity.getYRot(),
                entity.getXRot(),
                DimensionTransition.PLAY_PORTAL_SOUND
        );
    }

    /**
     * Lays a 7 by 7 floor one block below center, replacing whatever was there, and clears the
     * three blocks above each floor cell, leaving a 7 by 7 by 3 open room; Vec3.atCenterOf then
     * puts the arrival point half a block above that floor.
     */
    private static void ensurePlatform(ServerLevel level, BlockPos center) {
        BlockState state = ModBlocks.CHURCH_BRICK.get().defaultBlockState();
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                BlockPos floor = new BlockPos(center.getX() + dx, center.getY() - 1, center.getZ() + dz);
                // UPDATE_ALL sends block updates and syncs the change to clients.
                level.setBlock(floor, state, Block.UPDATE_ALL);
                for (int dy = 0; dy < 3; dy++) {
                    BlockPos above = floor.above(dy + 1);
                    if (!level.getBlockState(above).isAir()) {
                        level.setBlock(above, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                    }
                }
            }
        }
    }

    private PortalTeleporter() {}
}
