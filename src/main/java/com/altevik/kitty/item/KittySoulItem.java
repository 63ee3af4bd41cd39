/*
 * Adds nothing to a plain Item; its behaviour comes from Properties.
 */
package com.altevik.kitty.item;

import net.minecraft.world.item.Item;

public class KittySoulItem extends Item {
    public KittySoulItem(Properties properties) {
        super(properties);
    }
}
