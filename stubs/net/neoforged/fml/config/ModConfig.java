// Stand-in for NeoForge's ModConfig: only what cavegame calls.
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {}
    public enum Type { CLIENT, SERVER }
}
