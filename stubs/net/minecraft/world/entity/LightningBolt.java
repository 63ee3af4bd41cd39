// Stand-in for Minecraft's LightningBolt (the host is not available here): on its first tick plays thunder to all nearby and, unless visual only, hurts living entities within 3 blocks; gone after a few ticks.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private int life = 2;
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    public void setVisualOnly(boolean visualOnly) { this.visualOnly = visualOnly; }

    @Override
    public void tick() {
        super.tick();
        if (life == 2 && !level().isClientSide) {
            level().playSound(null, getX(), getY(), getZ(), SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.WEATHER, 10000.0f, 0.8f + random.nextFloat() * 0.2f);
            if (!visualOnly) {
                for (Entity e : level().getEntities(this, getBoundingBox().inflate(3))) {
                    if (e instanceof LivingEntity) e.hurt(damageSources().lightningBolt(), 5.0f);
                }
            }
        }
        if (--life < 0) discard();
    }
}
