/*
 * Using the mirror reports the player's stored sanity, days alive and broken state as a coloured
 * chat message, costing one durability per use with a 40-tick cooldown. Reading and messaging
 * happen only on the server, where getOrCreate supplies the record for the player's UUID.
 */
package com.altevik.kitty.item;

import com.altevik.kitty.sanity.SanityData;
import com.altevik.kitty.sanity.SanityHandler;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MirrorOfTruthItem extends Item {

    public MirrorOfTruthItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        player.getCooldowns().addCooldown(this, 40);

        if (!level.isClientSide) {
            stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
            SanityData data = SanityHandler.getOrCreate(level, player.getUUID());
            // Broken wins over any value; otherwise below 25 is red, 25 to 59 is yellow and 60 or
            // more is green, so sanity 40 shows yellow.
            ChatFormatting color = data.broken() ? ChatFormatting.DARK_RED
                : data.sanity() < 25 ? ChatFormatting.RED
                : data.sanity() < 60 ? ChatFormatting.YELLOW : ChatFormatting.GREEN;
            // The third argument is an empty literal unless the player is broken.
            player.displayClientMessage(Component.translatable("message.kitty.mirror_status",
                data.sanity(), data.daysAlive(),
                data.broken() ? Component.translatable("message.kitty.broken") : Component.literal(""))
                .withStyle(color), false);
        }

        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
