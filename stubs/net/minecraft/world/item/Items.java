// Stand-in for Minecraft's Items (the host is not available here): the vanilla items the mod names, registered with their minecraft ids.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;

/**
 * Registers each listed item as a plain Item under the minecraft namespace. Unlike Minecraft,
 * where buckets, ender pearls and written books have their own item classes, these do nothing on
 * use, and rotten flesh's food carries no hunger effect.
 */
public class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item PAPER = register("paper", new Item.Properties());
    public static final Item BOOK = register("book", new Item.Properties());
    public static final Item WRITTEN_BOOK = register("written_book", new Item.Properties().stacksTo(16));
    public static final Item BONE = register("bone", new Item.Properties());
    public static final Item BOWL = register("bowl", new Item.Properties());
    public static final Item CLOCK = register("clock", new Item.Properties());
    public static final Item COMPASS = register("compass", new Item.Properties());
    public static final Item NAME_TAG = register("name_tag", new Item.Properties());
    public static final Item FEATHER = register("feather", new Item.Properties());
    public static final Item STRING = register("string", new Item.Properties());
    public static final Item RABBIT_FOOT = register("rabbit_foot", new Item.Properties());
    public static final Item ECHO_SHARD = register("echo_shard", new Item.Properties().rarity(Rarity.UNCOMMON));
    public static final Item AMETHYST_SHARD = register("amethyst_shard", new Item.Properties());
    public static final Item PRISMARINE_SHARD = register("prismarine_shard", new Item.Properties());
    public static final Item GHAST_TEAR = register("ghast_tear", new Item.Properties());
    public static final Item ENDER_PEARL = register("ender_pearl", new Item.Properties().stacksTo(16));
    public static final Item ROTTEN_FLESH = register("rotten_flesh",
            new Item.Properties().food(new FoodProperties.Builder().nutrition(4).saturationModifier(0.1f).build()));
    public static final Item WATER_BUCKET = register("water_bucket", new Item.Properties().stacksTo(1));
    public static final Item MILK_BUCKET = register("milk_bucket", new Item.Properties().stacksTo(1));
    public static final Item LAVA_BUCKET = register("lava_bucket", new Item.Properties().stacksTo(1));

    private static Item register(String id, Item.Properties properties) {
        Item item = new Item(properties);
        BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("minecraft", id), item);
        return item;
    }
}
