// Stand-in for Minecraft's ResourceManager: only what cavegame calls.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.resources.Identifier;

public interface ResourceManager {
    Optional<Resource> getResource(Identifier location);
    Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter);
    default InputStream open(Identifier location) throws IOException { return getResource(location).orElseThrow(() -> new FileNotFoundException(location.toString())).open(); }
}
