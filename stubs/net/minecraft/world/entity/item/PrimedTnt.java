// Stand-in for Minecraft's PrimedTnt: only what cavegame calls.
package net.minecraft.world.entity.item;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class PrimedTnt extends Entity {
    private static final String TAG_FUSE = "fuse";
    /**
     * No tick override, so the fuse never counts down and the entity neither moves nor explodes,
     * unlike Minecraft's primed TNT.
     */
    private int fuse;
    private BlockState blockState = Blocks.TNT.defaultBlockState();
    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) { super(type, level); blocksBuilding = true; }
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    public void setFuse(int fuse) { this.fuse = fuse; }
    public int getFuse() { return fuse; }
    public void setBlockState(BlockState blockState) { this.blockState = blockState; }
    public BlockState getBlockState() { return blockState; }
    public boolean isPickable() { return !isRemoved(); }
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
    protected void addAdditionalSaveData(ValueOutput output) { output.putShort(TAG_FUSE, (short) fuse); }
    protected void readAdditionalSaveData(ValueInput input) { fuse = input.getShortOr(TAG_FUSE, (short) 0); }
}
