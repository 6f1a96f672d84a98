// Stand-in for Minecraft's QuadCollection: only what cavegame calls.
package net.minecraft.client.resources.model.geometry;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Direction;
import org.jspecify.annotations.Nullable;

public class QuadCollection {
    private final List<BakedQuad> unculled;
    private final Map<Direction, List<BakedQuad>> culled;
    private final int materialFlags;
    QuadCollection(List<BakedQuad> unculled, Map<Direction, List<BakedQuad>> culled) {
        this.unculled = unculled;
        this.culled = culled;
        int flags = 0;
        for (BakedQuad quad : unculled) flags |= quad.materialInfo().flags();
        for (List<BakedQuad> quads : culled.values()) for (BakedQuad quad : quads) flags |= quad.materialInfo().flags();
        this.materialFlags = flags;
    }
    public List<BakedQuad> getQuads(@Nullable Direction direction) { return direction == null ? unculled : culled.getOrDefault(direction, List.of()); }
    public int materialFlags() { return materialFlags; }
    public static class Builder {
        private final List<BakedQuad> unculled = new ArrayList<>();
        private final Map<Direction, List<BakedQuad>> culled = new EnumMap<>(Direction.class);
        public Builder addUnculledFace(BakedQuad quad) { unculled.add(quad); return this; }
        public Builder addCulledFace(Direction direction, BakedQuad quad) { culled.computeIfAbsent(direction, d -> new ArrayList<>()).add(quad); return this; }
        public QuadCollection build() { return new QuadCollection(List.copyOf(unculled), culled); }
    }
}
