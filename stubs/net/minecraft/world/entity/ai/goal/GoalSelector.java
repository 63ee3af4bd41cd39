// Stand-in for Minecraft's GoalSelector (the host is not available here): keeps goals by priority; each tick starts usable ones, stops finished ones, ticks running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<WrappedGoal> availableGoals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
        availableGoals.sort(Comparator.comparingInt(WrappedGoal::getPriority));
    }

    public void tick() {
        for (WrappedGoal w : List.copyOf(availableGoals)) {
            if (w.isRunning() && !w.getGoal().canContinueToUse()) w.stop();
        }
        // Every usable goal starts, unlike Minecraft, where goals sharing a control flag exclude
        // each other.
        for (WrappedGoal w : List.copyOf(availableGoals)) {
            if (!w.isRunning() && w.getGoal().canUse()) w.start();
        }
        for (WrappedGoal w : List.copyOf(availableGoals)) {
            if (w.isRunning()) w.getGoal().tick();
        }
    }
}
