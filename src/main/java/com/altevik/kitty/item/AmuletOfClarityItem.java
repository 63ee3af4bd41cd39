/*
 * On right-click, puts the amulet on a 600-tick cooldown. Then, on the server only, it costs one
 * durability, strips the hallucinating and despair effects, grants 200 ticks of clarity and raises
 * sanity by 7 through SanityHandler.
 */
package com.altevik.kitty.item;

import com.altevik.kitty.registry.ModEffects;
import com.altevik.kitty.sanity.SanityHandler;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class AmuletOfClarityItem extends Item {

    public AmuletOfClarityItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The cooldown is set outside the server-only block, so it applies on both client and
        // server.
        player.getCooldowns().addCooldown(this, 600);

        if (!level.isClientSide) {
            stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
            player.removeEffect(ModEffects.holder(ModEffects.HALLUCINATING));
            player.removeEffect(ModEffects.holder(ModEffects.DESPAIR));
            player.addEffect(new MobEffectInstance(ModEffects.holder(ModEffects.CLARITY), 200, 0));
            // The string is a reason key passed to SanityHandler along with the +7 change.
            SanityHandler.modifySanity(player, 7, "amulet_of_clarity");
        }

        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
