/*
 * A fast melee mob that chases non-creative players while randomly crying or laughing. On the
 * server, each tick has a 1-in-120 chance of playing one of those two sounds at its position. Each
 * player within 3 blocks has a 1-in-40 chance per tick of losing 1 sanity, so nearby players lose
 * about one point every two seconds at 20 ticks per second.
 */
package com.altevik.kitty.entity;

import com.altevik.kitty.registry.ModSounds;
import com.altevik.kitty.sanity.SanityHandler;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class WeepingChildEntity extends Monster {

    public WeepingChildEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // A speed modifier of 1.4 makes it chase faster than it strolls, and the true argument
        // keeps it pursuing a target it can no longer see.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.4, true));
        this.goalSelector.addGoal(7, new RandomStrollGoal(this, 0.5));
        // An 8-block look range is much shorter than the other mobs', so it only turns toward
        // players close by.
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // occasionally cry or laugh
        if (!level().isClientSide && random.nextInt(120) == 0) {
            // nextBoolean splits the choice evenly between the cry and the laugh.
            level().playSound(null, blockPosition(),
                    random.nextBoolean() ? ModSounds.CHILD_CRY.get() : ModSounds.CHILD_LAUGH.get(),
                    SoundSource.HOSTILE, 0.5f, 1.0f);
        }
        // nearby sanity drain
        for (Player p : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(3))) {
            // The loop also runs on the client, but this check skips it there. The roll is made
            // separately for each player, so two players nearby lose sanity independently.
            if (!level().isClientSide && random.nextInt(40) == 0) {
                SanityHandler.modifySanity(p, -1, "near_weeping_child");
            }
        }
    }

    @Override protected SoundEvent getAmbientSound() { return ModSounds.CHILD_CRY.get(); }
    @Override protected SoundEvent getHurtSound(DamageSource src) { return ModSounds.SCREAM_2.get(); }
    @Override protected SoundEvent getDeathSound()                { return ModSounds.CHILD_LAUGH.get(); }

    @Override
    public boolean canAttack(LivingEntity le) {
        // Only players outside creative mode can be targeted.
        return le instanceof Player p && !p.isCreative();
    }
}
