// Stand-in for Minecraft's CommandSourceStack: only what cavegame calls.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    private final CommandSource source;
    public CommandSourceStack(CommandSource source) { this.source = source; }
    /**
     * Ignores broadcastToAdmins; Minecraft may also notify operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) { source.sendSystemMessage(message.get()); }
}
