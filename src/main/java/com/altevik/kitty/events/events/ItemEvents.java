/*
 * Registers twelve events that each change the player's items when fired. The events shuffle the
 * hotbar, drop, steal, replace, rename or damage stacks, give a random kitty item, or take
 * experience. Some events edit the live stack in place, and others write a new stack into a slot.
 * Most events pick their target with the shared EventUtil.RNG. None of them checks sanity itself:
 * each only declares maxTriggerSanity, and when to fire is left to the registry's caller.
 */
package com.altevik.kitty.events.events;

import com.altevik.kitty.events.EventUtil;
import com.altevik.kitty.events.ScaryEvent;
import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.registry.ModItems;
import com.altevik.kitty.sanity.SanityData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Item-manipulation events. These rearrange, damage, name, give or steal items.
 */
public final class ItemEvents {

    public static void registerAll() {

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "shuffle_hotbar"; }
            @Override public int maxTriggerSanity() { return 60; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                var inv = p.getInventory();
                var hotbar = new ItemStack[9];
                // The hotbar is slots 0 to 8. Only references are copied, so the same stacks are
                // written back in a new order and no item is created or lost.
                for (int i = 0; i < 9; i++) hotbar[i] = inv.getItem(i);
                // Shuffle list in-place
                List<ItemStack> shuffled = new ArrayList<>(Arrays.asList(hotbar));
                Collections.shuffle(shuffled, EventUtil.RNG);
                for (int i = 0; i < 9; i++) inv.setItem(i, shuffled.get(i));
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "drop_random_item"; }
            @Override public int maxTriggerSanity() { return 30; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                var inv = p.getInventory();
                // Slots 0 to 35 are the hotbar plus the main inventory, so armor and offhand are
                // never picked. An empty slot means the event does nothing.
                int slot = EventUtil.RNG.nextInt(36);
                var stack = inv.getItem(slot);
                if (!stack.isEmpty()) {
                    // The copy is dropped before the slot is cleared, because the original stack
                    // is replaced in the next step.
                    p.drop(stack.copy(), false, true);
                    inv.setItem(slot, ItemStack.EMPTY);
                }
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "haunted_gift"; }
            @Override public int maxTriggerSanity() { return 80; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // Give the player one random kitty item
                var gifts = new ItemStack[] {
                        new ItemStack(ModItems.WHISPER_SHARD.get()),
                        new ItemStack(ModItems.NIGHTMARE_FRAGMENT.get()),
                        new ItemStack(ModItems.MEMORY_FRAGMENT.get()),
                        new ItemStack(ModItems.CHILD_TOY.get()),
                        new ItemStack(ModItems.WITHERED_BONE.get()),
                        new ItemStack(ModItems.RUSTED_KEY.get()),
                        new ItemStack(ModItems.ASH_PILE.get()),
                        new ItemStack(ModItems.ROTTEN_FLESH_FRAGMENT.get()),
                };
                // All eight gifts are built on each call, and the chosen one is copied before it
                // is added.
                var gift = gifts[EventUtil.RNG.nextInt(gifts.length)].copy();
                p.getInventory().add(gift);
                EventUtil.actionBar(p, "you found something in your pocket");
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "rename_item"; }
            @Override public int maxTriggerSanity() { return 50; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                var stack = p.getMainHandItem();
                // An empty main hand ends the event. Otherwise the name is set on the held stack
                // itself, so the change is visible immediately.
                if (stack.isEmpty()) return;
                String[] curses = { "do not eat me", "i am watching", "yours forever",
                        "we are inside", "let me out", "the kitty's gift", "your name is here" };
                stack.set(DataComponents.CUSTOM_NAME, Component.literal(curses[EventUtil.RNG.nextInt(curses.length)]).withStyle(ChatFormatting.DARK_RED));
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "rust_random_tool"; }
            @Override public int maxTriggerSanity() { return 50; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                var inv = p.getInventory();
                List<Integer> candidates = new ArrayList<>();
                // The scan covers the whole container, including armor and offhand slots, and
                // collects every damageable stack.
                for (int i = 0; i < inv.getContainerSize(); i++) {
                    var s = inv.getItem(i);
                    if (s.isDamageableItem()) candidates.add(i);
                }
                if (candidates.isEmpty()) return;
                int slot = candidates.get(EventUtil.RNG.nextInt(candidates.size()));
                var stack = inv.getItem(slot);
                // The added damage is capped at one below the maximum, so the tool never breaks.
                // For example, a tool with a maximum of 250 already at 249 stays at 249.
                stack.setDamageValue(Math.min(stack.getMaxDamage() - 1, stack.getDamageValue() + 1));
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "steal_one"; }
            @Override public int maxTriggerSanity() { return 25; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                var inv = p.getInventory();
                List<Integer> candidates = new ArrayList<>();
                for (int i = 0; i < 36; i++) if (!inv.getItem(i).isEmpty()) candidates.add(i);
                if (candidates.isEmpty()) return;
                int slot = candidates.get(EventUtil.RNG.nextInt(candidates.size()));
                var s = inv.getItem(slot);
                // A quarter of the stack is taken, with a minimum of one. For example, 64 loses
                // 16, while 3 loses 1 because 3 / 4 is 0.
                int amt = Math.max(1, s.getCount() / 4);
                s.shrink(amt);
                EventUtil.whisper(p, "thank you for your gift");
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "swap_held_to_rotten_flesh"; }
            @Override public int maxTriggerSanity() { return 20; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                var held = p.getMainHandItem();
                // The new rotten flesh keeps the held count. For example, a single sword becomes
                // one rotten flesh.
                if (held.isEmpty() || held.getCount() == 0) return;
                int slot = p.getInventory().selected;
                p.getInventory().setItem(slot, new ItemStack(
                        Items.ROTTEN_FLESH, held.getCount()));
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "food_to_bones"; }
            @Override public int maxTriggerSanity() { return 40; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                var inv = p.getInventory();
                for (int i = 0; i < 36; i++) {
                    var s = inv.getItem(i);
                    if (s.has(DataComponents.FOOD)) {
                        // Each food stack gets a one-in-three chance in slot order, and the first
                        // success ends the loop. This favours earlier slots, and the event may
                        // change nothing at all.
                        if (EventUtil.RNG.nextInt(3) == 0) {
                            inv.setItem(i, new ItemStack(
                                    Items.BONE, s.getCount()));
                            break;
                        }
                    }
                }
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "rot_armor"; }
            @Override public int maxTriggerSanity() { return 30; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                for (var slot : EquipmentSlot.values()) {
                    if (!slot.isArmor()) continue;
                    var s = p.getItemBySlot(slot);
                    if (s.isDamageableItem()) {
                        // Each armor piece takes 1 to 3 damage, capped at one below its maximum.
                        // For example, damage 10 with a roll of 2 becomes 13.
                        s.setDamageValue(Math.min(s.getMaxDamage() - 1, s.getDamageValue() + 1 + EventUtil.RNG.nextInt(3)));
                    }
                }
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "empty_bucket_to_blood"; }
            @Override public int maxTriggerSanity() { return 60; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                var inv = p.getInventory();
                for (int i = 0; i < inv.getContainerSize(); i++) {
                    var s = inv.getItem(i);
                    // Only the first water or milk bucket found is replaced, with a single lava
                    // bucket named "Bucket of Blood".
                    if (s.is(Items.WATER_BUCKET) || s.is(Items.MILK_BUCKET)) {
                        // Replace with a renamed lava bucket
                        var blood = new ItemStack(Items.LAVA_BUCKET, 1);
                        blood.set(DataComponents.CUSTOM_NAME,
                                Component.literal("Bucket of Blood").withStyle(ChatFormatting.DARK_RED));
                        inv.setItem(i, blood);
                        break;
                    }
                }
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "rename_overwrite"; }
            @Override public int maxTriggerSanity() { return 40; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                var inv = p.getInventory();
                for (int i = 0; i < 9; i++) {
                    var s = inv.getItem(i);
                    // Only hotbar items that already carry a custom name qualify, and only the
                    // first one found is renamed.
                    if (s.has(DataComponents.CUSTOM_NAME)) {
                        s.set(DataComponents.CUSTOM_NAME,
                                Component.literal("dont touch me").withStyle(ChatFormatting.DARK_RED));
                        break;
                    }
                }
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "xp_drain"; }
            @Override public int maxTriggerSanity() { return 30; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // The drain is 5 to 24 points, capped at the player's total. For example, a player
                // with 12 total experience and a roll of 15 loses min(12, 20) = 12.
                p.giveExperiencePoints(-Math.min(p.totalExperience, 5 + EventUtil.RNG.nextInt(20)));
            }
        });
    }

    private ItemEvents() {}
}
