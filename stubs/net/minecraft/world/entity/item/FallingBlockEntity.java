// Stand-in for Minecraft's FallingBlockEntity: only what cavegame calls.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class FallingBlockEntity extends Entity {
    private static final double GRAVITY = 0.04, DRAG = 0.98, CENTRE = 0.5;
    private static final int MAX_FALL_TIME = 600;
    private BlockState blockState = Blocks.AIR.defaultBlockState();
    public int time;

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) { super(type, level); blocksBuilding = true; }
    public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(EntityType.FALLING_BLOCK, level);
        entity.blockState = state;
        entity.setPos(pos.getX() + CENTRE, pos.getY(), pos.getZ() + CENTRE);
        entity.xo = entity.xOld = entity.getX();
        entity.yo = entity.yOld = entity.getY();
        entity.zo = entity.zOld = entity.getZ();
        level.setBlock(pos, state.getFluidState().createLegacyBlock(), Block.UPDATE_ALL);
        level.addFreshEntity(entity);
        return entity;
    }
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    public BlockState getBlockState() { return blockState; }
    protected double getDefaultGravity() { return GRAVITY; }
    public boolean isAttackable() { return false; }
    public void tick() {
        if (blockState.isAir()) { discard(); return; }
        time++;
        applyGravity();
        move(MoverType.SELF, getDeltaMovement());
        if (level() instanceof ServerLevel level) {
            BlockPos pos = blockPosition();
            if (onGround()) {
                discard();
                // Landing uses a plain replace-and-survive check, without the landing callbacks
                // and entity damage that Minecraft's falling block runs.
                if (level.getBlockState(pos).canBeReplaced() && blockState.canSurvive(level, pos)) level.setBlock(pos, blockState, Block.UPDATE_ALL);
                else spawnAtLocation(level, blockState.getBlock());
            } else if (time > MAX_FALL_TIME) {
                discard();
                spawnAtLocation(level, blockState.getBlock());
            }
        }
        setDeltaMovement(getDeltaMovement().scale(DRAG));
    }
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
    /**
     * Nothing is saved, so a reloaded entity holds air and discards itself on its first tick,
     * while Minecraft saves the block state and fall time.
     */
    protected void addAdditionalSaveData(ValueOutput output) {}
    protected void readAdditionalSaveData(ValueInput input) {}
}
