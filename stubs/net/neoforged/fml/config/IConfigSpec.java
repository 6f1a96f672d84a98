// Stand-in for NeoForge's IConfigSpec: only what cavegame calls.
package net.neoforged.fml.config;

public interface IConfigSpec {}
