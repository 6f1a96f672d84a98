// Stand-in for Minecraft's DataGenerator: only what cavegame calls.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();
    public DataGenerator(Path outputFolder) { packOutput = new PackOutput(outputFolder); }
    public PackOutput getPackOutput() { return packOutput; }
    /**
     * Outputs go into the returned map, not to disk as in Minecraft.
     */
    public Map<Path, Object> run() { Map<Path, Object> out = new LinkedHashMap<>(); for (DataProvider p : providers) p.run(out::put).join(); return out; }
    public <T extends DataProvider> T addProvider(boolean run, T provider) { if (run) providers.add(provider); return provider; }
}
