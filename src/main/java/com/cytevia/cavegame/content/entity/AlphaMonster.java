/*
 * Base class for hostile mobs that sets health 20, follow range 16 and a speed converted through
 * AlphaMobDefaults, and disables experience through both xpReward and shouldDropExperience. A
 * static light check decides spawns; its five-argument overload matches the spawn-rule predicate
 * shape, and alphaCanSpawn reuses it together with a space check. registerGoals installs floating,
 * wandering and looking, and gets targeting from the overridable createTargetGoal. Melee reach is
 * enforced here, but nothing in this class calls burnInDaylight.
 */
package com.cytevia.cavegame.content.entity;

import com.cytevia.cavegame.content.entity.ai.AlphaNearestPlayerTargetGoal;
import com.cytevia.cavegame.content.entity.ai.AlphaWanderGoal;
import com.cytevia.cavegame.world.spawn.AlphaSpawnRules;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;

/**
 * Shared rules for Alpha hostiles: no experience drops, light-based spawning, maximum health 20,
 * follow range 16, attack reach 2.5, nearest-player targeting and daylight ignition.
 */
public abstract class AlphaMonster extends Monster implements AlphaSpawnCheck {
    /**
     * The goal selector prefers lower numbers. FLOAT and TARGET both use 0 but live in different
     * selectors.
     */
    protected static final int FLOAT_PRIORITY = 0;
    protected static final int ATTACK_PRIORITY = 1;
    protected static final int WANDER_PRIORITY = 2;
    protected static final int LOOK_PRIORITY = 3;
    protected static final int TARGET_PRIORITY = 0;

    private static final double ALPHA_HEALTH = 20.0D;
    private static final double ALPHA_FOLLOW_RANGE = 16.0D;
    private static final float ALPHA_ATTACK_REACH = 2.5F;
    /**
     * Serves both as the spawn darkness cap and as the baseline for walk-target value.
     */
    private static final float DARKNESS_PREFERENCE = 0.5F;
    private static final float LOOK_AT_PLAYER_RANGE = 8.0F;
    /**
     * Sky light must not exceed a roll in 0..31, so full sky light 15 passes with chance 17/32.
     */
    private static final int SKY_LIGHT_SPAWN_BOUND = 32;
    /**
     * Local brightness must not exceed a roll in 0..7: 0 always passes, 7 passes 1 in 8, and 8 or
     * more never passes.
     */
    private static final int BLOCK_LIGHT_SPAWN_BOUND = 8;
    private static final float BURN_BRIGHTNESS_THRESHOLD = 0.5F;
    private static final float BURN_CHANCE_SCALE = 30.0F;
    private static final float BURN_BRIGHTNESS_OFFSET = 0.4F;
    private static final float BURN_BRIGHTNESS_FACTOR = 2.0F;
    private static final int DAYLIGHT_BURN_TICKS = 300;

    protected AlphaMonster(EntityType<? extends AlphaMonster> type, Level level) {
        super(type, level);
        this.xpReward = 0;
    }

    @Override
    public boolean shouldDropExperience() {
        return false;
    }

    public static AttributeSupplier.Builder createAlphaMonsterAttributes(float alphaMoveSpeed, double attackDamage) {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, ALPHA_HEALTH)
                .add(Attributes.FOLLOW_RANGE, ALPHA_FOLLOW_RANGE)
                .add(Attributes.MOVEMENT_SPEED, AlphaMobDefaults.movementSpeed(alphaMoveSpeed))
                .add(Attributes.ATTACK_DAMAGE, attackDamage);
    }

    public static boolean checkAlphaMonsterSpawnRules(EntityType<? extends Mob> type, ServerLevelAccessor level, EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        return checkAlphaMonsterSpawnRules(level, pos, random);
    }

    /**
     * Refuses spawns on peaceful and in light: random skylight and block-light rolls, then a darkness cap.
     */
    public static boolean checkAlphaMonsterSpawnRules(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
        // Peaceful is refused before any random roll is drawn.
        if (level.getDifficulty() == Difficulty.PEACEFUL) {
            return false;
        }
        if (level.getBrightness(LightLayer.SKY, pos) > random.nextInt(SKY_LIGHT_SPAWN_BOUND)) {
            return false;
        }
        // Both the block-light roll and the darkness cap must pass.
        return level.getMaxLocalRawBrightness(pos) <= random.nextInt(BLOCK_LIGHT_SPAWN_BOUND)
                && level.getLightLevelDependentMagicValue(pos) <= DARKNESS_PREFERENCE;
    }

    @Override
    public boolean alphaCanSpawn(ServerLevel level) {
        // Uses the entity's own position and random, plus the space check from AlphaSpawnRules.
        return checkAlphaMonsterSpawnRules(level, blockPosition(), this.random) && AlphaSpawnRules.hasSpawnSpace(level, this);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(FLOAT_PRIORITY, new FloatGoal(this));
        this.goalSelector.addGoal(WANDER_PRIORITY, new AlphaWanderGoal(this));
        this.goalSelector.addGoal(LOOK_PRIORITY, new LookAtPlayerGoal(this, Player.class, LOOK_AT_PLAYER_RANGE));
        // Looking at a player and looking around share priority 3.
        this.goalSelector.addGoal(LOOK_PRIORITY, new RandomLookAroundGoal(this));
        // registerGoals runs inside the Mob constructor, so an override of createTargetGoal cannot
        // rely on subclass fields being set yet.
        this.targetSelector.addGoal(TARGET_PRIORITY, createTargetGoal());
    }

    /**
     * Targets the nearest player.
     */
    protected AlphaNearestPlayerTargetGoal createTargetGoal() {
        return new AlphaNearestPlayerTargetGoal(this);
    }

    /**
     * Brightness-driven pathfinding preference: darker tiles have greater value.
     */
    public float getWalkTargetValue(BlockPos pos, LevelReader level) {
        // Positive in darkness and negative in bright spots: a magic value of 0.2 gives 0.3, and
        // 0.9 gives −0.4.
        return DARKNESS_PREFERENCE - level.getLightLevelDependentMagicValue(pos);
    }

    @Override
    public boolean isWithinMeleeAttackRange(LivingEntity target) {
        // Measured between entity positions and must be strictly below 2.5.
        if (this.distanceTo(target) >= ALPHA_ATTACK_REACH) {
            return false;
        }

        AABB own = this.getBoundingBox();
        AABB other = target.getBoundingBox();
        // The boxes must also overlap vertically; boxes that only touch do not count.
        return other.maxY > own.minY && other.minY < own.maxY;
    }

    /**
     * Randomly sets the mob on fire when it stands in bright daylight under open sky.
     */
    protected final void burnInDaylight() {
        // Only the server burns mobs, and only while it is bright outside.
        if (this.level().isClientSide() || !this.level().isBrightOutside()) {
            return;
        }

        float brightness = this.getLightLevelDependentMagicValue();
        // The chance per call is (b − 0.4) × 2 / 30: at brightness 1.0 it is 0.04, and just over
        // 0.5 it is about 0.0067. The sky must also be visible from the block holding the mob's
        // position.
        if (brightness > BURN_BRIGHTNESS_THRESHOLD && this.random.nextFloat() * BURN_CHANCE_SCALE < (brightness - BURN_BRIGHTNESS_OFFSET) * BURN_BRIGHTNESS_FACTOR && this.level().canSeeSky(BlockPos.containing(this.getX(), this.getY(), this.getZ()))) {
            // 300 ticks of fire, which is 15 seconds at 20 ticks per second.
            this.setRemainingFireTicks(DAYLIGHT_BURN_TICKS);
        }
    }
}
