// Stand-in for Minecraft's Goal (the host is not available here): one behaviour a mob's GoalSelector may run.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public abstract boolean canUse();
    public boolean canContinueToUse() { return canUse(); }
    public void start() {}
    public void stop() {}
    public void tick() {}
    @Override public String toString() { return getClass().getSimpleName(); }
}
