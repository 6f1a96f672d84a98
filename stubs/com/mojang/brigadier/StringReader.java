// Stand-in for Minecraft's StringReader: only what cavegame calls.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;
    public StringReader(String string) { this.string = string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public void skipWhitespace() { while (canRead() && string.charAt(cursor) == ' ') cursor++; }
    /**
     * Reads up to the next space, while Brigadier stops at any character other than letters,
     * digits and _-.+
     */
    public String readUnquotedString() { int start = cursor; while (canRead() && string.charAt(cursor) != ' ') cursor++; return string.substring(start, cursor); }
    public boolean readBoolean() throws CommandSyntaxException {
        String value = readUnquotedString();
        if (!value.equals("true") && !value.equals("false")) throw new CommandSyntaxException();
        return value.equals("true");
    }
}
