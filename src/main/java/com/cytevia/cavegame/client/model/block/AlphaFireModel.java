/*
 * Draws a fire block by choosing among flame quads that are baked once per model, not built per
 * block. The constructor turns the two layer materials into a crossed floor part, four leaning
 * side flames in four texture variants each, and two sloped top parts, then ORs every part's
 * material flags into one model-wide value. At render time collectParts reads the block below: a
 * solid or burnable block gets the floor part, otherwise each side flag set in the state adds its
 * leaning flame and the up flag adds one top part. Position parity picks the texture layer, the
 * mirroring and the top orientation, so a given position always gets the same look.
 */
package com.cytevia.cavegame.client.model.block;

import com.cytevia.cavegame.content.block.AlphaFireBlock;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelDebugName;
import net.minecraft.client.resources.model.ResolvableModel;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.DynamicBlockStateModel;
import net.neoforged.neoforge.client.model.block.CustomUnbakedBlockStateModel;

public final class AlphaFireModel implements DynamicBlockStateModel {

	private static final ModelDebugName DEBUG_NAME = () -> "cavegame:alpha_fire";

	/**
	 * Flames reach 1.4 blocks, above the fire's own block; side flames start FLAME_LIFT (1/16)
	 * above the floor and their top edge is pulled SIDE_LEAN inward from the wall.
	 */
	private static final float FLAME_HEIGHT = 1.4F;
	private static final float FLAME_LIFT = 0.0625F;
	private static final float SIDE_LEAN = 0.2F;
	private static final float BLOCK_MAX = 1.0F;
	/**
	 * Top slopes start TOP_LEAN below the block's upper face, at y 0.8, and rise to y 1 at the
	 * opposite edge.
	 */
	private static final float TOP_LEAN = 0.2F;

	/**
	 * Floor offsets from the block centre: inner planes run from 0.5±0.2 at the base to 0.5∓0.3 at
	 * the top, so they cross, while outer planes go from the block faces (0.5±0.5) in to 0.5±0.4
	 * at the top.
	 */
	private static final float BLOCK_CENTRE = 0.5F;
	private static final float FLOOR_INNER_BASE = 0.2F;
	private static final float FLOOR_INNER_TOP = 0.3F;
	private static final float FLOOR_OUTER_BASE = 0.5F;
	private static final float FLOOR_OUTER_TOP = 0.4F;

	/**
	 * UV_MIN also serves as the 0 coordinate in vertex positions; UV_MAX sits just under 1, so
	 * texture coordinates stop short of the sprite's far edge.
	 */
	private static final float UV_MIN = 0.0F;
	private static final float UV_MAX = 0.999375F;

	/**
	 * Row indices into sideParts, one per horizontal side the fire can cling to.
	 */
	private static final int WEST_FLAME = 0;
	private static final int EAST_FLAME = 1;
	private static final int NORTH_FLAME = 2;
	private static final int SOUTH_FLAME = 3;
	private static final int FLAME_SIDES = 4;
	private static final int UV_SETS = 2;
	private static final int MIRROR_STATES = 2;
	/**
	 * Side variants are indexed uvSet * MIRROR_STATES + mirrored, giving 0 to 3; the constructor
	 * and collectParts must use the same formula.
	 */
	private static final int UV_VARIANTS = UV_SETS * MIRROR_STATES;
	/**
	 * Two top parts: index 0 slopes along X, index 1 along Z.
	 */
	private static final int TOP_VARIANTS = 2;

	private final AlphaBlockModelPart floorPart;
	/**
	 * Indexed [side][variant]; the constructor fills all four sides in all four variants.
	 */
	private final AlphaBlockModelPart[][] sideParts;
	private final AlphaBlockModelPart[] topParts;
	/**
	 * The lower layer's baked material, also handed to every part as its particle.
	 */
	private final Material.Baked particle;
	/**
	 * Union of all parts' flags, computed once after every part exists.
	 */
	private final int materialFlags;

	/**
	 * Resolves both layer materials through the baker, wraps each as flat-shade material info,
	 * then builds every part up front; collectParts only selects from these fields.
	 */
	private AlphaFireModel(ModelBaker baker, Material lowerLayer, Material upperLayer) {
		Material.Baked lower = baker.materials().get(lowerLayer, DEBUG_NAME);
		Material.Baked upper = baker.materials().get(upperLayer, DEBUG_NAME);
		BakedQuad.MaterialInfo lowerInfo = AlphaModelMaterials.of(baker, lower, AlphaModelMaterials.FLAT_SHADE);
		BakedQuad.MaterialInfo upperInfo = AlphaModelMaterials.of(baker, upper, AlphaModelMaterials.FLAT_SHADE);
		this.particle = lower;

		this.floorPart = buildFloor(baker, lowerInfo, upperInfo, lower);
		this.sideParts = new AlphaBlockModelPart[FLAME_SIDES][UV_VARIANTS];
		for (int uvSet = 0; uvSet < UV_SETS; uvSet++) {
			// uvSet 0 draws the lower layer, 1 the upper layer.
			BakedQuad.MaterialInfo info = uvSet == 0 ? lowerInfo : upperInfo;
			for (int mirrored = 0; mirrored < MIRROR_STATES; mirrored++) {
				// Mirrored variants swap the two u values, so the texture runs from UV_MAX to
				// UV_MIN across the flame and appears flipped horizontally.
				float uA = mirrored == 1 ? UV_MAX : UV_MIN;
				float uB = mirrored == 1 ? UV_MIN : UV_MAX;
				int variant = uvSet * MIRROR_STATES + mirrored;
				sideParts[WEST_FLAME][variant] = buildWestFlame(baker, info, lower, uA, uB);
				sideParts[EAST_FLAME][variant] = buildEastFlame(baker, info, lower, uA, uB);
				sideParts[NORTH_FLAME][variant] = buildNorthFlame(baker, info, lower, uA, uB);
				sideParts[SOUTH_FLAME][variant] = buildSouthFlame(baker, info, lower, uA, uB);
			}
		}
		this.topParts = new AlphaBlockModelPart[TOP_VARIANTS];
		topParts[0] = buildTopAlongX(baker, lowerInfo, upperInfo, lower);
		topParts[1] = buildTopAlongZ(baker, lowerInfo, upperInfo, lower);
		// Must run last, since it reads floorPart, sideParts and topParts.
		this.materialFlags = computeMaterialFlags();
	}

	/**
	 * ORs the flags of the floor, all sixteen side parts and both top parts, so the model's flags
	 * cover whichever parts collectParts adds for a given block.
	 */
	private int computeMaterialFlags() {
		int flags = floorPart.materialFlags();
		for (AlphaBlockModelPart[] side : sideParts) {
			for (AlphaBlockModelPart part : side) {
				flags |= part.materialFlags();
			}
		}
		for (AlphaBlockModelPart part : topParts) {
			flags |= part.materialFlags();
		}
		return flags;
	}

	/**
	 * Emits vertices in fours, with y running from 0 to FLAME_HEIGHT: two crossed inner planes and
	 * two inward-leaning outer planes along each horizontal axis.
	 */
	private AlphaBlockModelPart buildFloor(ModelBaker baker, BakedQuad.MaterialInfo lower, BakedQuad.MaterialInfo upper, Material.Baked particle) {
		AlphaQuadEmitter emitter = new AlphaQuadEmitter(baker.interner());
		// Example: innerBaseHigh is 0.7 and innerTopLow 0.2, so the first plane goes from x 0.7 at
		// y 0 to x 0.2 at y 1.4; the second goes from 0.3 to 0.8 and crosses it.
		float innerBaseHigh = BLOCK_CENTRE + FLOOR_INNER_BASE;
		float innerBaseLow = BLOCK_CENTRE - FLOOR_INNER_BASE;
		float innerTopLow = BLOCK_CENTRE - FLOOR_INNER_TOP;
		float innerTopHigh = BLOCK_CENTRE + FLOOR_INNER_TOP;
		float outerBaseLow = BLOCK_CENTRE - FLOOR_OUTER_BASE;
		float outerBaseHigh = BLOCK_CENTRE + FLOOR_OUTER_BASE;
		float outerTopLow = BLOCK_CENTRE - FLOOR_OUTER_TOP;
		float outerTopHigh = BLOCK_CENTRE + FLOOR_OUTER_TOP;

		// Lower layer: the inner pair whose x changes with height, spanning z 0 to 1.
		emitter.material(lower);
		emitter.vertex(innerTopLow, FLAME_HEIGHT, BLOCK_MAX, UV_MAX, UV_MIN);
		emitter.vertex(innerBaseHigh, UV_MIN, BLOCK_MAX, UV_MAX, UV_MAX);
		emitter.vertex(innerBaseHigh, UV_MIN, UV_MIN, UV_MIN, UV_MAX);
		emitter.vertex(innerTopLow, FLAME_HEIGHT, UV_MIN, UV_MIN, UV_MIN);
		emitter.vertex(innerTopHigh, FLAME_HEIGHT, UV_MIN, UV_MAX, UV_MIN);
		emitter.vertex(innerBaseLow, UV_MIN, UV_MIN, UV_MAX, UV_MAX);
		emitter.vertex(innerBaseLow, UV_MIN, BLOCK_MAX, UV_MIN, UV_MAX);
		emitter.vertex(innerTopHigh, FLAME_HEIGHT, BLOCK_MAX, UV_MIN, UV_MIN);

		// The upper layer covers both this inner pair, whose z changes with height, and the outer
		// x pair below, since the material is not switched again until the last group.
		emitter.material(upper);
		emitter.vertex(BLOCK_MAX, FLAME_HEIGHT, innerTopHigh, UV_MAX, UV_MIN);
		emitter.vertex(BLOCK_MAX, UV_MIN, innerBaseLow, UV_MAX, UV_MAX);
		emitter.vertex(UV_MIN, UV_MIN, innerBaseLow, UV_MIN, UV_MAX);
		emitter.vertex(UV_MIN, FLAME_HEIGHT, innerTopHigh, UV_MIN, UV_MIN);
		emitter.vertex(UV_MIN, FLAME_HEIGHT, innerTopLow, UV_MAX, UV_MIN);
		emitter.vertex(UV_MIN, UV_MIN, innerBaseHigh, UV_MAX, UV_MAX);
		emitter.vertex(BLOCK_MAX, UV_MIN, innerBaseHigh, UV_MIN, UV_MAX);
		emitter.vertex(BLOCK_MAX, FLAME_HEIGHT, innerTopLow, UV_MIN, UV_MIN);

		// Outer planes on the x faces: from x 0 at the base to 0.1 at the top, and from 1 to 0.9.
		emitter.vertex(outerTopLow, FLAME_HEIGHT, UV_MIN, UV_MIN, UV_MIN);
		emitter.vertex(outerBaseLow, UV_MIN, UV_MIN, UV_MIN, UV_MAX);
		emitter.vertex(outerBaseLow, UV_MIN, BLOCK_MAX, UV_MAX, UV_MAX);
		emitter.vertex(outerTopLow, FLAME_HEIGHT, BLOCK_MAX, UV_MAX, UV_MIN);
		emitter.vertex(outerTopHigh, FLAME_HEIGHT, BLOCK_MAX, UV_MIN, UV_MIN);
		emitter.vertex(outerBaseHigh, UV_MIN, BLOCK_MAX, UV_MIN, UV_MAX);
		emitter.vertex(outerBaseHigh, UV_MIN, UV_MIN, UV_MAX, UV_MAX);
		emitter.vertex(outerTopHigh, FLAME_HEIGHT, UV_MIN, UV_MAX, UV_MIN);

		// Back to the lower layer for the outer planes on the z faces.
		emitter.material(lower);
		emitter.vertex(UV_MIN, FLAME_HEIGHT, outerTopHigh, UV_MIN, UV_MIN);
		emitter.vertex(UV_MIN, UV_MIN, outerBaseHigh, UV_MIN, UV_MAX);
		emitter.vertex(BLOCK_MAX, UV_MIN, outerBaseHigh, UV_MAX, UV_MAX);
		emitter.vertex(BLOCK_MAX, FLAME_HEIGHT, outerTopHigh, UV_MAX, UV_MIN);
		emitter.vertex(BLOCK_MAX, FLAME_HEIGHT, outerTopLow, UV_MIN, UV_MIN);
		emitter.vertex(BLOCK_MAX, UV_MIN, outerBaseLow, UV_MIN, UV_MAX);
		emitter.vertex(UV_MIN, UV_MIN, outerBaseLow, UV_MAX, UV_MAX);
		emitter.vertex(UV_MIN, FLAME_HEIGHT, outerTopLow, UV_MAX, UV_MIN);

		return new AlphaBlockModelPart(emitter.build(), particle);
	}

	/**
	 * One plane along the west face: base at x 0, y FLAME_LIFT, top at x 0.2, y 1.4625, spanning z
	 * 0 to 1; uA sets the u at z 0 and uB the u at z 1.
	 */
	private static AlphaBlockModelPart buildWestFlame(ModelBaker baker, BakedQuad.MaterialInfo info, Material.Baked particle, float uA, float uB) {
		var emitter = new AlphaQuadEmitter(baker.interner());
		float top = FLAME_HEIGHT + FLAME_LIFT;
		emitter.material(info);
		emitter.vertex(SIDE_LEAN, top, BLOCK_MAX, uB, UV_MIN);
		emitter.vertex(UV_MIN, FLAME_LIFT, BLOCK_MAX, uB, UV_MAX);
		emitter.vertex(UV_MIN, FLAME_LIFT, UV_MIN, uA, UV_MAX);
		emitter.vertex(SIDE_LEAN, top, UV_MIN, uA, UV_MIN);
		// The same four corners again in reverse order, so the plane gets a quad wound each way.
		emitter.vertex(SIDE_LEAN, top, UV_MIN, uA, UV_MIN);
		emitter.vertex(UV_MIN, FLAME_LIFT, UV_MIN, uA, UV_MAX);
		emitter.vertex(UV_MIN, FLAME_LIFT, BLOCK_MAX, uB, UV_MAX);
		emitter.vertex(SIDE_LEAN, top, BLOCK_MAX, uB, UV_MIN);
		return new AlphaBlockModelPart(emitter.build(), particle);
	}

	/**
	 * The west flame mirrored onto the east face: base at x 1, top pulled in to x 0.8, with uA
	 * again at z 0.
	 */
	private static AlphaBlockModelPart buildEastFlame(ModelBaker baker, BakedQuad.MaterialInfo info, Material.Baked particle, float uA, float uB) {
		var emitter = new AlphaQuadEmitter(baker.interner());
		float top = FLAME_HEIGHT + FLAME_LIFT;
		emitter.material(info);
		emitter.vertex(BLOCK_MAX - SIDE_LEAN, top, UV_MIN, uA, UV_MIN);
		emitter.vertex(BLOCK_MAX, FLAME_LIFT, UV_MIN, uA, UV_MAX);
		emitter.vertex(BLOCK_MAX, FLAME_LIFT, BLOCK_MAX, uB, UV_MAX);
		emitter.vertex(BLOCK_MAX - SIDE_LEAN, top, BLOCK_MAX, uB, UV_MIN);
		emitter.vertex(BLOCK_MAX - SIDE_LEAN, top, BLOCK_MAX, uB, UV_MIN);
		emitter.vertex(BLOCK_MAX, FLAME_LIFT, BLOCK_MAX, uB, UV_MAX);
		emitter.vertex(BLOCK_MAX, FLAME_LIFT, UV_MIN, uA, UV_MAX);
		emitter.vertex(BLOCK_MAX - SIDE_LEAN, top, UV_MIN, uA, UV_MIN);
		return new AlphaBlockModelPart(emitter.build(), particle);
	}

	/**
	 * The same shape on the north face: base at z 0, top at z 0.2, with uA at x 1 and uB at x 0.
	 */
	private static AlphaBlockModelPart buildNorthFlame(ModelBaker baker, BakedQuad.MaterialInfo info, Material.Baked particle, float uA, float uB) {
		var emitter = new AlphaQuadEmitter(baker.interner());
		float top = FLAME_HEIGHT + FLAME_LIFT;
		emitter.material(info);
		emitter.vertex(UV_MIN, top, SIDE_LEAN, uB, UV_MIN);
		emitter.vertex(UV_MIN, FLAME_LIFT, UV_MIN, uB, UV_MAX);
		emitter.vertex(BLOCK_MAX, FLAME_LIFT, UV_MIN, uA, UV_MAX);
		emitter.vertex(BLOCK_MAX, top, SIDE_LEAN, uA, UV_MIN);
		emitter.vertex(BLOCK_MAX, top, SIDE_LEAN, uA, UV_MIN);
		emitter.vertex(BLOCK_MAX, FLAME_LIFT, UV_MIN, uA, UV_MAX);
		emitter.vertex(UV_MIN, FLAME_LIFT, UV_MIN, uB, UV_MAX);
		emitter.vertex(UV_MIN, top, SIDE_LEAN, uB, UV_MIN);
		return new AlphaBlockModelPart(emitter.build(), particle);
	}

	/**
	 * South face: base at z 1, top at z 0.8, with uA at x 1 and uB at x 0.
	 */
	private static AlphaBlockModelPart buildSouthFlame(ModelBaker baker, BakedQuad.MaterialInfo info, Material.Baked particle, float uA, float uB) {
		var emitter = new AlphaQuadEmitter(baker.interner());
		float top = FLAME_HEIGHT + FLAME_LIFT;
		emitter.material(info);
		emitter.vertex(BLOCK_MAX, top, BLOCK_MAX - SIDE_LEAN, uA, UV_MIN);
		emitter.vertex(BLOCK_MAX, FLAME_LIFT, BLOCK_MAX, uA, UV_MAX);
		emitter.vertex(UV_MIN, FLAME_LIFT, BLOCK_MAX, uB, UV_MAX);
		emitter.vertex(UV_MIN, top, BLOCK_MAX - SIDE_LEAN, uB, UV_MIN);
		emitter.vertex(UV_MIN, top, BLOCK_MAX - SIDE_LEAN, uB, UV_MIN);
		emitter.vertex(UV_MIN, FLAME_LIFT, BLOCK_MAX, uB, UV_MAX);
		emitter.vertex(BLOCK_MAX, FLAME_LIFT, BLOCK_MAX, uA, UV_MAX);
		emitter.vertex(BLOCK_MAX, top, BLOCK_MAX - SIDE_LEAN, uA, UV_MIN);
		return new AlphaBlockModelPart(emitter.build(), particle);
	}

	/**
	 * Two opposing single-quad slopes: the lower layer rises from y 0.8 at x 0 to y 1 at x 1, the
	 * upper layer from y 0.8 at x 1 to y 1 at x 0.
	 */
	private static AlphaBlockModelPart buildTopAlongX(ModelBaker baker, BakedQuad.MaterialInfo lower, BakedQuad.MaterialInfo upper, Material.Baked particle) {
		var emitter = new AlphaQuadEmitter(baker.interner());
		float leaning = BLOCK_MAX - TOP_LEAN;
		emitter.material(lower);
		emitter.vertex(UV_MIN, leaning, UV_MIN, UV_MAX, UV_MIN);
		emitter.vertex(BLOCK_MAX, BLOCK_MAX, UV_MIN, UV_MAX, UV_MAX);
		emitter.vertex(BLOCK_MAX, BLOCK_MAX, BLOCK_MAX, UV_MIN, UV_MAX);
		emitter.vertex(UV_MIN, leaning, BLOCK_MAX, UV_MIN, UV_MIN);
		emitter.material(upper);
		emitter.vertex(BLOCK_MAX, leaning, BLOCK_MAX, UV_MAX, UV_MIN);
		emitter.vertex(UV_MIN, BLOCK_MAX, BLOCK_MAX, UV_MAX, UV_MAX);
		emitter.vertex(UV_MIN, BLOCK_MAX, UV_MIN, UV_MIN, UV_MAX);
		emitter.vertex(BLOCK_MAX, leaning, UV_MIN, UV_MIN, UV_MIN);
		return new AlphaBlockModelPart(emitter.build(), particle);
	}

	/**
	 * The same pair turned to run along z: lower rises from y 0.8 at z 1 to 1 at z 0, upper from
	 * 0.8 at z 0 to 1 at z 1.
	 */
	private static AlphaBlockModelPart buildTopAlongZ(ModelBaker baker, BakedQuad.MaterialInfo lower, BakedQuad.MaterialInfo upper, Material.Baked particle) {
		var emitter = new AlphaQuadEmitter(baker.interner());
		float leaning = BLOCK_MAX - TOP_LEAN;
		emitter.material(lower);
		emitter.vertex(UV_MIN, leaning, BLOCK_MAX, UV_MAX, UV_MIN);
		emitter.vertex(UV_MIN, BLOCK_MAX, UV_MIN, UV_MAX, UV_MAX);
		emitter.vertex(BLOCK_MAX, BLOCK_MAX, UV_MIN, UV_MIN, UV_MAX);
		emitter.vertex(BLOCK_MAX, leaning, BLOCK_MAX, UV_MIN, UV_MIN);
		emitter.material(upper);
		emitter.vertex(BLOCK_MAX, leaning, UV_MIN, UV_MAX, UV_MIN);
		emitter.vertex(BLOCK_MAX, BLOCK_MAX, BLOCK_MAX, UV_MAX, UV_MAX);
		emitter.vertex(UV_MIN, BLOCK_MAX, BLOCK_MAX, UV_MIN, UV_MAX);
		emitter.vertex(UV_MIN, leaning, UV_MIN, UV_MIN, UV_MIN);
		return new AlphaBlockModelPart(emitter.build(), particle);
	}

	/**
	 * Appends either the floor part or a set of side and top parts to the caller's list; nothing
	 * already in the list is removed.
	 */
	@Override
	public void collectParts(BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random, List<BlockStateModelPart> parts) {
		// States without the NORTH property add nothing, which also guards the getValue calls
		// below.
		if (!state.hasProperty(AlphaFireBlock.NORTH)) {
			return;
		}
		BlockState below = level.getBlockState(pos.below());
		// Without a solid or burnable block below, the fire clings to its flammable neighbours.
		if (!below.isSolidRender() && !AlphaFireBlock.canBurn(below)) {
			int x = pos.getX();
			int y = pos.getY();
			int z = pos.getZ();
			// Position-based texture layer and mirroring so adjacent fires don't look identical.
			int uvSet = (x + y + z & 1) == 1 ? 1 : 0;
			// Integer division truncates toward zero, so -1 / 2 and 1 / 2 both give 0; at (3, 0,
			// 4) this is 1 + 0 + 2 = 3, odd, so mirrored is 1 and variant is 1 * 2 + 1 = 3.
			int mirrored = ((x / 2 + y / 2 + z / 2) & 1) == 1 ? 1 : 0;
			int variant = uvSet * MIRROR_STATES + mirrored;
			// Each set side flag adds its own flame; with no side flags and UP false, nothing is
			// added.
			if (state.getValue(AlphaFireBlock.WEST)) {
				parts.add(sideParts[WEST_FLAME][variant]);
			}
			if (state.getValue(AlphaFireBlock.EAST)) {
				parts.add(sideParts[EAST_FLAME][variant]);
			}
			if (state.getValue(AlphaFireBlock.NORTH)) {
				parts.add(sideParts[NORTH_FLAME][variant]);
			}
			if (state.getValue(AlphaFireBlock.SOUTH)) {
				parts.add(sideParts[SOUTH_FLAME][variant]);
			}
			if (state.getValue(AlphaFireBlock.UP)) {
				// The +1 flips the parity test, so the top orientation is the reverse of uvSet: at
				// (3, 0, 4) the value is 8, even, and the x-aligned slopes at index 0 are used.
				parts.add(topParts[(x + y + 1 + z & 1) == 0 ? 0 : 1]);
			}
		} else {
			// Every direction flag is ignored here; the one floor part stands for the whole fire.
			parts.add(floorPart);
		}
	}

	@Override
	public Material.Baked particleMaterial() {
		return particle;
	}

	@Override
	public int materialFlags() {
		return materialFlags;
	}

	/**
	 * Unbaked form decoded by MAP_CODEC; fieldOf makes both lower_layer and upper_layer required.
	 */
	public record Unbaked(Material lowerLayer, Material upperLayer) implements CustomUnbakedBlockStateModel {

		public static final MapCodec<Unbaked> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
				Material.CODEC.fieldOf("lower_layer").forGetter(Unbaked::lowerLayer),
				Material.CODEC.fieldOf("upper_layer").forGetter(Unbaked::upperLayer)).apply(instance, Unbaked::new));

		/**
		 * Each bake creates a new model and rebuilds every part from the two materials.
		 */
		@Override
		public BlockStateModel bake(ModelBaker baker) {
			return new AlphaFireModel(baker, lowerLayer, upperLayer);
		}

		/**
		 * Baking here reads only the two materials, so nothing is declared to the resolver.
		 */
		@Override
		public void resolveDependencies(ResolvableModel.Resolver resolver) {}

		@Override
		public MapCodec<? extends CustomUnbakedBlockStateModel> codec() {
			return MAP_CODEC;
		}
	}
}
