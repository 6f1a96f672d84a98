// Stand-in for Minecraft's App: only what cavegame calls.
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {}
