// Stand-in for Minecraft's TargetGoal (the host is not available here): keeps the mob's target while it stays attackable and in range.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    /** The stand-in's search and keep range, in blocks. */
    protected static final double RANGE = 16.0;
    protected final Mob mob;
    protected final boolean mustSee;
    protected LivingEntity targetMob;

    public TargetGoal(Mob mob, boolean mustSee) { this.mob = mob; this.mustSee = mustSee; }

    /**
     * Fixed 16-block range, unlike Minecraft, which uses the follow range attribute.
     */
    @Override public boolean canContinueToUse() {
        LivingEntity t = mob.getTarget() != null ? mob.getTarget() : targetMob;
        return t != null && t.isAlive() && t.level() == mob.level() && mob.canAttack(t) && mob.distanceTo(t) <= RANGE;
    }
    @Override public void stop() { mob.setTarget(null); targetMob = null; }
}
