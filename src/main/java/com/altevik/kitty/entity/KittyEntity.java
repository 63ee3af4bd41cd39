package com.altevik.kitty.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * A plain hostile monster with no behaviour of its own. Its attributes come
 * from ModEntities.
 */
public class KittyEntity extends Monster {

    /**
     * This signature fits EntityType.Builder.of, so ModEntities can pass KittyEntity::new.
     */
    public KittyEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }
}
