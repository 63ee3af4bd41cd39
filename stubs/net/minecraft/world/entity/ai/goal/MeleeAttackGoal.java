// Stand-in for Minecraft's MeleeAttackGoal (the host is not available here): steps straight toward the target and, within 2 blocks, hits it at most once per 20 ticks.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    /**
     * This flag is stored but never read in this stub, unlike vanilla's canContinueToUse, which
     * uses it.
     */
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
    }

    @Override public boolean canUse() {
        LivingEntity t = mob.getTarget();
        return t != null && t.isAlive() && t.level() == mob.level();
    }
    @Override public boolean canContinueToUse() {
        LivingEntity t = mob.getTarget();
        return canUse() && !(t instanceof Player p && (p.isSpectator() || p.isCreative()));
    }
    @Override public void start() { mob.setAggressive(true); ticksUntilNextAttack = 0; }
    @Override public void stop() {
        LivingEntity t = mob.getTarget();
        if (t instanceof Player p && (p.isSpectator() || p.isCreative())) mob.setTarget(null);
        mob.setAggressive(false);
    }

    @Override public void tick() {
        LivingEntity target = mob.getTarget();
        if (target == null) return;
        Vec3 to = target.position().subtract(mob.position());
        mob.setYRot((float) (Math.atan2(to.z, to.x) * 180 / Math.PI) - 90);
        double dist = to.length();
        if (dist > 2.0) {
            double step = Math.min(dist - 2.0 + 0.01, speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
            mob.move(MoverType.SELF, to.normalize().scale(step));
        }
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        // Reach is a fixed 2 blocks between positions here; vanilla measures reach between
        // bounding boxes and also needs line of sight.
        if (mob.distanceTo(target) <= 2.0 && ticksUntilNextAttack <= 0) {
            ticksUntilNextAttack = 20;
            mob.doHurtTarget(target);
        }
    }
}
