// Stand-in for Minecraft's NearestAttackableTargetGoal (the host is not available here): targets the nearest entity of the class within 16 blocks that canAttack allows (sight is not checked).
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    private final Predicate<LivingEntity> selector;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) { this(mob, targetType, mustSee, null); }
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.targetType = targetType;
        this.selector = selector;
    }

    /**
     * This searches on every call; vanilla tries on about one tick in ten by default and searches
     * as far as the mob's follow-range attribute.
     */
    @Override public boolean canUse() {
        if (mob.getTarget() != null) return false;
        targetMob = mob.level().getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(RANGE)).stream()
                .filter(e -> e != mob && e.isAlive() && mob.distanceTo(e) <= RANGE && mob.canAttack(e)
                        && (selector == null || selector.test(e)))
                .min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
        return targetMob != null;
    }
    @Override public void start() { mob.setTarget(targetMob); }
}
