package com.altevik.kitty.item;

import com.altevik.kitty.world.PortalShape;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Lights a cross portal frame, spending one point of durability for each portal it lights.
 */
public class PortalIgniterItem extends Item {

    public PortalIgniterItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        // The portal is lit only on the server; the client sees the new blocks through sync.
        if (level.isClientSide) return InteractionResult.SUCCESS;
        // Like flint and steel, the spot tried is the one in front of the clicked face, e.g. the
        // air above the bottom frame block when its top is clicked.
        BlockPos at = ctx.getClickedPos().relative(ctx.getClickedFace());
        // A spot that does not light returns PASS, so the click goes on to other handling and
        // costs nothing.
        if (!PortalShape.tryLight(level, at)) return InteractionResult.PASS;
        // Only a lit portal costs a use; a dispenser-style use without a player costs nothing.
        Player player = ctx.getPlayer();
        if (player != null) {
            // The slot tells hurtAndBreak which hand to empty when the item breaks.
            ctx.getItemInHand().hurtAndBreak(1, player, LivingEntity.getSlotForHand(ctx.getHand()));
        }
        return InteractionResult.CONSUME;
    }
}
