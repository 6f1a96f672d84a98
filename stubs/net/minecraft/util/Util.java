// Stand-in for Minecraft's Util: only what cavegame calls.
package net.minecraft.util;

import java.util.concurrent.ForkJoinPool;

public class Util {
    private static final TracingExecutor BACKGROUND = new TracingExecutor(ForkJoinPool.commonPool());
    public static TracingExecutor backgroundExecutor() { return BACKGROUND; }
}
