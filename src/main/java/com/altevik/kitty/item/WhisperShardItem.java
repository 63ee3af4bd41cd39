/*
 * A plain Item subclass; only the properties passed in shape it.
 */
package com.altevik.kitty.item;

import net.minecraft.world.item.Item;

public class WhisperShardItem extends Item {
    public WhisperShardItem(Properties properties) {
        super(properties);
    }
}
