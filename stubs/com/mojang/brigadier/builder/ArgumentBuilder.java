// Stand-in for Minecraft's ArgumentBuilder: only what cavegame calls.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Command<S> command;
    protected abstract T getThis();
    public T then(ArgumentBuilder<S, ?> argument) { arguments.add(argument); return getThis(); }
    public T executes(Command<S> command) { this.command = command; return getThis(); }
    abstract boolean parse(StringReader reader, Map<String, Object> values) throws CommandSyntaxException;
    /**
     * Brigadier builders only build nodes for the dispatcher, but here each builder parses input
     * itself and tries its children in order.
     */
    public int execute(StringReader reader, S source, Map<String, Object> values) throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead() && command != null) return command.run(new CommandContext<>(source, values));
        for (ArgumentBuilder<S, ?> argument : arguments) if (reader.canRead() && argument.parse(reader, values)) return argument.execute(reader, source, values);
        throw new CommandSyntaxException();
    }
}
