/*
 * A melee mob that attacks non-creative players and spreads whispers. On the server, each tick has
 * a 1-in-80 chance of playing a sound chosen uniformly from ModSounds.whisperSounds. Each player
 * within 8 blocks has a 1-in-60 chance per tick of losing 1 sanity, about one point every three
 * seconds at 20 ticks per second.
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

public class WhispererEntity extends Monster {

    public WhispererEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // The false argument makes it give up pursuit once the target is out of sight, unlike the
        // Teleporter and the Weeping Child.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0, false));
        this.goalSelector.addGoal(7, new RandomStrollGoal(this, 0.45));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 24.0f));
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // randomly broadcast a whisper to nearby players
        if (!level().isClientSide && random.nextInt(80) == 0) {
            // The index comes from random.nextInt of the list size, so the whisper list must not
            // be empty, or nextInt throws IllegalArgumentException.
            level().playSound(null, blockPosition(),
                    ModSounds.whisperSounds().get(random.nextInt(ModSounds.whisperSounds().size())).get(),
                    SoundSource.HOSTILE, 0.6f, 0.9f);
        }
        // drain sanity of nearby players
        for (Player p : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(8))) {
            // The client skips the loop here, and each player gets an independent roll.
            if (!level().isClientSide && random.nextInt(60) == 0) {
                SanityHandler.modifySanity(p, -1, "near_whisperer");
            }
        }
    }

    @Override protected SoundEvent getAmbientSound() { return ModSounds.WHISPER_2.get(); }
    @Override protected SoundEvent getHurtSound(DamageSource src) { return ModSounds.WHISPER_4.get(); }
    @Override protected SoundEvent getDeathSound()                { return ModSounds.WHISPER_5.get(); }

    @Override
    public boolean canAttack(LivingEntity le) {
        // Only players outside creative mode can be targeted.
        return le instanceof Player p && !p.isCreative();
    }
}
