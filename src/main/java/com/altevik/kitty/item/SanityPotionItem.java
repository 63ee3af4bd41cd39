/*
 * A drink that adds 25 sanity when drinking finishes, unless the player is already broken, in
 * which case it only shows a hint. use starts the drink at once, the two overrides set a 32-tick
 * drinking animation, and finishUsingItem applies the result on the server before the parent
 * finishes the stack.
 */
package com.altevik.kitty.item;

import com.altevik.kitty.sanity.SanityData;
import com.altevik.kitty.sanity.SanityHandler;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class SanityPotionItem extends Item {

    public SanityPotionItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity user) {
        if (!level.isClientSide && user instanceof Player player) {
            SanityData data = SanityHandler.getOrCreate(level, player.getUUID());
            // A broken player gets no gain; the hint goes to the action bar (true) instead of
            // chat.
            if (!data.broken()) {
                SanityHandler.modifySanity(player, 25, "sanity_potion");
            } else {
                player.displayClientMessage(Component.translatable("message.kitty.potion_useless"), true);
            }
        }
        return super.finishUsingItem(stack, level, user);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity user) {
        return 32;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Starts using immediately, so finishUsingItem is reached after the 32-tick use duration.
        return ItemUtils.startUsingInstantly(level, player, hand);
    }
}
