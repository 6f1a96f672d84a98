// Stand-in for Minecraft's PackOutput: only what cavegame calls.
package net.minecraft.data;

import java.nio.file.Path;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class PackOutput {
    private final Path outputFolder;
    public PackOutput(Path outputFolder) { this.outputFolder = outputFolder; }
    public PathProvider createPathProvider(Target target, String kind) { return new PathProvider(outputFolder.resolve(target.directory), kind); }
    /**
     * Only the registry id's path is used; Minecraft also puts the namespace first for registries
     * outside the minecraft namespace.
     */
    public PathProvider createRegistryElementsPathProvider(ResourceKey<? extends Registry<?>> registry) { return createPathProvider(Target.DATA_PACK, registry.identifier().getPath()); }
    public PathProvider createRegistryTagsPathProvider(ResourceKey<? extends Registry<?>> registry) { return createPathProvider(Target.DATA_PACK, "tags/" + registry.identifier().getPath()); }

    public enum Target {
        DATA_PACK("data"), RESOURCE_PACK("assets");
        final String directory;
        Target(String directory) { this.directory = directory; }
    }

    public static class PathProvider {
        private final Path root;
        private final String kind;
        PathProvider(Path root, String kind) { this.root = root; this.kind = kind; }
        public Path json(Identifier id) { return root.resolve(id.getNamespace()).resolve(kind).resolve(id.getPath() + ".json"); }
        public Path json(ResourceKey<?> key) { return json(key.identifier()); }
    }
}
