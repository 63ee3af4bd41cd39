/*
 * Registers 384 events that each hand the player one customised item. All traits of the item come
 * from the event's index, plus the player's name and current sanity. give picks either a plain
 * base item or, for every 19th index, a written book from generatedBook. It then names the item,
 * adds lore and sets rarity and glint, and places it in the inventory or drops it. A sound and an
 * action-bar message follow.
 */
package com.altevik.kitty.events.events;

import com.altevik.kitty.events.EventUtil;
import com.altevik.kitty.events.ScaryEvent;
import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.registry.ModSounds;
import com.altevik.kitty.sanity.SanityData;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.WrittenBookContent;

/** Item/book events generated from many cursed templates. */
public final class GeneratedCursedItemEvents {
    /**
     * The adjective comes from idx mod 16 and the noun from (idx / 16) mod 16. This makes 256
     * distinct name pairs, which repeat for indices 256 and up.
     */
    private static final String[] ADJECTIVES = {"Wet", "Smiling", "Locked", "Wrong", "Hollow", "Patient", "Borrowed", "Unborn", "Counting", "Ashen", "Breathing", "Mirror", "Basement", "Choir", "Static", "Missing"};
    private static final String[] NOUNS = {"Key", "Tooth", "Bell", "Toy", "Eye", "Letter", "Bone", "Photograph", "Ticket", "Needle", "Ribbon", "Mask", "Spoon", "Name", "Prayer", "Collar"};
    private static final String[] LORE = {"It was warm when you found it.", "It knows which slot you will put it in.", "Someone scratched your initials into the back.", "The item is heavier when nobody is looking.", "You can hear it breathing in the inventory.", "It smells like rain in a house with no roof.", "The kitty brought this back.", "This was not generated for you. It was waiting.", "The count is wrong by one.", "It wants to be held in the dark."};
    /**
     * The base item is chosen at index idx * 7 mod 16. Since 7 and 16 share no factor, consecutive
     * indices cycle through all 16 bases before repeating.
     */
    private static final Item[] BASES = {Items.PAPER, Items.BOOK, Items.WRITTEN_BOOK, Items.BONE, Items.BOWL, Items.CLOCK, Items.COMPASS, Items.NAME_TAG, Items.FEATHER, Items.STRING, Items.RABBIT_FOOT, Items.ECHO_SHARD, Items.AMETHYST_SHARD, Items.PRISMARINE_SHARD, Items.GHAST_TEAR, Items.ENDER_PEARL};

    public static void registerAll() {
        for (int i = 0; i < 384; i++) {
            final int idx = i;
            ScaryEventRegistry.register(new ScaryEvent() {
                @Override public String name() { return "generated_cursed_item_" + idx; }
                @Override public int weight() { return 2; }
                // The threshold runs from 95 down to 35 in steps of 4 as idx mod 16 rises, and
                // repeats every 16 indices.
                @Override public int maxTriggerSanity() { return Math.max(20, 95 - (idx % 16) * 4); }
                @Override public void execute(ServerPlayer p, SanityData data) { give(p, data, idx); }
            });
        }
    }

    private static void give(ServerPlayer p, SanityData data, int idx) {
        // For example, idx 38 is a multiple of 19 and becomes a book. It is named ADJECTIVES[6] +
        // NOUNS[2] = "Borrowed Bell" in dark red, and 38 is divisible by neither 7 nor 5, so it is
        // UNCOMMON.
        ItemStack stack = idx % 19 == 0 ? generatedBook(p, data, idx) : new ItemStack(BASES[Math.floorMod(idx * 7, BASES.length)]);
        String name = ADJECTIVES[Math.floorMod(idx, ADJECTIVES.length)] + " " + NOUNS[Math.floorMod(idx / ADJECTIVES.length, NOUNS.length)];
        // Every 13th index replaces the generated name with the player's name plus a noun picked
        // by idx mod 16. For idx 0 this overrides the book's name as well.
        if (idx % 13 == 0) name = p.getGameProfile().getName() + "'s " + NOUNS[Math.floorMod(idx, NOUNS.length)];
        stack.set(DataComponents.CUSTOM_NAME, Component.literal(name).withStyle(idx % 2 == 0 ? ChatFormatting.DARK_RED : ChatFormatting.DARK_PURPLE));
        // The second lore line records the sanity at the moment of giving, and it never updates
        // afterwards.
        stack.set(DataComponents.LORE, new ItemLore(List.of(
                Component.literal(LORE[Math.floorMod(idx, LORE.length)]),
                Component.literal("Sanity when found: " + data.sanity()),
                Component.literal(idx % 2 == 0 ? "Do not stack it with the others." : "It will be gone when it is done.")
        )));
        // The 7 test runs first, so idx 35 is EPIC rather than RARE.
        stack.set(DataComponents.RARITY, idx % 7 == 0 ? Rarity.EPIC : idx % 5 == 0 ? Rarity.RARE : Rarity.UNCOMMON);
        stack.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
        // When the inventory cannot take the stack, it is dropped at the player instead.
        if (!p.getInventory().add(stack)) p.drop(stack, false, true);
        // The pitch rises from 0.65 to 1.21 across idx mod 8.
        EventUtil.playSound(p, idx % 4 == 0 ? ModSounds.CLOCK_TICK : ModSounds.WHISPER_2, 0.45f, 0.65f + (idx % 8) * 0.08f);
        EventUtil.actionBar(p, idx % 3 == 0 ? "something new is in your inventory" : "your inventory shifted");
    }

    private static ItemStack generatedBook(ServerPlayer p, SanityData data, int idx) {
        ItemStack stack = new ItemStack(Items.WRITTEN_BOOK);
        // Indices here never exceed 383, so the modulo leaves the number unchanged.
        String title = "Page " + (idx % 999);
        List<Filterable<Component>> pages = List.of(
                Filterable.passThrough(Component.literal("This page was written after you opened the world.")),
                Filterable.passThrough(Component.literal("It says: " + p.getGameProfile().getName() + " kept playing at sanity " + data.sanity() + ".")),
                Filterable.passThrough(Component.literal("The last sentence is missing because it is behind you."))
        );
        // The book is given generation 0 and its three pages are fixed text.
        stack.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(Filterable.passThrough(title), "the kitty", 0, pages, true));
        return stack;
    }

    private GeneratedCursedItemEvents() {}
}
