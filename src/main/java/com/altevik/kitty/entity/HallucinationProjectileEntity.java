package com.altevik.kitty.entity;

import com.altevik.kitty.registry.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * A thrown item; ThrownItemRenderer draws it as the item returned here, the nightmare fragment.
 */
public class HallucinationProjectileEntity extends ThrowableItemProjectile {

    /**
     * This signature fits EntityType.Builder.of, so ModEntities registers it with
     * HallucinationProjectileEntity::new.
     */
    public HallucinationProjectileEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    /**
     * The item used when none was set on the projectile. Resolving it needs the items registered
     * first.
     */
    @Override
    protected Item getDefaultItem() {
        return ModItems.NIGHTMARE_FRAGMENT.get();
    }
}
