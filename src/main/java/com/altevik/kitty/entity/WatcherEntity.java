/*
 * A mob that never attacks, only looks at players up to 64 blocks away and drains them. On the
 * server, aiStep plays a drone every 80 ticks. Every 100 ticks, each survival or adventure player
 * within 12 blocks of its bounding box loses 1 sanity and gets a short Darkness effect. canAttack
 * returning false rules out every target.
 */
package com.altevik.kitty.entity;

import com.altevik.kitty.registry.ModSounds;
import com.altevik.kitty.sanity.SanityHandler;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The Watcher - a passive observer that stares at players.
 * It doesn't attack. It just watches.
 */
public class WatcherEntity extends Monster {

    public WatcherEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // 64 blocks is far wider than the other mobs' look ranges, so players are watched from
        // well outside the drain radius.
        this.goalSelector.addGoal(1, new LookAtPlayerGoal(this, Player.class, 64.0f));
        this.goalSelector.addGoal(2, new RandomLookAroundGoal(this));
        // no attack goal - never attacks
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Sound and sanity changes run only on the server, so they are not duplicated on clients.
        if (!level().isClientSide) {
            // low drone every 80 ticks
            if (tickCount % 80 == 0) {
                // The pitch falls in 0.65 to just under 0.90, because nextFloat returns a value in
                // [0, 1) that is scaled by 0.25.
                level().playSound(null, blockPosition(), ModSounds.AMBIENT_DRONE.get(),
                        SoundSource.HOSTILE, 0.45f, 0.65f + random.nextFloat() * 0.25f);
            }
            // slowly drain sanity of nearby players
            for (Player p : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(12))) {
                // The tick test sits inside the loop, so on ticks 100, 200 and so on every listed
                // player is hit once, and on other ticks the loop does nothing.
                if (!p.isCreative() && !p.isSpectator() && tickCount % 100 == 0) {
                    SanityHandler.modifySanity(p, -1, "watched_by_watcher");
                    // Darkness lasts 45 ticks at amplifier 0, with the ambient and visible flags
                    // off, so no particles are shown.
                    p.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 45, 0, false, false));
                }
            }
        }
    }

    @Override protected SoundEvent getAmbientSound() { return ModSounds.AMBIENT_BREATHING.get(); }
    @Override protected SoundEvent getHurtSound(DamageSource src) { return ModSounds.WHISPER_4.get(); }
    @Override protected SoundEvent getDeathSound()                { return ModSounds.BURST_DISTORTION.get(); }

    /**
     * No entity is ever a valid target.
     */
    @Override
    public boolean canAttack(LivingEntity le) { return false; }
}
