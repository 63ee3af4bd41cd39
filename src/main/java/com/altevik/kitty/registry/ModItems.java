/*
 * Registers the mod's items under the kitty namespace through a Forge DeferredRegister: eighteen
 * non-egg items followed by seventeen spawn eggs. Each entry is a supplier, so no Item is
 * constructed until the registry event runs, and RegistryObject.get() throws before then. Here
 * only ids and Item.Properties are fixed, such as stack size, durability, rarity and food values.
 * Any behaviour beyond that lives in the imported item classes. Spawn eggs reach ModEntities
 * through suppliers, and ModCreativeTab lists every entry declared here.
 */
package com.altevik.kitty.registry;

import com.altevik.kitty.item.AmuletOfClarityItem;
import com.altevik.kitty.item.BibleOfTheKittyItem;
import com.altevik.kitty.item.CrucifixItem;
import com.altevik.kitty.item.HallucinogenicMushroomItem;
import com.altevik.kitty.item.KittyEyeItem;
import com.altevik.kitty.item.KittySoulItem;
import com.altevik.kitty.item.KittySpawnEggItem;
import com.altevik.kitty.item.MirrorOfTruthItem;
import com.altevik.kitty.item.PortalIgniterItem;
import com.altevik.kitty.item.SanityPotionItem;
import com.altevik.kitty.item.WhisperShardItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    private ModItems() {}

    /**
     * Ids take the form kitty:<name>, so the first entry below is kitty:crucifix.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "kitty");

    /**
     * durability(64) sets a maximum damage of 64 and also limits the stack to one, so the
     * stacksTo(1) before it changes nothing.
     */
    public static final RegistryObject<Item> CRUCIFIX =
            ITEMS.register("crucifix", () -> new CrucifixItem(
                    new Item.Properties().stacksTo(1).durability(64)));

    /**
     * Same pattern as the crucifix but with a maximum damage of 8, so it wears out after far fewer
     * damage points.
     */
    public static final RegistryObject<Item> AMULET_OF_CLARITY =
            ITEMS.register("amulet_of_clarity", () -> new AmuletOfClarityItem(
                    new Item.Properties().stacksTo(1).durability(8)));

    /**
     * Maximum damage of 16, sitting between the amulet's 8 and the crucifix's 64.
     */
    public static final RegistryObject<Item> MIRROR_OF_TRUTH =
            ITEMS.register("mirror_of_truth", () -> new MirrorOfTruthItem(
                    new Item.Properties().stacksTo(1).durability(16)));

    /**
     * With no durability set, stacksTo(1) is what keeps this to one per slot.
     */
    public static final RegistryObject<Item> BIBLE_OF_THE_KITTY =
            ITEMS.register("bible_of_the_kitty", () -> new BibleOfTheKittyItem(
                    new Item.Properties().stacksTo(1)));

    /**
     * The food component has nutrition 0 and saturation 0, so eating it restores no hunger.
     * alwaysEdible lets it be consumed on a full hunger bar, and up to 8 fit in one slot.
     */
    public static final RegistryObject<Item> SANITY_POTION =
            ITEMS.register("sanity_potion", () -> new SanityPotionItem(
                    new Item.Properties().stacksTo(8).food(
                            new FoodProperties.Builder().nutrition(0).saturationModifier(0f).alwaysEdible().build())));

    /**
     * A plain Item with default properties: stacks of 64, common rarity and no behaviour of its
     * own.
     */
    public static final RegistryObject<Item> SANITY_DUST =
            ITEMS.register("sanity_dust", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> WHISPER_SHARD =
            ITEMS.register("whisper_shard", () -> new WhisperShardItem(
                    new Item.Properties()));

    /**
     * Rarity changes only the colour of the item's name where it is displayed.
     */
    public static final RegistryObject<Item> KITTY_EYE =
            ITEMS.register("kitty_eye", () -> new KittyEyeItem(
                    new Item.Properties().rarity(Rarity.RARE)));

    public static final RegistryObject<Item> KITTY_SOUL =
            ITEMS.register("kitty_soul", () -> new KittySoulItem(
                    new Item.Properties()
                            .rarity(Rarity.EPIC)
                            .stacksTo(1)));

    public static final RegistryObject<Item> ROTTEN_FLESH_FRAGMENT =
            ITEMS.register("rotten_flesh_fragment", () -> new Item(new Item.Properties()));

    /**
     * Unlike the potion, this gives one point of nutrition but still no saturation, and it stays
     * edible when the player is full.
     */
    public static final RegistryObject<Item> HALLUCINOGENIC_MUSHROOM =
            ITEMS.register("hallucinogenic_mushroom", () -> new HallucinogenicMushroomItem(
                    new Item.Properties().food(
                            new FoodProperties.Builder().nutrition(1).saturationModifier(0f).alwaysEdible().build())));

    /**
     * One per slot with a maximum damage of 8, the same properties as the amulet.
     */
    public static final RegistryObject<Item> PORTAL_IGNITER =
            ITEMS.register("portal_igniter", () -> new PortalIgniterItem(
                    new Item.Properties().stacksTo(1).durability(8)));

    public static final RegistryObject<Item> WITHERED_BONE =
            ITEMS.register("withered_bone", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> ASH_PILE =
            ITEMS.register("ash_pile", () -> new Item(new Item.Properties()));

    /**
     * UNCOMMON is given to three plain materials here, while the other plain items keep the
     * default rarity.
     */
    public static final RegistryObject<Item> NIGHTMARE_FRAGMENT =
            ITEMS.register("nightmare_fragment", () -> new Item(
                    new Item.Properties().rarity(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> MEMORY_FRAGMENT =
            ITEMS.register("memory_fragment", () -> new Item(
                    new Item.Properties().rarity(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> CHILD_TOY =
            ITEMS.register("child_toy", () -> new Item(
                    new Item.Properties().rarity(Rarity.UNCOMMON)));

    /**
     * A plain item with no durability that is still held to one per slot.
     */
    public static final RegistryObject<Item> RUSTED_KEY =
            ITEMS.register("rusted_key", () -> new Item(new Item.Properties().stacksTo(1)));

    /**
     * The entity type is passed as a lambda, so ModEntities.KITTY.get() runs only when
     * KittySpawnEggItem calls the supplier, not while this line builds the item. The two hex ints
     * after it go straight to that constructor.
     */
    public static final RegistryObject<Item> KITTY_SPAWN_EGG =
            ITEMS.register("kitty_spawn_egg", () -> new KittySpawnEggItem(
                    () -> ModEntities.KITTY.get(), 0x0A0A0A, 0x880000, new Item.Properties()));

    /**
     * Each remaining egg follows the same pattern: an id ending in _spawn_egg, a supplier for the
     * matching ModEntities entry, two hex ints and default properties.
     */
    public static final RegistryObject<Item> TELEPORTER_SPAWN_EGG =
            ITEMS.register("teleporter_spawn_egg", () -> new KittySpawnEggItem(
                    () -> ModEntities.TELEPORTER.get(), 0x110011, 0xFF00FF, new Item.Properties()));

    public static final RegistryObject<Item> SHADOW_SPAWN_EGG =
            ITEMS.register("shadow_spawn_egg", () -> new KittySpawnEggItem(
                    () -> ModEntities.SHADOW.get(), 0x000000, 0x444444, new Item.Properties()));

    public static final RegistryObject<Item> WEEPING_CHILD_SPAWN_EGG =
            ITEMS.register("weeping_child_spawn_egg", () -> new KittySpawnEggItem(
                    () -> ModEntities.WEEPING_CHILD.get(), 0xEECCAA, 0x8B0000, new Item.Properties()));

    public static final RegistryObject<Item> WHISPERER_SPAWN_EGG =
            ITEMS.register("whisperer_spawn_egg", () -> new KittySpawnEggItem(
                    () -> ModEntities.WHISPERER.get(), 0x222244, 0xAA0033, new Item.Properties()));

    public static final RegistryObject<Item> EFFIGY_SPAWN_EGG =
            ITEMS.register("effigy_spawn_egg", () -> new KittySpawnEggItem(
                    () -> ModEntities.EFFIGY.get(), 0x554433, 0x000000, new Item.Properties()));

    public static final RegistryObject<Item> CROSS_GUARDIAN_SPAWN_EGG =
            ITEMS.register("cross_guardian_spawn_egg", () -> new KittySpawnEggItem(
                    () -> ModEntities.CROSS_GUARDIAN.get(), 0x7E7E7E, 0xC0C0C0, new Item.Properties()));

    public static final RegistryObject<Item> BLOOD_PRIEST_SPAWN_EGG =
            ITEMS.register("blood_priest_spawn_egg", () -> new KittySpawnEggItem(
                    () -> ModEntities.BLOOD_PRIEST.get(), 0x2A0000, 0x880000, new Item.Properties()));

    public static final RegistryObject<Item> WATCHER_SPAWN_EGG =
            ITEMS.register("watcher_spawn_egg", () -> new KittySpawnEggItem(
                    () -> ModEntities.WATCHER.get(), 0x050505, 0x4B0082, new Item.Properties()));

    public static final RegistryObject<Item> CRAWLER_SPAWN_EGG =
            ITEMS.register("crawler_spawn_egg", () -> new KittySpawnEggItem(
                    () -> ModEntities.CRAWLER.get(), 0x111111, 0x660000, new Item.Properties()));

    public static final RegistryObject<Item> MIRROR_SELF_SPAWN_EGG =
            ITEMS.register("mirror_self_spawn_egg", () -> new KittySpawnEggItem(
                    () -> ModEntities.MIRROR_SELF.get(), 0xDEDEDE, 0x111111, new Item.Properties()));

    public static final RegistryObject<Item> PALE_WATCHER_SPAWN_EGG =
            ITEMS.register("pale_watcher_spawn_egg", () -> new KittySpawnEggItem(
                    () -> ModEntities.PALE_WATCHER.get(), 0xEEEEEE, 0x101010, new Item.Properties()));

    public static final RegistryObject<Item> SKIN_CRAWLER_SPAWN_EGG =
            ITEMS.register("skin_crawler_spawn_egg", () -> new KittySpawnEggItem(
                    () -> ModEntities.SKIN_CRAWLER.get(), 0x3A201C, 0x990000, new Item.Properties()));

    public static final RegistryObject<Item> REFLECTION_SPAWN_EGG =
            ITEMS.register("reflection_spawn_egg", () -> new KittySpawnEggItem(
                    () -> ModEntities.REFLECTION.get(), 0xB8C8FF, 0x111133, new Item.Properties()));

    public static final RegistryObject<Item> LONG_SHADOW_SPAWN_EGG =
            ITEMS.register("long_shadow_spawn_egg", () -> new KittySpawnEggItem(
                    () -> ModEntities.LONG_SHADOW.get(), 0x010101, 0x220022, new Item.Properties()));

    public static final RegistryObject<Item> CHOIR_CHILD_SPAWN_EGG =
            ITEMS.register("choir_child_spawn_egg", () -> new KittySpawnEggItem(
                    () -> ModEntities.CHOIR_CHILD.get(), 0xE5D0B6, 0x440000, new Item.Properties()));

    public static final RegistryObject<Item> BELL_PRIEST_SPAWN_EGG =
            ITEMS.register("bell_priest_spawn_egg", () -> new KittySpawnEggItem(
                    () -> ModEntities.BELL_PRIEST.get(), 0x330000, 0xB6A15B, new Item.Properties()));
}
