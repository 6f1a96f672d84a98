// Stand-in for Minecraft's CommandDispatcher: only what cavegame calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();
    /**
     * Registering a literal again replaces it here, whereas Brigadier merges both into one node.
     */
    public void register(LiteralArgumentBuilder<S> command) { roots.put(command.getLiteral(), command); }
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        LiteralArgumentBuilder<S> root = roots.get(reader.readUnquotedString());
        if (root == null) throw new CommandSyntaxException();
        return root.execute(reader, source, new HashMap<>());
    }
}
