// Stand-in for Minecraft's K1: only what cavegame calls.
package com.mojang.datafixers.kinds;

public interface K1 {}
