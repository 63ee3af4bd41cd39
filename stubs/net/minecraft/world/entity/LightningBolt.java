// Stand-in for Minecraft's LightningBolt (the host is not available here): on its first tick plays thunder to all nearby; gone after a few ticks. It hurts nothing: every bolt the mod makes is visual only.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private int life = 2;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    public void setVisualOnly(boolean visualOnly) {}

    @Override
    public void tick() {
        super.tick();
        if (life == 2 && !level().isClientSide) {
            level().playSound(null, getX(), getY(), getZ(), SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.WEATHER, 10000.0f, 0.8f + random.nextFloat() * 0.2f);
        }
        if (--life < 0) discard();
    }
}
