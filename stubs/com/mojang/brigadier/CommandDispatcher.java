// Stand-in for Minecraft's CommandDispatcher: only what cavegame calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();
    public void register(LiteralArgumentBuilder<S> command) { roots.put(command.getLiteral(), command); }
}
