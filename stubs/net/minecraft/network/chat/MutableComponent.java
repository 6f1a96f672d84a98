// Stand-in for Minecraft's MutableComponent: only what cavegame calls.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;
import org.jspecify.annotations.Nullable;

public class MutableComponent implements Component {
    private final String text;
    private final Object @Nullable [] args;
    MutableComponent(String text, Object @Nullable [] args) { this.text = text; this.args = args; }
    @Override public String getString() {
        if (args == null) return text;
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) resolved[i] = args[i] instanceof Component c ? c.getString() : args[i];
        // String.format throws on a bad pattern, whereas Minecraft's %s-only parser falls back to
        // the key.
        return String.format(Language.getInstance().getOrDefault(text), resolved);
    }
}
