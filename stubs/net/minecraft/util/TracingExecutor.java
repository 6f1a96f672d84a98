// Stand-in for Minecraft's TracingExecutor: only what cavegame calls.
package net.minecraft.util;

import java.util.concurrent.Executor;

public record TracingExecutor(Executor service) implements Executor {
    public Executor forName(String name) { return service; }
    @Override public void execute(Runnable task) { service.execute(task); }
}
