// Stand-in for Minecraft's Phantom (the host is not available here): a plain flying hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Phantom extends Mob implements Enemy {
    public Phantom(EntityType<? extends Phantom> type, Level level) {
        super(type, level);
        xpReward = 5;
    }

    @Override public SoundSource getSoundSource() { return SoundSource.HOSTILE; }
}
