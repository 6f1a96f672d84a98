// Stand-in for Minecraft's FormattedCharSequence: only what cavegame calls.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence {
    boolean accept(FormattedCharSink sink);
    static FormattedCharSequence forward(String text, Style style) {
        return sink -> {
            // Lone surrogates pass through unchanged here, while Minecraft's decoder replaces them
            // with U+FFFD.
            for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) if (!sink.accept(i, style, text.codePointAt(i))) return false;
            return true;
        };
    }
}
