/*
 * Base for passive mobs that give no experience, share follow-range and speed attributes, and
 * prefer grass. The same grass-and-light test is used by the static spawn rule, by walk-target
 * scoring and by the instance spawn check, which also requires free space. Goals run with floating
 * first, then wandering, then looking around.
 */
package com.cytevia.cavegame.content.entity;

import com.cytevia.cavegame.content.entity.ai.AlphaWanderGoal;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.world.spawn.AlphaSpawnRules;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class AlphaAnimal extends PathfinderMob implements AlphaSpawnCheck {
    protected static final int FLOAT_PRIORITY = 0;
    protected static final int WANDER_PRIORITY = 1;
    protected static final int LOOK_PRIORITY = 2;
    public static final float ALPHA_MOVE_SPEED = 0.7F;
    public static final double ALPHA_HEALTH = 10.0;
    private static final double ALPHA_FOLLOW_RANGE = 16.0;
    private static final float LOOK_AT_PLAYER_RANGE = 8.0F;
    private static final float GRASS_WALK_TARGET_VALUE = 10.0F;
    private static final float LIGHT_WALK_TARGET_OFFSET = 0.5F;
    private static final int MIN_SPAWN_BLOCK_LIGHT = 8;
    private static final int ALPHA_AMBIENT_SOUND_INTERVAL = 120;

    protected AlphaAnimal(EntityType<? extends AlphaAnimal> type, Level level) {
        super(type, level);
        // Together with shouldDropExperience returning false, this means kills yield no
        // experience.
        xpReward = 0;
    }

    /**
     * The caller chooses the health, for instance ALPHA_HEALTH for 10 points, while follow range
     * and speed are the same for every animal.
     */
    public static AttributeSupplier.Builder createAlphaAnimalAttributes(double health) {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, health)
                .add(Attributes.FOLLOW_RANGE, ALPHA_FOLLOW_RANGE)
                .add(Attributes.MOVEMENT_SPEED, AlphaMobDefaults.movementSpeed(ALPHA_MOVE_SPEED));
    }

    // Animals spawn only on grass and in sufficient light.
    public static boolean checkAlphaAnimalSpawnRules(EntityType<? extends Mob> type, ServerLevelAccessor level,
                                                     EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        // The light test is strict: a brightness of 8 fails and 9 or more passes.
        return standsOnGrass(level, pos) && level.getMaxLocalRawBrightness(pos) > MIN_SPAWN_BLOCK_LIGHT;
    }

    private static boolean standsOnGrass(LevelReader level, BlockPos pos) {
        // Tests the block under pos, so pos is where the mob's feet would be.
        return level.getBlockState(pos.below()).is(CaveGameBlocks.GRASS.get());
    }

    @Override
    public boolean shouldDropExperience() {
        return false;
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(FLOAT_PRIORITY, new FloatGoal(this));
        this.goalSelector.addGoal(WANDER_PRIORITY, new AlphaWanderGoal(this));
        // The two look goals share priority 2, so whichever is running is not interrupted by the
        // other.
        this.goalSelector.addGoal(LOOK_PRIORITY, new LookAtPlayerGoal(this, Player.class, LOOK_AT_PLAYER_RANGE));
        this.goalSelector.addGoal(LOOK_PRIORITY, new RandomLookAroundGoal(this));
    }

    @Override
    public float getWalkTargetValue(BlockPos pos, LevelReader level) {
        // Grass scores 10, while any other block scores its light-dependent brightness, at most 1,
        // minus 0.5. Wandering therefore strongly favours grass and, off grass, brighter spots.
        return standsOnGrass(level, pos) ? GRASS_WALK_TARGET_VALUE : level.getLightLevelDependentMagicValue(pos) - LIGHT_WALK_TARGET_OFFSET;
    }

    @Override
    public int getAmbientSoundInterval() {
        return ALPHA_AMBIENT_SOUND_INTERVAL;
    }

    @Override
    public boolean alphaCanSpawn(ServerLevel level) {
        // Repeats the static rule at the mob's current block and adds a space check, for spawn
        // decisions made on an existing instance.
        BlockPos pos = blockPosition();
        return standsOnGrass(level, pos)
                && level.getMaxLocalRawBrightness(pos) > MIN_SPAWN_BLOCK_LIGHT
                && AlphaSpawnRules.hasSpawnSpace(level, this);
    }
}
