// Stand-in for Minecraft's CommandSyntaxException: only what cavegame calls.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {}
