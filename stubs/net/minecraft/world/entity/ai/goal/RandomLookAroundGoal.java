// Stand-in for Minecraft's RandomLookAroundGoal (the host is not available here): kept on the mob; never runs here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;

    public RandomLookAroundGoal(Mob mob) { this.mob = mob; }

    @Override public boolean canUse() { return false; }
}
