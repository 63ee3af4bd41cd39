/*
 * Once eating finishes, applies 6000 ticks of hallucinating and lowers sanity by 8, on the server
 * and only for players. The parent finishUsingItem then runs on both sides and produces the
 * returned stack.
 */
package com.altevik.kitty.item;

import com.altevik.kitty.registry.ModEffects;
import com.altevik.kitty.sanity.SanityHandler;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class HallucinogenicMushroomItem extends Item {

    public HallucinogenicMushroomItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity user) {
        if (!level.isClientSide && user instanceof Player player) {
            player.addEffect(new MobEffectInstance(ModEffects.holder(ModEffects.HALLUCINATING), 6000, 0));
            SanityHandler.modifySanity(player, -8, "ate_mushroom");
        }
        return super.finishUsingItem(stack, level, user);
    }
}
