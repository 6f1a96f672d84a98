/*
 * Drives a mob spawner on both sides. serverTick counts delay down only while a live player is
 * within 16 blocks, then calls trySpawn, which makes up to four placement attempts; each is
 * checked against AlphaSpawnRules and a cap on nearby mobs of the same type. clientTick runs its
 * own copy of delay to spin faster as the countdown nears zero and to emit smoke and flame.
 * entityType and delay are saved and also sent to clients in the update packet, and
 * getOrCreateDisplayEntity keeps one cached entity of the current type.
 */
package com.cytevia.cavegame.content.blockentity;

import com.cytevia.cavegame.registry.CaveGameBlockEntities;
import com.cytevia.cavegame.registry.CaveGameEntities;
import com.cytevia.cavegame.world.spawn.AlphaSpawnRules;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

/**
 * Alpha-style mob spawner: while a player is within 16 blocks it counts down
 * a 200-799 tick delay, then tries to spawn its mob around the block, giving
 * up while 6 or more of that mob are already nearby.
 */
public class AlphaMobSpawnerBlockEntity extends BlockEntity {
    private static final String ENTITY_ID_TAG = "EntityId";
    private static final String DELAY_TAG = "Delay";

    private static final int INITIAL_DELAY = 20;
    /**
     * A delay of -1 loaded from saved data makes the next server tick draw a fresh random delay.
     */
    private static final int UNSET_DELAY = -1;
    private static final int MIN_DELAY = 200;         // 10s at 20 t/s
    /**
     * nextInt(600) yields 0 to 599, so resetDelay picks a delay from 200 to 799 ticks.
     */
    private static final int DELAY_SPREAD = 600;      // up to 30s more
    private static final int SPAWN_ATTEMPTS = 4;
    private static final int MAX_NEARBY = 6;
    private static final double PLAYER_RANGE = 16.0;
    private static final double SPAWN_SPREAD = 4.0;   // spawns land up to 4 blocks out
    private static final int VERTICAL_SPREAD = 3;
    private static final int VERTICAL_OFFSET = 1;
    private static final double NEARBY_HORIZONTAL = 8.0;
    private static final double NEARBY_VERTICAL = 4.0;

    /**
     * The spin step per client tick is 1000 / (delay + 200) degrees: 5 at delay 0, and 1 at delay
     * 800.
     */
    private static final double SPIN_NUMERATOR = 1000.0;
    private static final double SPIN_DENOMINATOR_OFFSET = 200.0;
    private static final double FULL_TURN = 360.0;
    private static final int SUCCESS_PARTICLES = 20;
    private static final double SUCCESS_PARTICLE_SPREAD = 2.0;

    /**
     * Stays a zombie until loadAdditional or setEntityType changes it.
     */
    private EntityType<?> entityType = CaveGameEntities.ZOMBIE.get();
    private int delay = INITIAL_DELAY;
    private double spin;
    private double previousSpin;
    /**
     * Cached so calls reuse the same entity instance; cleared when the type changes.
     */
    private @Nullable Entity displayEntity;

    public AlphaMobSpawnerBlockEntity(BlockPos pos, BlockState state) {
        super(CaveGameBlockEntities.MOB_SPAWNER.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, AlphaMobSpawnerBlockEntity spawner) {
        // Without a player in range nothing counts down, so the timer pauses instead of resetting.
        if (!(level instanceof ServerLevel serverLevel) || !spawner.isNearPlayer()) {
            return;
        }
        if (spawner.delay == UNSET_DELAY) {
            spawner.resetDelay();
        }
        // Spawning happens on the tick where delay is already 0, not on the tick it reaches 0.
        if (spawner.delay > 0) {
            spawner.delay--;
            return;
        }
        // trySpawn resets delay only when something spawns or the area is full; if create fails or
        // every placement fails, delay stays 0 and the next tick tries again.
        spawner.trySpawn(serverLevel);
    }

    public static void clientTick(Level level, BlockPos pos, BlockState state, AlphaMobSpawnerBlockEntity spawner) {
        // previousSpin is still copied, so both angles match and the spinner stays still.
        if (!spawner.isNearPlayer()) {
            spawner.previousSpin = spawner.spin;
            return;
        }

        // Each particle lands at a random point inside the block's unit cube.
        RandomSource random = level.getRandom();
        level.addParticle(ParticleTypes.SMOKE, pos.getX() + random.nextFloat(), pos.getY() + random.nextFloat(),
                pos.getZ() + random.nextFloat(), 0.0, 0.0, 0.0);
        level.addParticle(ParticleTypes.FLAME, pos.getX() + random.nextFloat(), pos.getY() + random.nextFloat(),
                pos.getZ() + random.nextFloat(), 0.0, 0.0, 0.0);

        spawner.previousSpin = spawner.spin;
        spawner.spin = (spawner.spin + SPIN_NUMERATOR / (spawner.delay + SPIN_DENOMINATOR_OFFSET)) % FULL_TURN;
        // The client's delay triggers no spawn, so at 0 it restarts at MIN_DELAY to keep the spin
        // speed cycling.
        if (spawner.delay > 0) {
            spawner.delay--;
        } else {
            spawner.delay = MIN_DELAY;
        }
    }

    public EntityType<?> getEntityType() {
        return this.entityType;
    }

    public void setEntityType(EntityType<?> entityType) {
        this.entityType = entityType;
        // Dropping the cache makes the next getOrCreateDisplayEntity call build an entity of the
        // new type.
        this.displayEntity = null;
        setChanged();
    }

    public float getSpin() {
        return (float) this.spin;
    }

    public float getPreviousSpin() {
        return (float) this.previousSpin;
    }

    public @Nullable Entity getOrCreateDisplayEntity(Level level) {
        // The type check also rebuilds the cache after loadAdditional replaces entityType, which
        // does not clear it.
        if (this.displayEntity == null || this.displayEntity.getType() != this.entityType) {
            // create may return null; null is then cached and returned.
            this.displayEntity = this.entityType.create(level, EntitySpawnReason.SPAWNER);
        }
        return this.displayEntity;
    }

    private boolean isNearPlayer() {
        BlockPos pos = getBlockPos();
        // Distance is measured from the block centre, and with no level the spawner counts as
        // having no player near.
        return this.level != null && this.level.hasNearbyAlivePlayer(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, PLAYER_RANGE);
    }

    private void resetDelay() {
        // level is dereferenced directly; this is only reached from the server tick path, where a
        // level is present.
        this.delay = MIN_DELAY + this.level.getRandom().nextInt(DELAY_SPREAD);
        setChanged();
    }

    private void trySpawn(ServerLevel level) {
        RandomSource random = level.getRandom();
        BlockPos pos = getBlockPos();

        // A successful attempt resets delay, but the loop continues, so one trigger can place up
        // to four mobs, each checked against the cap in its own attempt.
        for (int attempt = 0; attempt < SPAWN_ATTEMPTS; attempt++) {
            // A type that creates no Mob ends the whole trigger without resetting delay.
            Mob mob = this.entityType.create(level, EntitySpawnReason.SPAWNER) instanceof Mob created ? created : null;
            if (mob == null) {
                return;
            }
            // A 1x1x1 block box grown 8 horizontally and 4 vertically gives a 17x9x17 region.
            AABB nearby = new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1)
                    .inflate(NEARBY_HORIZONTAL, NEARBY_VERTICAL, NEARBY_HORIZONTAL);
            // Six or more discards the unplaced mob and restarts the full random delay.
            if (level.getEntities(this.entityType, nearby, entity -> true).size() >= MAX_NEARBY) {
                mob.discard();
                resetDelay();
                return;
            }

            // The difference of two uniform values gives -4 to 4 blocks, centred on the block's
            // minimum x rather than its centre.
            double spawnX = pos.getX() + (random.nextDouble() - random.nextDouble()) * SPAWN_SPREAD;
            // nextInt(3) - 1 gives a vertical offset of -1, 0 or 1.
            double spawnY = pos.getY() + random.nextInt(VERTICAL_SPREAD) - VERTICAL_OFFSET;
            double spawnZ = pos.getZ() + (random.nextDouble() - random.nextDouble()) * SPAWN_SPREAD;
            mob.snapTo(spawnX, spawnY, spawnZ, random.nextFloat() * 360.0F, 0.0F);

            // A failed placement discards this mob, and the next attempt builds a fresh one.
            if (!AlphaSpawnRules.canSpawnAt(level, mob)) {
                mob.discard();
                continue;
            }
            level.addFreshEntity(mob);
            // sendParticles emits 20 smoke and flame pairs from the server, within a 2-block cube
            // around the block centre.
            for (int particle = 0; particle < SUCCESS_PARTICLES; particle++) {
                double particleX = pos.getX() + 0.5 + (random.nextFloat() - 0.5) * SUCCESS_PARTICLE_SPREAD;
                double particleY = pos.getY() + 0.5 + (random.nextFloat() - 0.5) * SUCCESS_PARTICLE_SPREAD;
                double particleZ = pos.getZ() + 0.5 + (random.nextFloat() - 0.5) * SUCCESS_PARTICLE_SPREAD;
                level.sendParticles(ParticleTypes.SMOKE, particleX, particleY, particleZ, 1, 0.0, 0.0, 0.0, 0.0);
                level.sendParticles(ParticleTypes.FLAME, particleX, particleY, particleZ, 1, 0.0, 0.0, 0.0, 0.0);
            }
            mob.spawnAnim();
            resetDelay();
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A missing or unparsable id, or one absent from the registry, leaves entityType
        // unchanged.
        Identifier id = Identifier.tryParse(input.getStringOr(ENTITY_ID_TAG, ""));
        if (id != null) {
            BuiltInRegistries.ENTITY_TYPE.getOptional(id).ifPresent(type -> this.entityType = type);
        }
        // A missing delay defaults to INITIAL_DELAY, 20 ticks.
        this.delay = input.getShortOr(DELAY_TAG, (short) INITIAL_DELAY);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // The registry key is written as a string so loadAdditional can parse it back with
        // tryParse.
        output.putString(ENTITY_ID_TAG, BuiltInRegistries.ENTITY_TYPE.getKey(this.entityType).toString());
        output.putShort(DELAY_TAG, (short) this.delay);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /**
     * Sending the saved custom data gives clients entityType and delay, which clientTick uses for
     * the spin speed.
     */
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveCustomOnly(registries);
    }
}
