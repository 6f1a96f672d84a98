/*
 * Hangs a painting entity on a wall, choosing at random among the AlphaArt variants that fit at
 * that spot. hangOnWall tries each variant on a single entity through place, which sets the
 * variant, the anchor block from anchor and the facing. survives then tests whether it fits, and
 * calculateBoundingBox reads the variant back to size a thin box that sits against the wall.
 * Breaking the painting drops this mod's painting item, which is also its pick result. The entity
 * is only returned here; it is never added to the level.
 */
package com.cytevia.cavegame.content.entity;

import com.cytevia.cavegame.registry.CaveGameEntities;
import com.cytevia.cavegame.registry.CaveGameItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.painting.Painting;
import net.minecraft.world.entity.decoration.painting.PaintingVariant;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class AlphaPainting extends Painting {
	private static final int EVEN = 2;
	private static final double ALPHA_WALL_OFFSET = 0.4375;
	private static final double ALPHA_DEPTH = 0.03125;
	private static final double ALPHA_BOX_SHRINK = 0.00625;
	private static final double ALPHA_EVEN_OFFSET = 0.5;

	public AlphaPainting(EntityType<? extends AlphaPainting> type, Level level) {
		super(type, level);
	}

	/**
	 * Returns null when no AlphaArt variant fits at this spot. Art values whose variant key is
	 * absent from the registry are skipped.
	 */
	public static @Nullable AlphaPainting hangOnWall(Level level, BlockPos wallPos, Direction facing) {
		Registry<PaintingVariant> paintingVariants = level.registryAccess().lookupOrThrow(Registries.PAINTING_VARIANT);
		AlphaPainting painting = new AlphaPainting(CaveGameEntities.PAINTING.get(), level);
		List<Holder.Reference<PaintingVariant>> candidates = new ArrayList<>();

		for (AlphaArt art : AlphaArt.values()) {
			Optional<Holder.Reference<PaintingVariant>> variant = paintingVariants.get(art.variant());
			if (variant.isEmpty()) {
				continue;
			}

			// One entity is reused for every trial, so each place call overwrites the previous
			// variant, position and facing before survives checks the fit.
			painting.place(wallPos, facing, variant.get());
			if (painting.survives()) {
				candidates.add(variant.get());
			}
		}

		if (candidates.isEmpty()) {
			return null;
		}

		// This must be placed again with the chosen variant, because the entity still holds
		// whichever variant was tried last.
		painting.place(wallPos, facing, candidates.get(painting.random.nextInt(candidates.size())));
		return painting;
	}

	private void place(BlockPos wallPos, Direction facing, Holder<PaintingVariant> variant) {
		this.applyImplicitComponent(DataComponents.PAINTING_VARIANT, variant);
		this.pos = anchor(wallPos, facing, variant.value().width());
		this.setDirection(facing);
	}

	/**
	 * Starts from the block in front of the wall and moves one block clockwise for even widths:
	 * width 2 or 4 shifts, width 1 or 3 does not.
	 */
	private static BlockPos anchor(BlockPos wallPos, Direction facing, int width) {
		BlockPos front = wallPos.relative(facing);
		return width % EVEN == 0 ? front.relative(facing.getClockWise()) : front;
	}

	@Override
	protected AABB calculateBoundingBox(BlockPos anchorPos, Direction facing) {
		// Moving 0.4375 back from the block centre leaves the box centre 0.0625 from the wall
		// face.
		Vec3 attachedToWall = Vec3.atCenterOf(anchorPos).relative(facing, -ALPHA_WALL_OFFSET);
		PaintingVariant variant = this.getVariant().value();
		// Even sizes move the centre half a block counter-clockwise and up. A width-2 painting,
		// anchored one block clockwise, therefore ends centred on the seam between its two blocks.
		Vec3 centre = attachedToWall
				.relative(facing.getCounterClockWise(), evenOffset(variant.width()))
				.relative(Direction.UP, evenOffset(variant.height()));
		Direction.Axis axis = facing.getAxis();
		double xSize = axis == Direction.Axis.X ? ALPHA_DEPTH : variant.width();
		double ySize = variant.height();
		double zSize = axis == Direction.Axis.Z ? ALPHA_DEPTH : variant.width();
		// Each side is pulled in by 0.00625. A 2x1 painting facing along Z gets a box of 1.9875 by
		// 0.9875 by 0.01875.
		return AABB.ofSize(centre, xSize - ALPHA_BOX_SHRINK * 2, ySize - ALPHA_BOX_SHRINK * 2,
				zSize - ALPHA_BOX_SHRINK * 2);
	}

	private static double evenOffset(int size) {
		return size % EVEN == 0 ? ALPHA_EVEN_OFFSET : 0.0;
	}

	@Override
	public void dropItem(ServerLevel level, @Nullable Entity causedBy) {
		// No item drops when entity drops are turned off, or when a player with infinite materials
		// broke the painting.
		if (level.getGameRules().get(GameRules.ENTITY_DROPS)
				&& !(causedBy instanceof Player player && player.hasInfiniteMaterials())) {
			this.spawnAtLocation(level, new ItemStack(CaveGameItems.PAINTING.get()));
		}
	}

	/**
	 * Left empty, so hanging the painting plays no sound.
	 */
	@Override
	public void playPlacementSound() {
	}

	@Override
	public ItemStack getPickResult() {
		return new ItemStack(CaveGameItems.PAINTING.get());
	}
}
