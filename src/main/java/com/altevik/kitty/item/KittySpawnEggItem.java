package com.altevik.kitty.item;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * Thin wrapper over ForgeSpawnEggItem; bg and hl are the two egg colours passed straight through.
 */
public class KittySpawnEggItem extends ForgeSpawnEggItem {

    public KittySpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int bg, int hl, Properties properties) {
        super(type, bg, hl, properties);
    }
}
