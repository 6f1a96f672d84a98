/*
 * Implements a fire block that ages on a scheduled tick, spreads into burnable neighbours and into
 * air cells next to fuel, and removes itself when it loses support or fuel. Placement and shape
 * updates pass through withFlames, which sets face flags only for fire that rests on neither solid
 * nor burnable ground. onPlace either opens a portal, removes unsupported fire, or starts the tick
 * chain that burn re-arms on every step. Two tables drive the odds: encouragement says how readily
 * air beside a block ignites, and burnOdds says how readily the block itself is consumed. Burned
 * TNT is passed to AlphaTntBlock.ignite, entities inside are set alight, and animateTick adds
 * client-side sound and smoke.
 */
package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.content.portal.AlphaPortalShape;
import com.cytevia.cavegame.registry.CaveGameBlocks;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.InsideBlockEffectType;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.redstone.Orientation;

import org.jspecify.annotations.Nullable;

/**
 * Alpha-style fire: ages every tick, spreads to adjacent flammable blocks and to nearby air next to fuel,
 * dies out when nothing flammable is around, and ignites TNT it burns (via AlphaTntBlock).
 *
 * The face booleans mark which sides have a burnable neighbour; they drive the flame faces and side smoke.
 */
public class AlphaFireBlock extends AlphaBlock {
    /**
     * Advances by one per burn step until it reaches MAX_AGE, then stays there; burnout, spreading
     * and unsupported-fire removal all read it.
     */
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 15);
    public static final BooleanProperty UP = BlockStateProperties.UP;
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
    public static final BooleanProperty EAST = BlockStateProperties.EAST;
    public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
    public static final BooleanProperty WEST = BlockStateProperties.WEST;

    private static final int MAX_AGE = 15;
    /**
     * Game ticks between burn steps; both onPlace and burn schedule with this delay.
     */
    private static final int TICK_DELAY = 10;
    /**
     * Fire on solid ground with no fuel neighbour survives only while its age is at most this
     * value.
     */
    private static final int UNSUPPORTED_MAX_AGE = 3;
    private static final int BURNOUT_CHANCE_IN = 4;
    private static final int SPREAD_MIN_AGE = 2;
    private static final int ALPHA_SWEEP_SAMPLES_PER_CHUNK = 80;
    private static final int ALPHA_CHUNK_BLOCK_COUNT = 16 * 16 * 128; // Alpha's slice covered all 128 Y levels
    /**
     * Fully aged fire that is not standing on fuel has a one-in-163 chance per step to go out.
     */
    private static final int BURNOUT_CHANCE_PER_TICK_IN = 163;
    /**
     * Upper bounds for nextInt in tryCatchFire, so a larger bound means a smaller chance: planks
     * (burn odds 20) beside the fire catch with 20/300, one in 15 per roll, but 20/200 when
     * directly below.
     */
    private static final int CATCH_CHANCE_SIDE = 300;
    private static final int CATCH_CHANCE_BELOW = 200;
    private static final int CATCH_CHANCE_ABOVE = 250;
    private static final int EXTINGUISH_CHANCE_IN = 2;
    /**
     * The area spread covers one layer below to four above; base odds are 100, plus 100 for each
     * layer above the first.
     */
    private static final int AREA_SPREAD_BASE_ODDS = 100;
    private static final int AREA_SPREAD_HEIGHT_PENALTY = 100;
    private static final int AREA_SPREAD_DOWN = 1;
    private static final int AREA_SPREAD_UP = 4;
    private static final float BURN_SECONDS = 15.0f;
    private static final float CONTACT_DAMAGE = 1.0f;
    private static final int AMBIENT_SOUND_CHANCE_IN = 24;
    private static final int SIDE_SMOKE_COUNT = 2;
    private static final int TOP_SMOKE_COUNT = 3;

    public AlphaFireBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
        // New fire starts at age 0 with every face flag cleared; placement and onPlace then
        // compute the real flags.
        registerDefaultState(stateDefinition.any()
            .setValue(AGE, 0)
            .setValue(UP, false)
            .setValue(NORTH, false)
            .setValue(EAST, false)
            .setValue(SOUTH, false)
            .setValue(WEST, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // All six properties must be registered here, because setValue on a property the state
        // does not have throws.
        builder.add(AGE, UP, NORTH, EAST, SOUTH, WEST);
    }

    /**
     * When the fire rests on neither a solid nor a burnable block, each face flag is set if the neighbour
     * on that side can burn; otherwise all face flags are cleared.
     */
    private static BlockState withFlames(BlockState base, BlockGetter level, BlockPos pos) {
        // Only the block below decides which branch runs, so fire standing on planks keeps every
        // flag false even with fuel beside it.
        BlockState below = level.getBlockState(pos.below());
        if (!below.isSolidRender() && !canBurn(below)) {
            return base
                .setValue(UP, canBurn(level.getBlockState(pos.above())))
                .setValue(NORTH, canBurn(level.getBlockState(pos.north())))
                .setValue(EAST, canBurn(level.getBlockState(pos.east())))
                .setValue(SOUTH, canBurn(level.getBlockState(pos.south())))
                .setValue(WEST, canBurn(level.getBlockState(pos.west())));
        }
        // Clearing every flag here also drops flags left over from an earlier shape when the block
        // below becomes solid or burnable.
        return base
            .setValue(UP, false)
            .setValue(NORTH, false)
            .setValue(EAST, false)
            .setValue(SOUTH, false)
            .setValue(WEST, false);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Flags come from the neighbours of the clicked position, where the fire will be placed.
        return withFlames(defaultBlockState(), context.getLevel(), context.getClickedPos());
    }

    /**
     * Recomputes the face flags whenever a neighbour changes.
     */
    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                  Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState,
                                  RandomSource random) {
        // The direction of the changed neighbour is ignored; all five flags are rebuilt from the
        // level. Survival is not checked here; neighborChanged removes unsupported fire.
        return withFlames(state, level, pos);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // burn rewrites this block every step to raise the age, which also calls onPlace;
        // returning here keeps those updates from scheduling extra ticks or searching for portals
        // again.
        if (oldState.is(this)) {
            return;
        }
        // Fire lit inside an empty frame in the overworld or the alpha level opens a portal instead.
        if (inPortalDimension(level)) {
            // Only the X axis is searched for an empty frame.
            Optional<AlphaPortalShape> portal = AlphaPortalShape.findEmptyPortalShape(level, pos, Direction.Axis.X);
            if (portal.isPresent()) {
                // The portal blocks replace the fire, so no tick is scheduled for it.
                portal.get().createPortalBlocks(level);
                return;
            }
        }
        // Fire placed without support or fuel goes out immediately.
        if (!state.canSurvive(level, pos)) {
            level.removeBlock(pos, false);
            return;
        }
        // The tick is scheduled even when the face flags didn't change.
        BlockState withFlames = withFlames(state, level, pos);
        // The identity comparison works because setValue returns the existing state when a value
        // is unchanged, so an unchanged result is the same object and no block update is sent.
        if (withFlames != state) {
            level.setBlock(pos, withFlames, Block.UPDATE_CLIENTS);
        }
        // Starts the tick chain; every burn call schedules the next step itself.
        level.scheduleTick(pos, this, TICK_DELAY);
    }

    private static boolean inPortalDimension(Level level) {
        return level.dimension() == Level.OVERWORLD || level.dimension() == CaveGameIds.ALPHA_LEVEL;
    }

    // Fire needs a solid block below or something flammable next to it.
    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Uses the same six neighbours as hasFlammableNeighbor, so fire can hang in the air beside
        // a log or on a wall of planks.
        return level.getBlockState(pos.below()).isSolidRender() || hasFlammableNeighbor(level, pos);
    }

    // Removes the fire on the server as soon as a neighbour change leaves it unsupported.
    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block,
                                   @Nullable Orientation orientation, boolean movedByPiston) {
        // Removal runs only on the server; the client sees it through the usual block sync.
        if (!level.isClientSide() && !state.canSurvive(level, pos)) {
            level.removeBlock(pos, false);
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        burn(state, level, pos, random);
    }

    /**
     * One fire step: ageing, burnout and spreading.
     */
    private void burn(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // A scheduled tick can still arrive after the fire has been removed or replaced, so
        // nothing happens unless this block is still in place.
        if (!level.getBlockState(pos).is(this)) {
            return;
        }
        // Every later check uses the age read before the increment: a fire stored at 3 is written
        // as 4 but spreads or dies this step as age 3.
        int age = state.getValue(AGE);
        if (age < MAX_AGE) {
            level.setBlock(pos, state.setValue(AGE, age + 1), Block.UPDATE_CLIENTS);
        }
        // The next step is scheduled before any removal below; after a removal the check at the
        // top of this method ends that tick.
        level.scheduleTick(pos, this, TICK_DELAY);

        if (!hasFlammableNeighbor(level, pos)) {
            // Without fuel, fire off solid ground dies at once. On solid ground it lasts through
            // ages 0 to 3 and is removed on the step that reads age 4, about 50 game ticks after
            // placement at the 10-tick delay.
            if (!level.getBlockState(pos.below()).isSolidRender() || age > UNSUPPORTED_MAX_AGE) {
                level.removeBlock(pos, false);
            }
            return;
        }

        // Only fire that has reached full age and is not burning on fuel can burn out here.
        if (!canBurn(level.getBlockState(pos.below())) && age == MAX_AGE && random.nextInt(BURNOUT_CHANCE_PER_TICK_IN) == 0) {
            level.removeBlock(pos, false);
            return;
        }

        // Spreading happens only at even ages above 2, that is 4, 6, 8, 10, 12 and 14. Age 15 is
        // odd, so a fully aged fire stops spreading and only waits for burnout.
        if (age % 2 != 0 || age <= SPREAD_MIN_AGE) {
            return;
        }

        // Each face gets its own roll; below uses a smaller bound than the sides, so fire eats
        // downward more readily than sideways.
        tryCatchFire(level, pos.east(), CATCH_CHANCE_SIDE, random);
        tryCatchFire(level, pos.west(), CATCH_CHANCE_SIDE, random);
        tryCatchFire(level, pos.below(), CATCH_CHANCE_BELOW, random);
        tryCatchFire(level, pos.above(), CATCH_CHANCE_ABOVE, random);
        tryCatchFire(level, pos.north(), CATCH_CHANCE_SIDE, random);
        tryCatchFire(level, pos.south(), CATCH_CHANCE_SIDE, random);

        // One mutable cursor is reused for every cell, so the position is copied with immutable()
        // before it is handed to setBlockAndUpdate.
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // The box is 3 by 3 horizontally and six layers high, 54 cells, of which the
                // fire's own cell is skipped, leaving 53 candidates.
                for (int dy = -AREA_SPREAD_DOWN; dy <= AREA_SPREAD_UP; dy++) {
                    if (dx == 0 && dy == 0 && dz == 0) {
                        continue;
                    }
                    int odds = AREA_SPREAD_BASE_ODDS;
                    // Layers 0 and 1 keep the base odds of 100; layer 4 gets 100 + 3 * 100 = 400,
                    // so high cells ignite far less often.
                    if (dy > 1) {
                        odds += (dy - 1) * AREA_SPREAD_HEIGHT_PENALTY;
                    }
                    cursor.setWithOffset(pos, dx, dy, dz);
                    int ignite = igniteOddsAround(level, cursor);
                    // The comparison includes equality, so an air cell next to wool (30) at base
                    // odds catches with 31 out of 100. The new fire starts at age 0, and its
                    // onPlace sets its flags and schedules its own tick.
                    if (ignite > 0 && random.nextInt(odds) <= ignite) {
                        level.setBlockAndUpdate(cursor.immutable(), defaultBlockState());
                    }
                }
            }
        }
    }

    /**
     * Gives a neighbouring block a chance to burn: it becomes fire or is destroyed outright.
     * Burned TNT is ignited.
     */
    private void tryCatchFire(ServerLevel level, BlockPos pos, int chance, RandomSource random) {
        // Blocks with burn odds 0 can never pass the roll, since nextInt is never below zero.
        BlockState state = level.getBlockState(pos);
        int odds = burnOdds(state);
        if (random.nextInt(chance) < odds) {
            // TNT is checked before the block is replaced
            boolean isTnt = state.getBlock() instanceof AlphaTntBlock;
            // On a successful roll the block becomes new fire or turns to air, with even chances.
            if (random.nextInt(2) == 0) {
                level.setBlockAndUpdate(pos, defaultBlockState());
            } else {
                level.removeBlock(pos, false);
            }
            // Ignition comes after the block has already been replaced or removed.
            if (isTnt) {
                AlphaTntBlock.ignite(level, pos);
            }
        }
    }

    // Highest encouragement among the six neighbours of an air block; 0 if the block isn't air.
    private int igniteOddsAround(LevelReader level, BlockPos pos) {
        // Example: an air cell with a log below (5) and leaves at its side (30) returns 30.
        if (!level.getBlockState(pos).isAir()) {
            return 0;
        }
        int odds = 0;
        odds = Math.max(odds, encouragement(level.getBlockState(pos.east())));
        odds = Math.max(odds, encouragement(level.getBlockState(pos.west())));
        odds = Math.max(odds, encouragement(level.getBlockState(pos.below())));
        odds = Math.max(odds, encouragement(level.getBlockState(pos.above())));
        odds = Math.max(odds, encouragement(level.getBlockState(pos.north())));
        odds = Math.max(odds, encouragement(level.getBlockState(pos.south())));
        return odds;
    }

    /**
     * Returns true as soon as any one of the six faces has nonzero encouragement.
     */
    private static boolean hasFlammableNeighbor(LevelReader level, BlockPos pos) {
        return canBurn(level.getBlockState(pos.east()))
            || canBurn(level.getBlockState(pos.west()))
            || canBurn(level.getBlockState(pos.below()))
            || canBurn(level.getBlockState(pos.above()))
            || canBurn(level.getBlockState(pos.north()))
            || canBurn(level.getBlockState(pos.south()));
    }

    /**
     * Both tables list the same six blocks, so this agrees with burnOdds on which blocks are
     * flammable.
     */
    public static boolean canBurn(BlockState state) {
        return encouragement(state) > 0;
    }

    /**
     * Odds that air next to this block ignites during area spread; higher values ignite more
     * often.
     */
    private static int encouragement(BlockState state) {
        if (state.is(CaveGameBlocks.PLANKS.get()) || state.is(CaveGameBlocks.LOG.get())) {
            return 5;
        }
        if (state.is(CaveGameBlocks.LEAVES.get()) || state.is(CaveGameBlocks.BOOKSHELF.get()) || state.is(CaveGameBlocks.WOOL.get())) {
            return 30;
        }
        if (state.is(CaveGameBlocks.TNT.get())) {
            return 15;
        }
        return 0;
    }

    /**
     * Odds that this block itself is consumed, compared with the per-direction bounds in
     * tryCatchFire.
     */
    private static int burnOdds(BlockState state) {
        if (state.is(CaveGameBlocks.PLANKS.get()) || state.is(CaveGameBlocks.BOOKSHELF.get())) {
            return 20;
        }
        if (state.is(CaveGameBlocks.LOG.get())) {
            return 5;
        }
        if (state.is(CaveGameBlocks.LEAVES.get()) || state.is(CaveGameBlocks.WOOL.get())) {
            return 60;
        }
        if (state.is(CaveGameBlocks.TNT.get())) {
            return 100;
        }
        return 0;
    }

    // Entities inside the fire are set alight and take contact damage.
    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity,
                                InsideBlockEffectApplier effectApplier, boolean isPrecise) {
        // The follow-up runs against the entity, setting it burning for 15 seconds and dealing 1
        // point of in-fire damage.
        effectApplier.apply(InsideBlockEffectType.FIRE_IGNITE);
        effectApplier.runAfter(InsideBlockEffectType.FIRE_IGNITE, burning -> {
            burning.igniteForSeconds(BURN_SECONDS);
            burning.hurt(burning.level().damageSources().inFire(), CONTACT_DAMAGE);
        });
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // One frame in 24 plays the ambient sound, at volume 1 to 2 and pitch 0.3 to 1.0.
        if (random.nextInt(AMBIENT_SOUND_CHANCE_IN) == 0) {
            level.playLocalSound(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                SoundEvents.FIRE_AMBIENT, SoundSource.BLOCKS, 1.0f + random.nextFloat(), random.nextFloat() * 0.7f + 0.3f, false);
        }

        // Supported fire smokes from its top half; unsupported fire smokes along each burnable neighbour's face.
        BlockPos below = pos.below();
        // Same support test as withFlames: fire on solid or burnable ground smokes only from its
        // upper half and skips the face branches.
        if (level.getBlockState(below).isSolidRender() || canBurn(level.getBlockState(below))) {
            for (int i = 0; i < TOP_SMOKE_COUNT; i++) {
                level.addParticle(ParticleTypes.LARGE_SMOKE,
                    pos.getX() + random.nextFloat(), pos.getY() + random.nextFloat() * 0.5 + 0.5, pos.getZ() + random.nextFloat(),
                    0.0, 0.0, 0.0);
            }
            return;
        }

        // Each face branch puts its smoke in a layer 0.1 blocks thick against that face; west,
        // north and below start at the block's low edge, while east, south and above are measured
        // back from the far edge.
        if (canBurn(level.getBlockState(pos.west()))) {
            for (int i = 0; i < SIDE_SMOKE_COUNT; i++) {
                level.addParticle(ParticleTypes.LARGE_SMOKE,
                    pos.getX() + random.nextFloat() * 0.1f, pos.getY() + random.nextFloat(), pos.getZ() + random.nextFloat(),
                    0.0, 0.0, 0.0);
            }
        }
        if (canBurn(level.getBlockState(pos.east()))) {
            for (int i = 0; i < SIDE_SMOKE_COUNT; i++) {
                level.addParticle(ParticleTypes.LARGE_SMOKE,
                    pos.getX() + 1 - random.nextFloat() * 0.1f, pos.getY() + random.nextFloat(), pos.getZ() + random.nextFloat(),
                    0.0, 0.0, 0.0);
            }
        }
        if (canBurn(level.getBlockState(pos.north()))) {
            for (int i = 0; i < SIDE_SMOKE_COUNT; i++) {
                level.addParticle(ParticleTypes.LARGE_SMOKE,
                    pos.getX() + random.nextFloat(), pos.getY() + random.nextFloat(), pos.getZ() + random.nextFloat() * 0.1f,
                    0.0, 0.0, 0.0);
            }
        }
        if (canBurn(level.getBlockState(pos.south()))) {
            for (int i = 0; i < SIDE_SMOKE_COUNT; i++) {
                level.addParticle(ParticleTypes.LARGE_SMOKE,
                    pos.getX() + random.nextFloat(), pos.getY() + random.nextFloat(), pos.getZ() + 1 - random.nextFloat() * 0.1f,
                    0.0, 0.0, 0.0);
            }
        }
        // Smoke for a burnable block above hugs the fire's top face.
        if (canBurn(level.getBlockState(pos.above()))) {
            for (int i = 0; i < SIDE_SMOKE_COUNT; i++) {
                level.addParticle(ParticleTypes.LARGE_SMOKE,
                    pos.getX() + random.nextFloat(), pos.getY() + 1 - random.nextFloat() * 0.1f, pos.getZ() + random.nextFloat(),
                    0.0, 0.0, 0.0);
            }
        }
    }
}
