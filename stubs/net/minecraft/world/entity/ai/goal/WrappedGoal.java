// Stand-in for Minecraft's WrappedGoal: only what cavegame calls.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean isRunning;
    /**
     * Unlike Minecraft, the flags are copied once and requiresUpdateEveryTick is not delegated, so
     * it stays false.
     */
    public WrappedGoal(int priority, Goal goal) { this.priority = priority; this.goal = goal; setFlags(goal.getFlags()); }
    public boolean canBeReplacedBy(WrappedGoal other) { return isInterruptable() && other.getPriority() < priority; }
    public boolean canUse() { return goal.canUse(); }
    public boolean canContinueToUse() { return goal.canContinueToUse(); }
    public boolean isInterruptable() { return goal.isInterruptable(); }
    public void start() { if (!isRunning) { isRunning = true; goal.start(); } }
    public void stop() { if (isRunning) { isRunning = false; goal.stop(); } }
    public void tick() { goal.tick(); }
    public boolean isRunning() { return isRunning; }
    public int getPriority() { return priority; }
    public Goal getGoal() { return goal; }
}
