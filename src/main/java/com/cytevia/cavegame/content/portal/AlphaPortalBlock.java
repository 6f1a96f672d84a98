/*
 * Links the overworld and the alpha level. An entity inside the block is marked as in the portal.
 * The destination picks the other dimension, finds or builds a portal there through
 * AlphaPortalPlacer, and moves the arrival down to the lowest portal block. The block has a thin
 * shape along its axis, no collision, and turns to air when its frame is broken.
 */
package com.cytevia.cavegame.content.portal;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.CaveGameTags;
import com.cytevia.cavegame.content.block.AlphaBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Portal;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Portal between the overworld and the alpha level: standing in it takes an entity across to the
 * nearest portal on the other side, or to a new one built there.
 */
public class AlphaPortalBlock extends AlphaBlock implements Portal {
    /**
     * The horizontal axis the portal plane runs along. The default state uses X.
     */
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;

    /**
     * A player must stay inside for 80 ticks before crossing, while any other entity crosses at
     * once.
     */
    private static final int PLAYER_TRANSITION_TIME = 80;
    /**
     * Both shapes are 4-pixel-thick slabs centred in the block from 6 to 10. The X shape is thin
     * along z, and the Z shape is thin along x.
     */
    private static final VoxelShape X_SHAPE = Block.box(0.0, 0.0, 6.0, 16.0, 16.0, 10.0);
    private static final VoxelShape Z_SHAPE = Block.box(6.0, 0.0, 0.0, 10.0, 16.0, 16.0);

    public AlphaPortalBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
        registerDefaultState(stateDefinition.any().setValue(AXIS, Direction.Axis.X));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AXIS);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.getValue(AXIS) == Direction.Axis.Z ? Z_SHAPE : X_SHAPE;
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Having no collision lets entities walk into the block, which is how entityInside gets
        // reached.
        return Shapes.empty();
    }

    /**
     * Breaks when a neighbour in the portal's plane is neither portal nor frame, so breaking the
     * frame empties it, while a frame still being built around it keeps it.
     */
    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        Direction.Axis axis = directionToNeighbour.getAxis();
        // Up, down and the portal's own axis lie in its plane. Blocks on the remaining axis, in
        // front of or behind the portal, never break it.
        boolean inPlane = axis == Direction.Axis.Y || axis == state.getValue(AXIS);
        // In an X portal, a block to its east that is neither portal nor tagged as frame turns
        // this block to air. The same block to its south leaves the portal as it is.
        return inPlane && !neighbourState.is(this) && !neighbourState.is(CaveGameTags.PORTAL_FRAME)
                ? Blocks.AIR.defaultBlockState()
                : state;
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity,
                                InsideBlockEffectApplier effectApplier, boolean isPrecise) {
        // Entities that fail canUsePortal(false) are never marked, so they never cross.
        if (entity.canUsePortal(false)) {
            entity.setAsInsidePortal(this, pos);
        }
    }

    @Override
    public int getPortalTransitionTime(ServerLevel level, Entity entity) {
        return entity instanceof Player ? PLAYER_TRANSITION_TIME : 0;
    }

    @Override
    public @Nullable TeleportTransition getPortalDestination(ServerLevel level, Entity entity, BlockPos pos) {
        // From the alpha level the target is the overworld. From any other dimension, the nether
        // included, it is the alpha level.
        ResourceKey<Level> targetKey = level.dimension() == CaveGameIds.ALPHA_LEVEL ? Level.OVERWORLD : CaveGameIds.ALPHA_LEVEL;
        ServerLevel target = level.getServer().getLevel(targetKey);
        // A null destination means no teleport happens.
        if (target == null) {
            return null;
        }
        // The axis is read from the block at pos, falling back to X if that block has no AXIS
        // property.
        Direction.Axis axis = level.getBlockState(pos).getOptionalValue(AXIS).orElse(Direction.Axis.X);
        BlockPos arrival = AlphaPortalPlacer.findOrCreatePortal(target, pos, axis).get();
        // Walks down while the block below is still this portal, so the entity lands on the lowest
        // portal block. An arrival at y 66 in a column from 64 to 66 ends at 64.
        while (target.getBlockState(arrival.below()).is(this)) {
            arrival = arrival.below();
        }
        // The entity is centred on the block in x and z, keeps its yaw and pitch, and arrives with
        // no motion. The arrival plays the portal sound and places a portal ticket to keep the
        // arrival area loaded.
        return new TeleportTransition(target, new Vec3(arrival.getX() + 0.5, arrival.getY(), arrival.getZ() + 0.5), Vec3.ZERO,
                entity.getYRot(), entity.getXRot(), TeleportTransition.PLAY_PORTAL_SOUND.then(TeleportTransition.PLACE_PORTAL_TICKET));
    }

    @Override
    public Portal.Transition getLocalTransition() {
        // CONFUSION is the nauseating transition used while an entity waits inside the portal.
        return Portal.Transition.CONFUSION;
    }
}
