package com.altevik.kitty.block;

import com.altevik.kitty.registry.ModDimensions;
import com.altevik.kitty.world.PortalTeleporter;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The inside of a lit portal frame (see PortalShape). It needs no collision, or entityInside never
 * runs.
 */
public class CrossPortalBlock extends Block {
    public CrossPortalBlock(BlockBehaviour.Properties p) { super(p); }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Server only, and not again while the entity's portal cooldown runs, so it is not sent
        // straight back when it arrives in a portal.
        if (!(level instanceof ServerLevel server) || entity.isOnPortalCooldown()) return;
        // From the cross dimension back to the overworld, from anywhere else to the cross
        // dimension.
        ResourceKey<Level> to = level.dimension() == ModDimensions.CROSS_DIMENSION
                ? Level.OVERWORLD : ModDimensions.CROSS_DIMENSION;
        ServerLevel dest = server.getServer().getLevel(to);
        // A destination that is not loaded leaves the entity where it is.
        if (dest == null) return;
        // An entity overlapping several portal blocks gets entityInside from each one. Setting the
        // cooldown first makes the later calls return early.
        entity.setPortalCooldown();
        entity.changeDimension(PortalTeleporter.transition(entity, dest));
    }
}
