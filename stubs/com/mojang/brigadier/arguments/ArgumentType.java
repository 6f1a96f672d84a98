// Stand-in for Minecraft's ArgumentType: only what cavegame calls.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {}
