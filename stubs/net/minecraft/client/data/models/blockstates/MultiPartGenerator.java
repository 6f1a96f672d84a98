// Stand-in for Minecraft's MultiPartGenerator: only what cavegame calls.
package net.minecraft.client.data.models.blockstates;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class MultiPartGenerator implements BlockModelDefinitionGenerator {
    private final Block block;
    private final List<Map.Entry<Map<Property<?>, Comparable<?>>, MultiVariant>> parts = new ArrayList<>();
    private MultiPartGenerator(Block block) { this.block = block; }
    public static MultiPartGenerator multiPart(Block block) { return new MultiPartGenerator(block); }
    @Override public Block block() { return block; }
    public List<Map.Entry<Map<Property<?>, Comparable<?>>, MultiVariant>> parts() { return parts; }
    public MultiPartGenerator with(MultiVariant variant) { return with(Map.of(), variant); }
    public MultiPartGenerator with(Map<Property<?>, Comparable<?>> condition, MultiVariant variant) { parts.add(Map.entry(condition, variant)); return this; }
}
