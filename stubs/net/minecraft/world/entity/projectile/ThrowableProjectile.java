// Stand-in for Minecraft's ThrowableProjectile (the host is not available here): the base of thrown entities; nothing here throws one, so flight is not rebuilt.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }
}
