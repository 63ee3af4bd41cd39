/*
 * Uses each of the mod's held items in a fresh TestWorld and checks the sanity change, durability,
 * stack count, effects and messages that follow. hold sets the player's sanity through the sanity
 * command and puts the item in the main hand before use, and ticks are advanced where an item has
 * a cooldown or a drinking or eating time.
 */
package com.altevik.kitty.item;

import static org.junit.jupiter.api.Assertions.*;

import com.altevik.kitty.TestWorld;
import com.altevik.kitty.registry.ModEffects;
import com.altevik.kitty.registry.ModEntities;
import com.altevik.kitty.registry.ModItems;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class ItemUseTest {
    static final InteractionHand H = InteractionHand.MAIN_HAND;

    /**
     * Sanity is set with the kitty sanity command for the player named Dev before the item is
     * placed.
     */
    static TestWorld hold(RegistryObject<Item> item, int count, int sanity) {
        TestWorld w = TestWorld.start();
        w.run("kitty sanity set Dev " + sanity);
        w.player.setItemInHand(H, new ItemStack(item.get(), count));
        return w;
    }

    static ItemStack held(TestWorld w) { return w.player.getItemInHand(H); }

    @Test
    void crucifixTollsPraysAndPushesOnlyNearKittyMobs() {
        TestWorld w = hold(ModItems.CRUCIFIX, 1, 50);
        // One kitty 3 blocks away, one 15 blocks away and a zombie 3 blocks away on the other
        // side, so only the near kitty should be pushed.
        var near = ModEntities.KITTY.get().spawn(w.level, new BlockPos(3, 64, 0), MobSpawnType.MOB_SUMMONED);
        var far = ModEntities.KITTY.get().spawn(w.level, new BlockPos(15, 64, 0), MobSpawnType.MOB_SUMMONED);
        var zombie = EntityType.ZOMBIE.spawn(w.level, new BlockPos(-3, 64, 0), MobSpawnType.MOB_SUMMONED);
        assertEquals(InteractionResult.CONSUME, w.player.useItem(H));
        assertTrue(w.received("sound").contains("kitty:bell_toll"));
        // One use raises sanity from 50 to 53 and costs one point of durability.
        assertEquals(53, w.sanity().sanity());
        assertEquals(1, held(w).getDamageValue());
        // The near kitty is pushed along +x with motion (1.6, 0.5, 0) to within 1e-9.
        assertEquals(0, near.getDeltaMovement().distanceTo(new Vec3(1.6, 0.5, 0)), 1e-9);
        assertEquals(Vec3.ZERO, far.getDeltaMovement());
        assertEquals(Vec3.ZERO, zombie.getDeltaMovement());
        List<Component> tip = held(w).getTooltipLines(Item.TooltipContext.EMPTY, w.player, TooltipFlag.NORMAL);
        assertEquals("Pray. It buys you a little time.", tip.get(1).getString());
        assertEquals("gray", String.valueOf(tip.get(1).getStyle().getColor()));
    }

    @Test
    void cooldownBlocksSecondUseAndLastUseBreaksTheStack() {
        TestWorld w = hold(ModItems.CRUCIFIX, 1, 50);
        w.player.useItem(H);
        // The crucifix stays on cooldown straight after use and after 199 ticks; sanity stays 53,
        // and the use after the 200th tick succeeds.
        assertEquals(InteractionResult.PASS, w.player.useItem(H));
        w.tick(199);
        assertEquals(InteractionResult.PASS, w.player.useItem(H));
        assertEquals(53, w.sanity().sanity());
        w.tick(1);
        // Damage 63 makes this use the last one: sanity goes 53 to 56 and the stack is emptied.
        held(w).setDamageValue(63);
        assertEquals(InteractionResult.CONSUME, w.player.useItem(H));
        assertEquals(56, w.sanity().sanity());
        assertTrue(held(w).isEmpty());
    }

    @Test
    void amuletClearsHallucinationAndDespairAndGivesClarity() {
        TestWorld w = hold(ModItems.AMULET_OF_CLARITY, 1, 50);
        var p = w.player;
        p.addEffect(new MobEffectInstance(ModEffects.holder(ModEffects.HALLUCINATING), 999, 0));
        p.addEffect(new MobEffectInstance(ModEffects.holder(ModEffects.DESPAIR), 999, 0));
        p.useItem(H);
        assertNull(p.getEffect(ModEffects.holder(ModEffects.HALLUCINATING)));
        assertNull(p.getEffect(ModEffects.holder(ModEffects.DESPAIR)));
        // Clarity lasts 200 ticks and sanity rises from 50 to 57.
        assertEquals(200, p.getEffect(ModEffects.holder(ModEffects.CLARITY)).getDuration());
        assertEquals(57, w.sanity().sanity());
        assertEquals(1, held(w).getDamageValue());
    }

    @Test
    void mirrorShowsSanityDaysAndBrokenInItsColour() {
        // Sanity 60 shows green, 59 yellow, 24 red and 0 dark red, and only the sanity 0 case adds
        // the broken sentence.
        int[] sanity = {60, 59, 24, 0};
        String[] colour = {"green", "yellow", "red", "dark_red"};
        for (int i = 0; i < 4; i++) {
            TestWorld w = hold(ModItems.MIRROR_OF_TRUTH, 1, sanity[i]);
            w.sanity().setDaysAlive(3);
            w.player.useItem(H);
            // The mirror's message is the last entry the player received.
            Component msg = (Component) w.player.received.get(w.player.received.size() - 1).what();
            assertEquals("The mirror shows sanity " + sanity[i] + " on day 3." + (i == 3 ? " Something behind it is broken." : ""),
                    msg.getString());
            assertEquals(colour[i], String.valueOf(msg.getStyle().getColor()));
            assertEquals(1, held(w).getDamageValue());
        }
    }

    @Test
    void bibleReadsAVerseIntoChatAndCostsSanity() {
        TestWorld w = hold(ModItems.BIBLE_OF_THE_KITTY, 1, 50);
        w.player.useItem(H);
        List<String> chat = w.received("chat");
        assertEquals(1, chat.size());
        // The verse starts with the section-sign colour and italic codes and is longer than 20
        // characters.
        assertTrue(chat.get(0).startsWith("\u00a78\u00a7o") && chat.get(0).length() > 20, chat.get(0));
        // Reading costs 2 sanity and the book is not used up.
        assertEquals(48, w.sanity().sanity());
        assertFalse(held(w).isEmpty());
    }

    @Test
    void sanityPotionRestoresAfterDrinkingAndIsConsumed() {
        TestWorld w = hold(ModItems.SANITY_POTION, 2, 50);
        assertEquals(InteractionResult.CONSUME, w.player.useItem(H));
        assertTrue(w.player.isUsingItem());
        // Drinking takes 32 ticks: after 31 sanity is still 50, after the 32nd it rises by 25 and
        // one of the two potions is gone.
        w.tick(31);
        assertEquals(50, w.sanity().sanity());
        w.tick(1);
        assertEquals(75, w.sanity().sanity());
        assertEquals(1, held(w).getCount());
    }

    @Test
    void brokenPlayerDrinksThePotionUselessly() {
        // Setting sanity to 0 makes the player broken, so the potion is used up without restoring
        // anything.
        TestWorld w = hold(ModItems.SANITY_POTION, 2, 0);
        assertTrue(w.sanity().broken());
        w.player.useItem(H);
        w.tick(32);
        assertEquals(List.of("It does nothing. You are already broken."), w.received("actionbar"));
        assertEquals(0, w.sanity().sanity());
        assertEquals(1, held(w).getCount());
    }

    @Test
    void mushroomIsEatenAndMakesDevHallucinate() {
        TestWorld w = hold(ModItems.HALLUCINOGENIC_MUSHROOM, 2, 50);
        w.player.useItem(H);
        w.tick(32);
        // The mushroom gives 6000 ticks of hallucination and takes 8 sanity.
        assertEquals(6000, w.player.getEffect(ModEffects.holder(ModEffects.HALLUCINATING)).getDuration());
        assertEquals(42, w.sanity().sanity());
        assertEquals(1, held(w).getCount());
    }
}
