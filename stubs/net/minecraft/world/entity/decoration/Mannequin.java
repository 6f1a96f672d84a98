// Stand-in for Minecraft's Mannequin: only what cavegame calls.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Mannequin extends Avatar {
    public Mannequin(EntityType<Mannequin> type, Level level) { super(type, level); }
}
