// Stand-in for Minecraft's ThrowableProjectile (the host is not available here): each tick moves by its motion and falls by gravity (hits are not rebuilt); gone once far below the world.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }

    protected double getDefaultGravity() { return 0.03; }

    @Override
    public void tick() {
        super.tick();
        setPos(position().add(getDeltaMovement()));
        setDeltaMovement(getDeltaMovement().scale(0.99).add(0, -getDefaultGravity(), 0));
        if (getY() < level().getMinBuildHeight() - 64) discard();
    }
}
