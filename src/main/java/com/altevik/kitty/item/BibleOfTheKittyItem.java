/*
 * Reading the book shows one random verse in the player's chat and costs 2 sanity, gated by a
 * 100-tick cooldown. The verse pick, the message and the sanity change run only on the server; the
 * client just returns the sided success result.
 */
package com.altevik.kitty.item;

import com.altevik.kitty.sanity.SanityHandler;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BibleOfTheKittyItem extends Item {

    /**
     * Verses can be added or removed freely, since the index is drawn from the array's length.
     */
    private static final String[] VERSES = {
        "And the kitty said: I have always been here. Behind your eyes, beneath your tongue.",
        "On the seventh day, the world had broken once. On the eighth, it broke again.",
        "Do not look down. The crosses know your name.",
        "Sleep is a door. The kitty has a key for every door.",
        "Children's laughter follows the awake. Children's screams follow the sleeping.",
        "The moon is a mirror. It looks at you. Smile.",
        "Bring no candles. The dark prefers you naked.",
        "The kitty does not want milk. The kitty wants what is left of you.",
        "Bury nothing. The earth gives back what is owed."
    };

    public BibleOfTheKittyItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        player.getCooldowns().addCooldown(this, 100);

        if (!level.isClientSide) {
            // nextInt(length) yields 0 to 8 for the nine verses, so the index stays in range.
            String verse = VERSES[level.random.nextInt(VERSES.length)];
            // The escapes are section-sign formatting codes for dark gray and italic; false sends
            // the line to chat rather than the action bar.
            player.displayClientMessage(Component.literal("\u00a78\u00a7o" + verse), false);
            // Negative delta: reading lowers sanity by 2, tagged with its own reason key.
            SanityHandler.modifySanity(player, -2, "read_bible");
        }

        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
