/*
 * A hostile mob that hunts players and, when its melee hit lands on a server-side player, sends
 * that player to the cross dimension instead of dealing damage. The goal selector keeps it afloat,
 * chases with a melee goal, and otherwise wanders and looks around, while the target selector
 * picks the nearest player. canAttack narrows valid targets to players not in creative mode. Each
 * successful teleport also costs the player 25 sanity through SanityHandler.
 */
package com.altevik.kitty.entity;

import com.altevik.kitty.registry.ModDimensions;
import com.altevik.kitty.registry.ModSounds;
import com.altevik.kitty.sanity.SanityHandler;
import com.altevik.kitty.world.PortalTeleporter;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TeleporterEntity extends Monster {

    public TeleporterEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Experience dropped when this mob is killed by a player.
        this.xpReward = 30;
    }

    @Override
    protected void registerGoals() {
        // Lower priority numbers win, so floating at 0 takes precedence over chasing, which takes
        // precedence over strolling and looking.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new TeleporterChaseGoal(this));
        this.goalSelector.addGoal(7, new RandomStrollGoal(this, 0.6));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 24.0f));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));

        // The true argument requires line of sight before a player can be chosen as a target.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        // The client check must come first, because the cast to ServerLevel on the next line is
        // only valid on the server.
        if (target instanceof Player player && !level().isClientSide) {
            // getLevel returns null when the dimension is not loaded, and in that case the method
            // falls through to ordinary melee damage.
            ServerLevel crossLevel = ((ServerLevel) level()).getServer().getLevel(ModDimensions.CROSS_DIMENSION);
            if (crossLevel != null) {
                // The sound is played at the mob's position before the player leaves, with a null
                // player argument, so everyone near the mob hears it.
                level().playSound(null, blockPosition(), ModSounds.PORTAL_TRAVEL.get(),
                        SoundSource.HOSTILE, 1.0f, 0.5f);
                player.changeDimension(PortalTeleporter.transition(player, crossLevel));
                SanityHandler.modifySanity(player, -25, "teleported_to_cross");
                // Returning true reports the hit as landed without calling super, so this hit
                // deals no damage.
                return true;
            }
        }
        return super.doHurtTarget(target);
    }

    /**
     * Removed when the world difficulty is peaceful.
     */
    @Override
    protected boolean shouldDespawnInPeaceful() { return true; }

    @Override protected SoundEvent getAmbientSound() { return ModSounds.AMBIENT_DRONE.get(); }
    @Override protected SoundEvent getHurtSound(DamageSource src) { return ModSounds.SCREAM_DISTANT.get(); }
    @Override protected SoundEvent getDeathSound()                { return ModSounds.SCREAM_3.get();         }

    /**
     * The true argument keeps the mob pathing toward its target even after it loses sight of it.
     */
    private static class TeleporterChaseGoal extends MeleeAttackGoal {
        TeleporterChaseGoal(TeleporterEntity m) { super(m, 1.0, true); }
    }

    @Override
    public boolean canAttack(LivingEntity le) {
        return le instanceof Player p && !p.isCreative();
    }
}
