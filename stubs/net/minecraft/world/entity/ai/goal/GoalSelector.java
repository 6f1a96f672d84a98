// Stand-in for Minecraft's GoalSelector: only what cavegame calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    public void addGoal(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
    public void removeAllGoals(Predicate<Goal> filter) {
        availableGoals.stream().filter(w -> filter.test(w.getGoal()) && w.isRunning()).forEach(WrappedGoal::stop);
        availableGoals.removeIf(w -> filter.test(w.getGoal()));
    }
    public void removeGoal(Goal goal) { removeAllGoals(g -> g == goal); }
    public Set<WrappedGoal> getAvailableGoals() { return availableGoals; }
    /**
     * No control flags can be disabled here, unlike Minecraft, where disabled flags keep goals
     * that use them from running.
     */
    public void tick() {
        for (WrappedGoal w : availableGoals)
            if (w.isRunning() && !w.canContinueToUse()) { w.stop(); lockedFlags.values().removeIf(o -> o == w); }
        for (WrappedGoal w : availableGoals) {
            if (w.isRunning() || !w.getFlags().stream().allMatch(f -> !lockedFlags.containsKey(f) || lockedFlags.get(f).canBeReplacedBy(w)) || !w.canUse()) continue;
            for (Goal.Flag f : w.getFlags()) { WrappedGoal old = lockedFlags.put(f, w); if (old != null) old.stop(); }
            w.start();
        }
        for (WrappedGoal w : availableGoals) if (w.isRunning()) w.tick();
    }
}
