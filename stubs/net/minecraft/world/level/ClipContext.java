// Stand-in for Minecraft's ClipContext: only what cavegame calls.
package net.minecraft.world.level;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.jspecify.annotations.Nullable;

public class ClipContext {
    private final Vec3 from, to;
    private final Block block;
    private final Fluid fluid;
    private final CollisionContext collisionContext;
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) {
        this.from = from; this.to = to; this.block = block; this.fluid = fluid;
        collisionContext = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
    }
    public Vec3 getFrom() { return from; }
    public Vec3 getTo() { return to; }
    public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
        return block == Block.COLLIDER ? state.getCollisionShape(level, pos, collisionContext) : state.getShape(level, pos, collisionContext);
    }
    public VoxelShape getFluidShape(FluidState state, BlockGetter level, BlockPos pos) { return fluid.canPick.test(state) ? state.getShape(level, pos) : Shapes.empty(); }
    /**
     * Only two of Minecraft's shape modes: its enum also has VISUAL and FALLDAMAGE_RESETTING, and
     * here every mode other than COLLIDER takes the outline shape.
     */
    public enum Block { COLLIDER, OUTLINE }
    public enum Fluid {
        NONE(s -> false), SOURCE_ONLY(FluidState::isSource), ANY(s -> !s.isEmpty()), WATER(s -> s.is(FluidTags.WATER));
        private final Predicate<FluidState> canPick;
        Fluid(Predicate<FluidState> canPick) { this.canPick = canPick; }
    }
}
