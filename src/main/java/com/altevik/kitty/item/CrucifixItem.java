/*
 * Praying with the crucifix tolls a bell, costs one durability, restores 3 sanity and pushes away
 * mobs within 8 blocks whose entity id is in the kitty namespace. The cooldown and the sound run
 * on both sides; durability, sanity and knockback run only on the server. The tooltip adds one
 * gray translated line.
 */
package com.altevik.kitty.item;

import com.altevik.kitty.registry.ModSounds;
import com.altevik.kitty.sanity.SanityHandler;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class CrucifixItem extends Item {

    public CrucifixItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        player.getCooldowns().addCooldown(this, 200);
        // Passing null as the excluded player means no listener is skipped.
        level.playSound(null, player.blockPosition(), ModSounds.BELL_TOLL.get(), SoundSource.PLAYERS, 0.7f, 1f);

        if (!level.isClientSide) {
            stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
            SanityHandler.modifySanity(player, 3, "crucifix_pray");
            // The box grows 8 blocks in every direction around the player, and the player itself
            // is excluded from the search.
            level.getEntities(player, player.getBoundingBox().inflate(8.0)).forEach(e -> {
                if (e instanceof Mob mob) {
                    String regName = mob.getEncodeId();
                    // Entities without an encode id are skipped, and only ids with the kitty:
                    // prefix are pushed.
                    if (regName != null && regName.startsWith("kitty:")) {
                        // The push points away from the player: the mob-to-player unit vector is
                        // scaled by -1.6, so a mob 3 blocks east gets x = +1.6, with a fixed 0.5
                        // upward. Normalizing includes height, so a mob above or below gets a
                        // smaller horizontal push.
                        mob.setDeltaMovement(player.position().subtract(mob.position()).normalize().scale(-1.6).x,
                            0.5, player.position().subtract(mob.position()).normalize().scale(-1.6).z);
                    }
                }
            });
        }

        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tip, TooltipFlag flag) {
        tip.add(Component.translatable("tooltip.kitty.crucifix").withStyle(ChatFormatting.GRAY));
    }
}
