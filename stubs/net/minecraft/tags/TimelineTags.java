// Stand-in for Minecraft's TimelineTags: only what cavegame calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.timeline.Timeline;

public final class TimelineTags {
    public static final TagKey<Timeline> IN_OVERWORLD = TagKey.create(Registries.TIMELINE, Identifier.withDefaultNamespace("in_overworld"));
    private TimelineTags() {}
}
