/*
 * Plain item with no behaviour beyond the base Item class.
 */
package com.altevik.kitty.item;

import net.minecraft.world.item.Item;

public class KittyEyeItem extends Item {
    public KittyEyeItem(Properties properties) {
        super(properties);
    }
}
