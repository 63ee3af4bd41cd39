package com.altevik.kitty.item;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * Thin wrapper over ForgeSpawnEggItem; the two egg colours are passed straight through.
 */
public class KittySpawnEggItem extends ForgeSpawnEggItem {

    public KittySpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties properties) {
        super(type, backgroundColor, highlightColor, properties);
    }
}
