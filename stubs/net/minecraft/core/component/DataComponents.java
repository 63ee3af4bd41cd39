// Stand-in for Minecraft's DataComponents (the host is not available here): the item data components in use; each prints as its minecraft: id.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.WrittenBookContent;

public final class DataComponents {
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name");
    public static final DataComponentType<ItemLore> LORE = register("lore");
    public static final DataComponentType<Rarity> RARITY = register("rarity");
    public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = register("enchantment_glint_override");
    public static final DataComponentType<FoodProperties> FOOD = register("food");
    public static final DataComponentType<WrittenBookContent> WRITTEN_BOOK_CONTENT = register("written_book_content");

    private DataComponents() {}

    /**
     * These types have no codec and go into no registry, whereas Minecraft registers each one in
     * BuiltInRegistries.DATA_COMPONENT_TYPE.
     */
    private static <T> DataComponentType<T> register(String name) {
        return new DataComponentType<T>() {
            @Override public String toString() { return "minecraft:" + name; }
        };
    }
}
