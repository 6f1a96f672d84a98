// Stand-in for Minecraft's Identifier: only what cavegame calls.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import java.util.function.UnaryOperator;
import org.jspecify.annotations.Nullable;

public final class Identifier {
    public static final Codec<Identifier> CODEC = new Codec<>() {};
    private final String namespace;
    private final String path;
    private Identifier(String namespace, String path) { this.namespace = namespace; this.path = path; }
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        // Throws IllegalArgumentException, whereas Minecraft throws its own exception type.
        if (!valid(namespace, "[a-z0-9_.-]*") || !valid(path, "[a-z0-9_./-]*")) throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
        return new Identifier(namespace, path);
    }
    public static Identifier withDefaultNamespace(String path) { return fromNamespaceAndPath("minecraft", path); }
    public static @Nullable Identifier tryParse(String id) {
        int i = id.indexOf(':');
        // ":foo" keeps an empty namespace here, whereas Minecraft reads it as minecraft:foo.
        String ns = i >= 0 ? id.substring(0, i) : "minecraft", path = id.substring(i + 1);
        return valid(ns, "[a-z0-9_.-]*") && valid(path, "[a-z0-9_./-]*") ? new Identifier(ns, path) : null;
    }
    private static boolean valid(String s, String regex) { return s.matches(regex); }
    public String getNamespace() { return namespace; }
    public String getPath() { return path; }
    public Identifier withPath(UnaryOperator<String> op) { return fromNamespaceAndPath(namespace, op.apply(path)); }
    public Identifier withPrefix(String prefix) { return withPath(p -> prefix + p); }
    public String toDebugFileName() { return toString().replace('/', '_').replace(':', '_'); }
    public String toLanguageKey(String type) { return type + "." + namespace + "." + path; }
    @Override public boolean equals(Object o) { return o instanceof Identifier id && id.namespace.equals(namespace) && id.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
}
