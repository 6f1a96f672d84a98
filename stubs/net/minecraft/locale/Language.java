// Stand-in for Minecraft's Language: only what cavegame calls.
package net.minecraft.locale;

public abstract class Language {
    /**
     * Knows no keys; Minecraft's default instance loads bundled English strings.
     */
    private static volatile Language instance = new Language() {
        @Override public String getOrDefault(String key, String defaultValue) { return defaultValue; }
    };
    public static Language getInstance() { return instance; }
    public static void inject(Language language) { instance = language; }
    public abstract String getOrDefault(String key, String defaultValue);
    public String getOrDefault(String key) { return getOrDefault(key, key); }
}
