/*
 * Writes the block state definitions and the block and item model files for the "cavegame"
 * namespace during data generation. The base ModelProvider calls registerModels with block and
 * item generator collectors. That method visits each block through small helpers, and every helper
 * follows the same steps: build a TextureMapping from texture(), turn a static template into a
 * model file on blockModels.modelOutput, then push a single-variant or property-dispatched state
 * definition to blockModels.blockStateOutput. The static templates are built when the class loads,
 * either by wrapping vanilla templates in flat() or by declaring element boxes in 0–16 block
 * units. Item models come from itemModels.generateFlatItem or from the register helpers on
 * blockModels.
 */
package com.cytevia.cavegame.data;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.client.model.block.AlphaFireModel;
import com.cytevia.cavegame.client.model.block.AlphaLeverModel;
import com.cytevia.cavegame.client.model.block.AlphaRedstoneWireModel;
import com.cytevia.cavegame.content.block.AlphaButtonBlock;
import com.cytevia.cavegame.content.block.AlphaChestBlock;
import com.cytevia.cavegame.content.block.AlphaCropsBlock;
import com.cytevia.cavegame.content.block.AlphaFarmlandBlock;
import com.cytevia.cavegame.content.block.AlphaFurnaceBlock;
import com.cytevia.cavegame.content.block.AlphaLadderBlock;
import com.cytevia.cavegame.content.block.AlphaPressurePlateBlock;
import com.cytevia.cavegame.content.block.AlphaRailBlock;
import com.cytevia.cavegame.content.block.AlphaRedstoneTorchBlock;
import com.cytevia.cavegame.content.block.AlphaStairsBlock;
import com.cytevia.cavegame.content.block.AlphaTorchBlock;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameItems;

import java.util.Arrays;

import net.minecraft.client.data.models.BlockModelGenerators;
import net.minecraft.client.data.models.ItemModelGenerators;
import net.minecraft.client.data.models.ModelProvider;
import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.client.data.models.blockstates.MultiVariantGenerator;
import net.minecraft.client.data.models.blockstates.PropertyDispatch;
import net.minecraft.client.data.models.model.ModelLocationUtils;
import net.minecraft.client.data.models.model.ModelTemplate;
import net.minecraft.client.data.models.model.ModelTemplates;
import net.minecraft.client.data.models.model.TextureMapping;
import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.client.renderer.block.dispatch.Variant;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.util.random.Weighted;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.neoforged.neoforge.client.model.generators.blockstate.CustomBlockStateModelBuilder;
import net.neoforged.neoforge.client.model.generators.template.ExtendedModelTemplateBuilder;

/**
 * Generates every block and item model.
 * <p>
 * Blocks are built from templates with ambient occlusion disabled, either derived from vanilla's
 * templates or with their element geometry declared via {@link ExtendedModelTemplateBuilder}.
 * Fire, redstone wire and the lever use custom block state models instead.
 */
public class CaveGameModelProvider extends ModelProvider {

    /**
     * Parent of every template declared here with explicit elements, so those models inherit
     * whatever the vanilla block/block model defines, such as its display transforms, while
     * supplying their own geometry.
     */
    private static final Identifier BLOCK_PARENT = Identifier.withDefaultNamespace("block/block");

    /**
     * Distance in model units by which the cactus side planes are pulled in from the block edge.
     * With 1.0 the north and south faces sit at z=1 and z=15, and the west and east faces sit at
     * x=1 and x=15.
     */
    private static final float CACTUS_INSET = 1.0f;
    private static final int COMPASS_FRAMES = 256;
    private static final int COMPASS_BASE_FRAME = 128;
    private static final float COMPASS_OVERRIDE_BIAS = 0.5f;

    // Vanilla's block templates with ambient occlusion turned off.
    private static final ModelTemplate CUBE_ALL_FLAT = flat(ModelTemplates.CUBE_ALL, TextureSlot.ALL);
    /**
     * Each flat() wrapper below lists the slots its vanilla parent reads. Those slots become the
     * required slots of the new template, so a mapping passed to create must fill each one.
     */
    private static final ModelTemplate CUBE_BOTTOM_TOP_FLAT =
            flat(ModelTemplates.CUBE_BOTTOM_TOP, TextureSlot.TOP, TextureSlot.BOTTOM, TextureSlot.SIDE);
    /**
     * Column template: END textures the top and bottom faces and SIDE the four sides. Logs and the
     * bookshelf use it with no axis dispatch, so they have one fixed upright orientation.
     */
    private static final ModelTemplate CUBE_COLUMN_FLAT =
            flat(ModelTemplates.CUBE_COLUMN, TextureSlot.END, TextureSlot.SIDE);
    /**
     * Crossed-plane template for plants, fed by TextureMapping.cross in cross().
     */
    private static final ModelTemplate CROSS_FLAT = flat(ModelTemplates.CROSS, TextureSlot.CROSS);
    private static final ModelTemplate ORIENTABLE_FLAT =
            flat(ModelTemplates.CUBE_ORIENTABLE, TextureSlot.TOP, TextureSlot.FRONT, TextureSlot.SIDE);

    /**
     * Built from three boxes. The first is a full cube that draws only its culled top and bottom.
     * The other two are full-height slabs inset by CACTUS_INSET on one axis that draw only their
     * side faces. The side faces carry no cullface because they sit inside the block boundary and
     * must still draw when a neighbour touches the cactus.
     */
    private static final ModelTemplate CACTUS_FLAT = ExtendedModelTemplateBuilder.builder()
            .parent(BLOCK_PARENT)
            .ambientOcclusion(false)
            .requiredTextureSlot(TextureSlot.TOP)
            .requiredTextureSlot(TextureSlot.BOTTOM)
            .requiredTextureSlot(TextureSlot.SIDE)
            .requiredTextureSlot(TextureSlot.PARTICLE)
            .element(element -> element.from(0.0f, 0.0f, 0.0f).to(16.0f, 16.0f, 16.0f)
                    .face(Direction.DOWN, f -> f.texture(TextureSlot.BOTTOM).cullface(Direction.DOWN))
                    .face(Direction.UP, f -> f.texture(TextureSlot.TOP).cullface(Direction.UP)))
            .element(element -> element.from(0.0f, 0.0f, CACTUS_INSET).to(16.0f, 16.0f, 16.0f - CACTUS_INSET)
                    .face(Direction.NORTH, f -> f.texture(TextureSlot.SIDE))
                    .face(Direction.SOUTH, f -> f.texture(TextureSlot.SIDE)))
            .element(element -> element.from(CACTUS_INSET, 0.0f, 0.0f).to(16.0f - CACTUS_INSET, 16.0f, 16.0f)
                    .face(Direction.WEST, f -> f.texture(TextureSlot.SIDE))
                    .face(Direction.EAST, f -> f.texture(TextureSlot.SIDE)))
            .build();

    // Custom-geometry models take the texture slots their builders read plus the particle.
    private static final ModelTemplate CUBE_FLAT = flat(ModelTemplates.CUBE,
            TextureSlot.UP, TextureSlot.DOWN, TextureSlot.NORTH, TextureSlot.SOUTH,
            TextureSlot.EAST, TextureSlot.WEST, TextureSlot.PARTICLE);

    /**
     * Bottom half slab from y=0 to y=8. The up face has no cullface because it lies mid-block and
     * never meets a neighbour, while the other five faces touch the block boundary and are culled
     * against neighbours.
     */
    private static final ModelTemplate SLAB_FLAT = ExtendedModelTemplateBuilder.builder()
            .parent(BLOCK_PARENT)
            .ambientOcclusion(false)
            .requiredTextureSlot(TextureSlot.TOP)
            .requiredTextureSlot(TextureSlot.BOTTOM)
            .requiredTextureSlot(TextureSlot.SIDE)
            .requiredTextureSlot(TextureSlot.PARTICLE)
            .element(element -> element.from(0.0f, 0.0f, 0.0f).to(16.0f, 8.0f, 16.0f)
                    .face(Direction.DOWN, f -> f.texture(TextureSlot.BOTTOM).cullface(Direction.DOWN))
                    .face(Direction.UP, f -> f.texture(TextureSlot.TOP))
                    .face(Direction.NORTH, f -> f.texture(TextureSlot.SIDE).cullface(Direction.NORTH))
                    .face(Direction.SOUTH, f -> f.texture(TextureSlot.SIDE).cullface(Direction.SOUTH))
                    .face(Direction.WEST, f -> f.texture(TextureSlot.SIDE).cullface(Direction.WEST))
                    .face(Direction.EAST, f -> f.texture(TextureSlot.SIDE).cullface(Direction.EAST)))
            .build();

    /**
     * Two boxes form the stair. The first is a half-height box over the west half (x 0–8, y 0–8)
     * and the second is a full-height box over the east half (x 8–16). Faces inside the block get
     * no cullface: the low box's up and east faces, and the tall box's west face. The tall side
     * therefore faces east in the unrotated model, which is why stairs() maps FACING EAST to
     * rotation 0.
     */
    private static final ModelTemplate STAIRS_FLAT = ExtendedModelTemplateBuilder.builder()
            .parent(BLOCK_PARENT)
            .ambientOcclusion(false)
            .requiredTextureSlot(TextureSlot.ALL)
            .requiredTextureSlot(TextureSlot.PARTICLE)
            .element(element -> element.from(0.0f, 0.0f, 0.0f).to(8.0f, 8.0f, 16.0f)
                    .face(Direction.DOWN, f -> f.texture(TextureSlot.ALL).cullface(Direction.DOWN))
                    .face(Direction.UP, f -> f.texture(TextureSlot.ALL))
                    .face(Direction.NORTH, f -> f.texture(TextureSlot.ALL).cullface(Direction.NORTH))
                    .face(Direction.SOUTH, f -> f.texture(TextureSlot.ALL).cullface(Direction.SOUTH))
                    .face(Direction.WEST, f -> f.texture(TextureSlot.ALL).cullface(Direction.WEST))
                    .face(Direction.EAST, f -> f.texture(TextureSlot.ALL)))
            .element(element -> element.from(8.0f, 0.0f, 0.0f).to(16.0f, 16.0f, 16.0f)
                    .face(Direction.DOWN, f -> f.texture(TextureSlot.ALL).cullface(Direction.DOWN))
                    .face(Direction.UP, f -> f.texture(TextureSlot.ALL).cullface(Direction.UP))
                    .face(Direction.NORTH, f -> f.texture(TextureSlot.ALL).cullface(Direction.NORTH))
                    .face(Direction.SOUTH, f -> f.texture(TextureSlot.ALL).cullface(Direction.SOUTH))
                    .face(Direction.WEST, f -> f.texture(TextureSlot.ALL))
                    .face(Direction.EAST, f -> f.texture(TextureSlot.ALL).cullface(Direction.EAST)))
            .build();

    /**
     * One box 15 units tall, so the top face at y=15 is left unculled. The top gets the TOP
     * texture and every other face gets DIRT.
     */
    private static final ModelTemplate FARMLAND_FLAT = ExtendedModelTemplateBuilder.builder()
            .parent(BLOCK_PARENT)
            .ambientOcclusion(false)
            .requiredTextureSlot(TextureSlot.TOP)
            .requiredTextureSlot(TextureSlot.DIRT)
            .requiredTextureSlot(TextureSlot.PARTICLE)
            .element(element -> element.from(0.0f, 0.0f, 0.0f).to(16.0f, 15.0f, 16.0f)
                    .face(Direction.DOWN, f -> f.texture(TextureSlot.DIRT).cullface(Direction.DOWN))
                    .face(Direction.UP, f -> f.texture(TextureSlot.TOP))
                    .face(Direction.NORTH, f -> f.texture(TextureSlot.DIRT).cullface(Direction.NORTH))
                    .face(Direction.SOUTH, f -> f.texture(TextureSlot.DIRT).cullface(Direction.SOUTH))
                    .face(Direction.WEST, f -> f.texture(TextureSlot.DIRT).cullface(Direction.WEST))
                    .face(Direction.EAST, f -> f.texture(TextureSlot.DIRT).cullface(Direction.EAST)))
            .build();

    /**
     * Vanilla crop template with ambient occlusion off. crops() fills its CROP slot once per
     * growth stage.
     */
    private static final ModelTemplate CROP_FLAT = flat(ModelTemplates.CROP, TextureSlot.CROP);

    /**
     * Has no elements, so nothing is drawn from this model. It only names a particle texture, and
     * signs and the four fluid blocks use it for that.
     */
    private static final ModelTemplate PARTICLE_ONLY_FLAT = ExtendedModelTemplateBuilder.builder()
            .parent(BLOCK_PARENT)
            .ambientOcclusion(false)
            .requiredTextureSlot(TextureSlot.PARTICLE)
            .build();

    // A single two-sided plane just inside the south face of the block.
    private static final ModelTemplate LADDER_FLAT = ExtendedModelTemplateBuilder.builder()
            .parent(BLOCK_PARENT)
            .ambientOcclusion(false)
            .requiredTextureSlot(TextureSlot.TEXTURE)
            .requiredTextureSlot(TextureSlot.PARTICLE)
            .element(element -> element.from(0.0f, 0.0f, 15.2f).to(16.0f, 16.0f, 15.2f)
                    .face(Direction.NORTH, f -> f.texture(TextureSlot.TEXTURE))
                    .face(Direction.SOUTH, f -> f.texture(TextureSlot.TEXTURE)))
            .build();

    /**
     * Four-unit-thick pane centred on z (6 to 10) spanning the full x width, with only its north
     * and south faces textured. The "_ns" suffix names the written model after the block plus
     * "_ns", which keeps it apart from the "_ew" model built from the same block.
     */
    private static final ModelTemplate PORTAL_NS = ExtendedModelTemplateBuilder.builder()
            .parent(BLOCK_PARENT)
            .ambientOcclusion(false)
            .requiredTextureSlot(TextureSlot.TEXTURE)
            .requiredTextureSlot(TextureSlot.PARTICLE)
            .suffix("_ns")
            .element(element -> element.from(0.0f, 0.0f, 6.0f).to(16.0f, 16.0f, 10.0f)
                    .face(Direction.NORTH, f -> f.texture(TextureSlot.TEXTURE))
                    .face(Direction.SOUTH, f -> f.texture(TextureSlot.TEXTURE)))
            .build();
    /**
     * Same pane turned ninety degrees: thin in x (6 to 10), full in z, textured on the west and
     * east faces only. Its "_ew" suffix keeps the two portal models as separate files.
     */
    private static final ModelTemplate PORTAL_EW = ExtendedModelTemplateBuilder.builder()
            .parent(BLOCK_PARENT)
            .ambientOcclusion(false)
            .requiredTextureSlot(TextureSlot.TEXTURE)
            .requiredTextureSlot(TextureSlot.PARTICLE)
            .suffix("_ew")
            .element(element -> element.from(6.0f, 0.0f, 0.0f).to(10.0f, 16.0f, 16.0f)
                    .face(Direction.WEST, f -> f.texture(TextureSlot.TEXTURE))
                    .face(Direction.EAST, f -> f.texture(TextureSlot.TEXTURE)))
            .build();

    /**
     * Two-unit-high sheet. Only the bottom face is culled, since the top and sides sit inside the
     * block space and stay visible next to neighbours.
     */
    private static final ModelTemplate SNOW_LAYER_FLAT = ExtendedModelTemplateBuilder.builder()
            .parent(BLOCK_PARENT)
            .ambientOcclusion(false)
            .requiredTextureSlot(TextureSlot.TEXTURE)
            .requiredTextureSlot(TextureSlot.PARTICLE)
            .element(element -> element.from(0.0f, 0.0f, 0.0f).to(16.0f, 2.0f, 16.0f)
                    .face(Direction.DOWN, f -> f.texture(TextureSlot.TEXTURE).cullface(Direction.DOWN))
                    .face(Direction.UP, f -> f.texture(TextureSlot.TEXTURE))
                    .face(Direction.NORTH, f -> f.texture(TextureSlot.TEXTURE))
                    .face(Direction.SOUTH, f -> f.texture(TextureSlot.TEXTURE))
                    .face(Direction.WEST, f -> f.texture(TextureSlot.TEXTURE))
                    .face(Direction.EAST, f -> f.texture(TextureSlot.TEXTURE)))
            .build();

    /**
     * Half extents of the inventory button box, measured from BLOCK_CENTRE on each axis. With
     * these numbers the box spans x 5–11, y 6–10 and z 6–10, a 6×4×4 block centred in the space.
     */
    private static final float BUTTON_ITEM_HALF_WIDTH = 3.0f;
    private static final float BUTTON_ITEM_HALF_HEIGHT = 2.0f;
    private static final float BUTTON_ITEM_HALF_DEPTH = 2.0f;
    /**
     * The plate box uses this half width for both x and z, so with 8 it spans the full 0–16 on
     * both, and y 6–10 from the half height.
     */
    private static final float PRESSURE_PLATE_ITEM_HALF_WIDTH = 8.0f;
    private static final float PRESSURE_PLATE_ITEM_HALF_HEIGHT = 2.0f;
    /**
     * Midpoint of the 0–16 model coordinate range. Every inventory box is placed symmetrically
     * around it.
     */
    private static final float BLOCK_CENTRE = 8.0f;

    // Inventory box models centred in the block space.
    private static final ModelTemplate BUTTON_ITEM = boxTemplate(
            BLOCK_CENTRE - BUTTON_ITEM_HALF_WIDTH, BLOCK_CENTRE - BUTTON_ITEM_HALF_HEIGHT, BLOCK_CENTRE - BUTTON_ITEM_HALF_DEPTH,
            BLOCK_CENTRE + BUTTON_ITEM_HALF_WIDTH, BLOCK_CENTRE + BUTTON_ITEM_HALF_HEIGHT, BLOCK_CENTRE + BUTTON_ITEM_HALF_DEPTH);
    /**
     * X and Z both take PRESSURE_PLATE_ITEM_HALF_WIDTH, giving a square plate. The result is
     * 16×4×16 centred vertically at y 6–10.
     */
    private static final ModelTemplate PRESSURE_PLATE_ITEM = boxTemplate(
            BLOCK_CENTRE - PRESSURE_PLATE_ITEM_HALF_WIDTH, BLOCK_CENTRE - PRESSURE_PLATE_ITEM_HALF_HEIGHT, BLOCK_CENTRE - PRESSURE_PLATE_ITEM_HALF_WIDTH,
            BLOCK_CENTRE + PRESSURE_PLATE_ITEM_HALF_WIDTH, BLOCK_CENTRE + PRESSURE_PLATE_ITEM_HALF_HEIGHT, BLOCK_CENTRE + PRESSURE_PLATE_ITEM_HALF_WIDTH);

    /**
     * Hands the pack output and the "cavegame" namespace to the base ModelProvider.
     */
    public CaveGameModelProvider(PackOutput output) {
        super(output, "cavegame");
    }

    /**
     * Makes a single box from the given corner coordinates, with all six faces on the TEXTURE slot
     * and none culled, so the whole box draws in inventory views. The "_inventory" suffix means
     * create(block, ...) writes a file named after the block plus "_inventory". That keeps it from
     * clashing with the block's own state models written from the same block.
     */
    private static ModelTemplate boxTemplate(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        return ExtendedModelTemplateBuilder.builder()
                .parent(BLOCK_PARENT)
                .ambientOcclusion(false)
                .requiredTextureSlot(TextureSlot.TEXTURE)
                .requiredTextureSlot(TextureSlot.PARTICLE)
                .suffix("_inventory")
                .element(element -> element.from(minX, minY, minZ).to(maxX, maxY, maxZ)
                        .face(Direction.DOWN, f -> f.texture(TextureSlot.TEXTURE))
                        .face(Direction.UP, f -> f.texture(TextureSlot.TEXTURE))
                        .face(Direction.NORTH, f -> f.texture(TextureSlot.TEXTURE))
                        .face(Direction.SOUTH, f -> f.texture(TextureSlot.TEXTURE))
                        .face(Direction.WEST, f -> f.texture(TextureSlot.TEXTURE))
                        .face(Direction.EAST, f -> f.texture(TextureSlot.TEXTURE)))
                .build();
    }

    /**
     * Derives a template from an existing one through ExtendedModelTemplateBuilder.of and switches
     * ambient occlusion off. Every slot given is added as a required slot, so callers must pass
     * the slots the parent model reads. Each call builds a new template object; rail, fence,
     * torch, button and pressurePlate call it inline instead of keeping a static field.
     */
    private static ModelTemplate flat(ModelTemplate parent, TextureSlot... slots) {
        ExtendedModelTemplateBuilder builder = ExtendedModelTemplateBuilder.of(parent).ambientOcclusion(false);
        for (var slot : slots) {
            builder.requiredTextureSlot(slot);
        }
        return builder.build();
    }

    /**
     * Turns a bare name into a Material. For example, texture("planks") passes "block/planks" to
     * CaveGameIds.rl and wraps the result. The block/ prefix is used even for item textures built
     * by flatItem and fire.
     */
    private static Material texture(String name) {
        return new Material(CaveGameIds.rl("block/" + name));
    }

    /**
     * Entry point called by the base provider with both generator collectors. Block states and
     * their models are emitted first, then the item models built with itemModels. Some item models
     * are also written inside the block helpers through blockModels.
     */
    @Override
    protected void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels) {
        // cubeAll takes its texture from the block's own id through TextureMapping.cube(block), so
        // each of these blocks needs a texture under block/ named after its registry path.
        cubeAll(blockModels, CaveGameBlocks.STONE.get());
        cubeAll(blockModels, CaveGameBlocks.DIRT.get());
        cubeAll(blockModels, CaveGameBlocks.COBBLESTONE.get());
        cubeAll(blockModels, CaveGameBlocks.BEDROCK.get());
        cubeAll(blockModels, CaveGameBlocks.SAND.get());
        cubeAll(blockModels, CaveGameBlocks.GRAVEL.get());
        cubeAll(blockModels, CaveGameBlocks.GOLD_ORE.get());
        cubeAll(blockModels, CaveGameBlocks.IRON_ORE.get());
        cubeAll(blockModels, CaveGameBlocks.COAL_ORE.get());
        cubeAll(blockModels, CaveGameBlocks.MOSSY_COBBLESTONE.get());
        cubeAll(blockModels, CaveGameBlocks.DIAMOND_ORE.get());
        cubeAll(blockModels, CaveGameBlocks.REDSTONE_ORE.get());
        cubeAll(blockModels, CaveGameBlocks.CLAY.get());
        cubeAll(blockModels, CaveGameBlocks.LEAVES.get());
        cubeAll(blockModels, CaveGameBlocks.ICE.get());
        cubeAll(blockModels, CaveGameBlocks.MOB_SPAWNER.get());
        // Still and flowing variants of each fluid share one particle texture and get element-less
        // models, so these state files name a particle texture and no geometry.
        fluid(blockModels, CaveGameBlocks.WATER.get(), "water_still");
        fluid(blockModels, CaveGameBlocks.FLOWING_WATER.get(), "water_still");
        fluid(blockModels, CaveGameBlocks.LAVA.get(), "lava_still");
        fluid(blockModels, CaveGameBlocks.FLOWING_LAVA.get(), "lava_still");
        grass(blockModels);
        var log = CaveGameBlocks.LOG.get();
        // Logs use a separate top texture for END and a bark texture for SIDE.
        var logMapping = new TextureMapping()
                .put(TextureSlot.END, texture("log_top"))
                .put(TextureSlot.SIDE, texture("log_side"));
        // createSimpleBlock gives every state of the log the same unrotated variant.
        blockModels.blockStateOutput.accept(BlockModelGenerators.createSimpleBlock(log,
                BlockModelGenerators.plainVariant(CUBE_COLUMN_FLAT.create(log, logMapping, blockModels.modelOutput))));

        // Each cross() call also registers a flat item model drawn from the block's own texture.
        cross(blockModels, CaveGameBlocks.SAPLING.get());
        cross(blockModels, CaveGameBlocks.YELLOW_FLOWER.get());
        cross(blockModels, CaveGameBlocks.ROSE.get());
        cross(blockModels, CaveGameBlocks.BROWN_MUSHROOM.get());
        cross(blockModels, CaveGameBlocks.RED_MUSHROOM.get());
        cross(blockModels, CaveGameBlocks.REED.get());
        var cactus = CaveGameBlocks.CACTUS.get();
        // The mapping fills every slot CACTUS_FLAT requires, and the side texture doubles as the
        // particle.
        var cactusMapping = new TextureMapping()
                .put(TextureSlot.TOP, texture("cactus_top"))
                .put(TextureSlot.BOTTOM, texture("cactus_bottom"))
                .put(TextureSlot.SIDE, texture("cactus_side"))
                .put(TextureSlot.PARTICLE, texture("cactus_side"));
        blockModels.blockStateOutput.accept(BlockModelGenerators.createSimpleBlock(cactus,
                BlockModelGenerators.plainVariant(CACTUS_FLAT.create(cactus, cactusMapping, blockModels.modelOutput))));

        // Every state of the snow layer block maps to the one two-unit-high model through
        // createSimpleBlock.
        var snowLayer = CaveGameBlocks.SNOW_LAYER.get();
        var snowMapping = new TextureMapping()
                .put(TextureSlot.TEXTURE, texture("snow"))
                .put(TextureSlot.PARTICLE, texture("snow"));
        blockModels.blockStateOutput.accept(BlockModelGenerators.createSimpleBlock(snowLayer,
                BlockModelGenerators.plainVariant(SNOW_LAYER_FLAT.create(snowLayer, snowMapping, blockModels.modelOutput))));

        chest(blockModels);

        cubeAll(blockModels, CaveGameBlocks.PLANKS.get());
        cubeAll(blockModels, CaveGameBlocks.SPONGE.get());
        cubeAll(blockModels, CaveGameBlocks.GLASS.get());
        cubeAll(blockModels, CaveGameBlocks.WOOL.get());
        cubeAll(blockModels, CaveGameBlocks.BRICK.get());
        cubeAll(blockModels, CaveGameBlocks.OBSIDIAN.get());
        // These storage blocks take distinct top, bottom and side textures through cubeBottomTop.
        cubeBottomTop(blockModels, CaveGameBlocks.GOLD_BLOCK.get(), "gold_block_top", "gold_block_bottom", "gold_block");
        cubeBottomTop(blockModels, CaveGameBlocks.IRON_BLOCK.get(), "iron_block_top", "iron_block_bottom", "iron_block");
        cubeBottomTop(blockModels, CaveGameBlocks.DIAMOND_BLOCK.get(), "diamond_block_top", "diamond_block_bottom", "diamond_block");
        cubeBottomTop(blockModels, CaveGameBlocks.TNT.get(), "tnt_top", "tnt_bottom", "tnt_side");
        // The double slab shows slab_top on both its top and bottom faces.
        cubeBottomTop(blockModels, CaveGameBlocks.DOUBLE_SLAB.get(), "slab_top", "slab_top", "slab_side");
        var snowBlock = CaveGameBlocks.SNOW_BLOCK.get();
        // The snow block reuses the "snow" texture of the snow layer instead of a texture named
        // after itself, so it builds its mapping by hand instead of calling cubeAll.
        var snowBlockMapping = new TextureMapping().put(TextureSlot.ALL, texture("snow"));
        blockModels.blockStateOutput.accept(BlockModelGenerators.createSimpleBlock(snowBlock,
                BlockModelGenerators.plainVariant(CUBE_ALL_FLAT.create(snowBlock, snowBlockMapping, blockModels.modelOutput))));
        var bookshelf = CaveGameBlocks.BOOKSHELF.get();
        // The bookshelf ends show planks and its sides show the bookshelf texture, using the
        // column template.
        var bookshelfMapping = new TextureMapping()
                .put(TextureSlot.END, texture("planks"))
                .put(TextureSlot.SIDE, texture("bookshelf"));
        blockModels.blockStateOutput.accept(BlockModelGenerators.createSimpleBlock(bookshelf,
                BlockModelGenerators.plainVariant(CUBE_COLUMN_FLAT.create(bookshelf, bookshelfMapping, blockModels.modelOutput))));

        var workbench = CaveGameBlocks.WORKBENCH.get();
        // Uses the six-face cube so each side can be set on its own: the north and west faces show
        // the front texture, the south and east faces show the side texture, the top shows the
        // table top, and the bottom shows planks. A single variant is written, so this face layout
        // never rotates with placement.
        var workbenchMapping = new TextureMapping()
                .put(TextureSlot.UP, texture("workbench_top"))
                .put(TextureSlot.DOWN, texture("planks"))
                .put(TextureSlot.NORTH, texture("workbench_front"))
                .put(TextureSlot.WEST, texture("workbench_front"))
                .put(TextureSlot.SOUTH, texture("workbench_side"))
                .put(TextureSlot.EAST, texture("workbench_side"))
                .put(TextureSlot.PARTICLE, texture("workbench_top"));
        blockModels.blockStateOutput.accept(BlockModelGenerators.createSimpleBlock(workbench,
                BlockModelGenerators.plainVariant(CUBE_FLAT.create(workbench, workbenchMapping, blockModels.modelOutput))));

        var slab = CaveGameBlocks.SLAB.get();
        // Top and bottom both use slab_top, and the side texture serves as the particle.
        var slabMapping = new TextureMapping()
                .put(TextureSlot.TOP, texture("slab_top"))
                .put(TextureSlot.BOTTOM, texture("slab_top"))
                .put(TextureSlot.SIDE, texture("slab_side"))
                .put(TextureSlot.PARTICLE, texture("slab_side"));
        blockModels.blockStateOutput.accept(BlockModelGenerators.createSimpleBlock(slab,
                BlockModelGenerators.plainVariant(SLAB_FLAT.create(slab, slabMapping, blockModels.modelOutput))));

        furnace(blockModels);
        // The jukebox bottom face reuses the side texture, because the same name is passed for
        // both the bottom and side arguments.
        cubeBottomTop(blockModels, CaveGameBlocks.JUKEBOX.get(), "jukebox_top", "jukebox_side", "jukebox_side");

        sign(blockModels);
        torch(blockModels);
        redstoneTorch(blockModels);
        redstoneWire(blockModels);
        lever(blockModels);
        button(blockModels);
        pressurePlate(blockModels, CaveGameBlocks.STONE_PRESSURE_PLATE.get(), "stone");
        pressurePlate(blockModels, CaveGameBlocks.WOODEN_PRESSURE_PLATE.get(), "planks");
        fire(blockModels);
        stairs(blockModels, CaveGameBlocks.WOOD_STAIRS.get(), "planks");
        stairs(blockModels, CaveGameBlocks.COBBLESTONE_STAIRS.get(), "cobblestone");
        ladder(blockModels);
        rail(blockModels);
        farmland(blockModels);
        crops(blockModels);
        // Doors go through the vanilla door generator, which uses its own templates and
        // block-named textures, not the flat templates above.
        blockModels.createDoor(CaveGameBlocks.WOODEN_DOOR.get());
        blockModels.createDoor(CaveGameBlocks.IRON_DOOR.get());
        fence(blockModels);

        var portal = CaveGameBlocks.PORTAL.get();
        // The portal is textured with the "water" texture for both its faces and its particle.
        var portalMapping = new TextureMapping()
                .put(TextureSlot.TEXTURE, texture("water"))
                .put(TextureSlot.PARTICLE, texture("water"));
        var portalNs = BlockModelGenerators.plainVariant(PORTAL_NS.create(portal, portalMapping, blockModels.modelOutput));
        var portalEw = BlockModelGenerators.plainVariant(PORTAL_EW.create(portal, portalMapping, blockModels.modelOutput));
        // HORIZONTAL_AXIS X selects the pane that is thin in z and spans x, so it runs along the X
        // axis. Z selects the pane that is thin in x. Both panes are written as separate files
        // from the one mapping.
        blockModels.blockStateOutput.accept(MultiVariantGenerator.dispatch(portal)
                .with(PropertyDispatch.initial(BlockStateProperties.HORIZONTAL_AXIS)
                        .select(Direction.Axis.X, portalNs)
                        .select(Direction.Axis.Z, portalEw)));

        // generateFlatItem takes each item's layer texture from the item's own id. Tools use the
        // handheld template so they are held like tools, and everything from the armour onward
        // uses the plain flat template except the stick and the fishing rod.
        itemModels.generateFlatItem(CaveGameItems.WOODEN_SWORD.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.WOODEN_PICKAXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.WOODEN_SHOVEL.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.WOODEN_AXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.WOODEN_HOE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.STONE_SWORD.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.STONE_PICKAXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.STONE_SHOVEL.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.STONE_AXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.STONE_HOE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.IRON_SWORD.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.IRON_PICKAXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.IRON_SHOVEL.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.IRON_AXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.IRON_HOE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.DIAMOND_SWORD.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.DIAMOND_PICKAXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.DIAMOND_SHOVEL.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.DIAMOND_AXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.DIAMOND_HOE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.GOLDEN_SWORD.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.GOLDEN_PICKAXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.GOLDEN_SHOVEL.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.GOLDEN_AXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.GOLDEN_HOE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        // Armour pieces use the plain flat item template.
        itemModels.generateFlatItem(CaveGameItems.LEATHER_HELMET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.LEATHER_CHESTPLATE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.LEATHER_LEGGINGS.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.LEATHER_BOOTS.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.CHAINMAIL_HELMET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.CHAINMAIL_CHESTPLATE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.CHAINMAIL_LEGGINGS.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.CHAINMAIL_BOOTS.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.IRON_HELMET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.IRON_CHESTPLATE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.IRON_LEGGINGS.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.IRON_BOOTS.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.DIAMOND_HELMET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.DIAMOND_CHESTPLATE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.DIAMOND_LEGGINGS.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.DIAMOND_BOOTS.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.GOLDEN_HELMET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.GOLDEN_CHESTPLATE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.GOLDEN_LEGGINGS.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.GOLDEN_BOOTS.get(), ModelTemplates.FLAT_ITEM);

        // Food, materials, vehicles and the remaining misc items also get plain flat models from
        // their own item textures.
        itemModels.generateFlatItem(CaveGameItems.APPLE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.BREAD.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.PORKCHOP.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.COOKED_PORKCHOP.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.GOLDEN_APPLE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.MUSHROOM_STEW.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.BOWL.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.BOW.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.ARROW.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.FEATHER.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.WHEAT.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.SADDLE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.LEATHER.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.SLIME_BALL.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.EGG.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.SIGN.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.RECORD_13.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.RECORD_CAT.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.COAL.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.DIAMOND.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.REDSTONE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.FLINT.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.FLINT_AND_STEEL.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.BUCKET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.WATER_BUCKET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.LAVA_BUCKET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.MILK_BUCKET.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.SNOWBALL.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.CLAY_BALL.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.SEEDS.get(), ModelTemplates.FLAT_ITEM);
        // The stick uses the handheld template, like the tools.
        itemModels.generateFlatItem(CaveGameItems.STICK.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.IRON_INGOT.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.GOLD_INGOT.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.STRING.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.GUNPOWDER.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.PAPER.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.BOOK.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.BRICK_ITEM.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.MINECART.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.CHEST_MINECART.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.FURNACE_MINECART.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.BOAT.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(CaveGameItems.PAINTING.get(), ModelTemplates.FLAT_ITEM);
        // The fishing rod is held like a tool, so it takes the handheld template as well.
        itemModels.generateFlatItem(CaveGameItems.FISHING_ROD.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(CaveGameItems.COMPASS.get(), ModelTemplates.FLAT_ITEM);
    }

    /**
     * Writes two furnace models, the plain one and one with the "_lit" suffix, which differ only
     * in the front texture. It then dispatches on LIT × FACING for eight entries. The front sits
     * on the north face, so NORTH is unrotated and EAST, SOUTH and WEST rotate by 90, 180 and 270
     * degrees about y. For example, lit=true with facing SOUTH gives the "_lit" model turned 180°
     * so the glowing front points south.
     */
    private void furnace(BlockModelGenerators blockModels) {
        var furnace = CaveGameBlocks.FURNACE.get();
        var idle = CUBE_FLAT.create(furnace, furnaceMapping("furnace_front"), blockModels.modelOutput);
        var lit = CUBE_FLAT.createWithSuffix(furnace, "_lit", furnaceMapping("furnace_front_lit"), blockModels.modelOutput);
        var dispatch = PropertyDispatch.initial(AlphaFurnaceBlock.LIT, AlphaFurnaceBlock.FACING);
        // Each pass adds the four facings for one LIT value, so both values must be listed here or
        // the dispatch lacks those states.
        for (boolean isLit : new boolean[]{false, true}) {
            Identifier model = isLit ? lit : idle;
            dispatch = dispatch
                    .select(isLit, Direction.NORTH, BlockModelGenerators.plainVariant(model))
                    .select(isLit, Direction.EAST, BlockModelGenerators.variant(BlockModelGenerators.plainModel(model).with(BlockModelGenerators.Y_ROT_90)))
                    .select(isLit, Direction.SOUTH, BlockModelGenerators.variant(BlockModelGenerators.plainModel(model).with(BlockModelGenerators.Y_ROT_180)))
                    .select(isLit, Direction.WEST, BlockModelGenerators.variant(BlockModelGenerators.plainModel(model).with(BlockModelGenerators.Y_ROT_270)));
        }
        blockModels.blockStateOutput.accept(MultiVariantGenerator.dispatch(furnace).with(dispatch));
    }

    /**
     * Puts the given front texture on north and on the particle slot. Top and bottom show stone
     * and the other three sides show furnace_side.
     */
    private static TextureMapping furnaceMapping(String front) {
        return new TextureMapping()
                .put(TextureSlot.UP, texture("stone"))
                .put(TextureSlot.DOWN, texture("stone"))
                .put(TextureSlot.NORTH, texture(front))
                .put(TextureSlot.SOUTH, texture("furnace_side"))
                .put(TextureSlot.EAST, texture("furnace_side"))
                .put(TextureSlot.WEST, texture("furnace_side"))
                .put(TextureSlot.PARTICLE, texture(front));
    }

    /**
     * Standing and wall signs share one particle-only planks mapping, so their state files name a
     * particle and no geometry.
     */
    private void sign(BlockModelGenerators blockModels) {
        var mapping = new TextureMapping().put(TextureSlot.PARTICLE, texture("planks"));
        for (var block : new Block[]{CaveGameBlocks.STANDING_SIGN.get(), CaveGameBlocks.WALL_SIGN.get()}) {
            blockModels.blockStateOutput.accept(BlockModelGenerators.createSimpleBlock(block,
                    BlockModelGenerators.plainVariant(PARTICLE_ONLY_FLAT.create(block, mapping, blockModels.modelOutput))));
        }
    }

    /**
     * Writes a dry model and a "_wet" model, then maps MOISTURE 0 to dry and every value from 1 to
     * 7 to wet. For example, moisture 3 selects the wet model.
     */
    private void farmland(BlockModelGenerators blockModels) {
        var farmland = CaveGameBlocks.FARMLAND.get();
        var dry = BlockModelGenerators.plainVariant(FARMLAND_FLAT.create(farmland, farmlandMapping("farmland_dry"), blockModels.modelOutput));
        var wet = BlockModelGenerators.plainVariant(FARMLAND_FLAT.createWithSuffix(farmland, "_wet", farmlandMapping("farmland_wet"), blockModels.modelOutput));
        var dispatch = PropertyDispatch.initial(AlphaFarmlandBlock.MOISTURE);
        // The loop bounds must match the range of AlphaFarmlandBlock.MOISTURE so that every value
        // gets an entry.
        for (int moisture = 0; moisture <= 7; moisture++) {
            dispatch = dispatch.select(moisture, moisture > 0 ? wet : dry);
        }
        blockModels.blockStateOutput.accept(MultiVariantGenerator.dispatch(farmland).with(dispatch));
    }

    private static TextureMapping farmlandMapping(String top) {
        return new TextureMapping()
                .put(TextureSlot.TOP, texture(top))
                .put(TextureSlot.DIRT, texture("dirt"))
                .put(TextureSlot.PARTICLE, texture("dirt"));
    }

    /**
     * Writes one crop model per AGE value with suffix "_stage" plus the age, each textured with
     * "crops_stage" plus the same number. Age 5 therefore uses the "_stage5" model showing
     * crops_stage5.
     */
    private void crops(BlockModelGenerators blockModels) {
        var crops = CaveGameBlocks.CROPS.get();
        var dispatch = PropertyDispatch.initial(AlphaCropsBlock.AGE);
        // The 0–7 range must match AlphaCropsBlock.AGE, and each stage needs its texture under
        // block/.
        for (int age = 0; age <= 7; age++) {
            var mapping = new TextureMapping().put(TextureSlot.CROP, texture("crops_stage" + age));
            dispatch = dispatch.select(age, BlockModelGenerators.plainVariant(
                    CROP_FLAT.createWithSuffix(crops, "_stage" + age, mapping, blockModels.modelOutput)));
        }
        blockModels.blockStateOutput.accept(MultiVariantGenerator.dispatch(crops).with(dispatch));
    }

    /**
     * The ladder plane sits near the south edge of the unrotated model. NORTH is written unrotated
     * and the other facings rotate it by 90, 180 and 270 degrees about y. The item model is a flat
     * sprite of the block's own texture.
     */
    private void ladder(BlockModelGenerators blockModels) {
        var ladder = CaveGameBlocks.LADDER.get();
        var mapping = new TextureMapping()
                .put(TextureSlot.TEXTURE, texture("ladder"))
                .put(TextureSlot.PARTICLE, texture("ladder"));
        var model = LADDER_FLAT.create(ladder, mapping, blockModels.modelOutput);
        blockModels.blockStateOutput.accept(MultiVariantGenerator.dispatch(ladder)
                .with(PropertyDispatch.initial(AlphaLadderBlock.FACING)
                        .select(Direction.NORTH, BlockModelGenerators.plainVariant(model))
                        .select(Direction.EAST, BlockModelGenerators.variant(BlockModelGenerators.plainModel(model).with(BlockModelGenerators.Y_ROT_90)))
                        .select(Direction.SOUTH, BlockModelGenerators.variant(BlockModelGenerators.plainModel(model).with(BlockModelGenerators.Y_ROT_180)))
                        .select(Direction.WEST, BlockModelGenerators.variant(BlockModelGenerators.plainModel(model).with(BlockModelGenerators.Y_ROT_270)))));
        blockModels.registerSimpleFlatItemModel(ladder);
    }

    /**
     * Straight shapes use the "rail" texture and curves use "rail_turned". The flat model serves
     * NORTH_SOUTH unrotated and EAST_WEST turned 90°. The raised NE model serves ASCENDING_NORTH,
     * and turned 90° serves ASCENDING_EAST. The raised SW model serves ASCENDING_SOUTH, and turned
     * 90° serves ASCENDING_WEST. The curve serves SOUTH_EAST unrotated and then SOUTH_WEST,
     * NORTH_WEST and NORTH_EAST at 90, 180 and 270 degrees.
     */
    private void rail(BlockModelGenerators blockModels) {
        var rail = CaveGameBlocks.RAIL.get();
        var straight = new TextureMapping().put(TextureSlot.RAIL, texture("rail"));
        var turned = new TextureMapping().put(TextureSlot.RAIL, texture("rail_turned"));
        // The local named flat does not hide the flat method. Java keeps variable and method names
        // apart, so the flat(...) calls on the following lines still reach the helper.
        var flat = BlockModelGenerators.plainVariant(flat(ModelTemplates.RAIL_FLAT, TextureSlot.RAIL)
                .create(rail, straight, blockModels.modelOutput));
        var curved = BlockModelGenerators.plainVariant(flat(ModelTemplates.RAIL_CURVED, TextureSlot.RAIL)
                .create(rail, turned, blockModels.modelOutput));
        // The raised models are kept as identifiers instead of variants so they can be used both
        // plain and rotated in the dispatch below.
        var raisedNorthEast = flat(ModelTemplates.RAIL_RAISED_NE, TextureSlot.RAIL).create(rail, straight, blockModels.modelOutput);
        var raisedSouthWest = flat(ModelTemplates.RAIL_RAISED_SW, TextureSlot.RAIL).create(rail, straight, blockModels.modelOutput);
        blockModels.blockStateOutput.accept(MultiVariantGenerator.dispatch(rail)
                .with(PropertyDispatch.initial(AlphaRailBlock.SHAPE)
                        .select(RailShape.NORTH_SOUTH, flat)
                        .select(RailShape.EAST_WEST, flat.with(BlockModelGenerators.Y_ROT_90))
                        .select(RailShape.ASCENDING_NORTH, BlockModelGenerators.plainVariant(raisedNorthEast))
                        .select(RailShape.ASCENDING_EAST, BlockModelGenerators.variant(BlockModelGenerators.plainModel(raisedNorthEast).with(BlockModelGenerators.Y_ROT_90)))
                        .select(RailShape.ASCENDING_SOUTH, BlockModelGenerators.plainVariant(raisedSouthWest))
                        .select(RailShape.ASCENDING_WEST, BlockModelGenerators.variant(BlockModelGenerators.plainModel(raisedSouthWest).with(BlockModelGenerators.Y_ROT_90)))
                        .select(RailShape.SOUTH_EAST, curved)
                        .select(RailShape.SOUTH_WEST, curved.with(BlockModelGenerators.Y_ROT_90))
                        .select(RailShape.NORTH_WEST, curved.with(BlockModelGenerators.Y_ROT_180))
                        .select(RailShape.NORTH_EAST, curved.with(BlockModelGenerators.Y_ROT_270))));
        // The rail item model is written here from the block texture "rail" instead of through
        // generateFlatItem.
        flatItem(blockModels, CaveGameItems.RAIL.get(), "rail");
    }

    private void fence(BlockModelGenerators blockModels) {
        var fence = CaveGameBlocks.FENCE.get();
        // TextureMapping.cube puts planks in the ALL slot. The TEXTURE slot required by the fence
        // templates resolves to that slot.
        var mapping = TextureMapping.cube(texture("planks"));
        var post = BlockModelGenerators.plainVariant(flat(ModelTemplates.FENCE_POST, TextureSlot.TEXTURE)
                .create(fence, mapping, blockModels.modelOutput));
        var side = BlockModelGenerators.plainVariant(flat(ModelTemplates.FENCE_SIDE, TextureSlot.TEXTURE)
                .create(fence, mapping, blockModels.modelOutput));
        // createFence combines the post with one side model per connected direction, so only these
        // two models are needed for the block states.
        blockModels.blockStateOutput.accept(BlockModelGenerators.createFence(fence, post, side));
        // A third model using the vanilla fence inventory layout is written and registered as the
        // fence item's model.
        var inventory = flat(ModelTemplates.FENCE_INVENTORY, TextureSlot.TEXTURE)
                .create(fence, mapping, blockModels.modelOutput);
        blockModels.registerSimpleItemModel(fence, inventory);
    }

    /**
     * Builds one stair model and dispatches only on FACING. The model's tall half faces east, so
     * EAST is unrotated and SOUTH, WEST and NORTH turn it 90, 180 and 270 degrees about y. No
     * other stair property picks a different model.
     */
    private void stairs(BlockModelGenerators blockModels, Block block, String textureName) {
        var mapping = new TextureMapping()
                .put(TextureSlot.ALL, texture(textureName))
                .put(TextureSlot.PARTICLE, texture(textureName));
        var model = STAIRS_FLAT.create(block, mapping, blockModels.modelOutput);
        blockModels.blockStateOutput.accept(MultiVariantGenerator.dispatch(block)
                .with(PropertyDispatch.initial(AlphaStairsBlock.FACING)
                        .select(Direction.EAST, BlockModelGenerators.plainVariant(model))
                        .select(Direction.SOUTH, BlockModelGenerators.variant(BlockModelGenerators.plainModel(model).with(BlockModelGenerators.Y_ROT_90)))
                        .select(Direction.WEST, BlockModelGenerators.variant(BlockModelGenerators.plainModel(model).with(BlockModelGenerators.Y_ROT_180)))
                        .select(Direction.NORTH, BlockModelGenerators.variant(BlockModelGenerators.plainModel(model).with(BlockModelGenerators.Y_ROT_270)))));
    }

    /**
     * Writes three chest models with suffixes "_single", "_left" and "_right". They differ only in
     * the textures placed on their north (front) and south (back) faces. The chest then dispatches
     * on TYPE × FACING for twelve entries, with north unrotated and the other facings turned like
     * the furnace.
     */
    private void chest(BlockModelGenerators blockModels) {
        var chest = CaveGameBlocks.CHEST.get();
        var single = CUBE_FLAT.createWithSuffix(chest, "_single", chestMapping("chest_front", "chest_side"), blockModels.modelOutput);
        var left = CUBE_FLAT.createWithSuffix(chest, "_left", chestMapping("chest_front_right", "chest_back_left"), blockModels.modelOutput);
        var right = CUBE_FLAT.createWithSuffix(chest, "_right", chestMapping("chest_front_left", "chest_back_right"), blockModels.modelOutput);
        var dispatch = PropertyDispatch.initial(AlphaChestBlock.TYPE, AlphaChestBlock.FACING);
        // The switch over every ChestType value is exhaustive, so each type maps to exactly one of
        // the three models.
        for (var type : ChestType.values()) {
            Identifier model = switch (type) {
                case SINGLE -> single;
                case LEFT -> left;
                case RIGHT -> right;
            };
            dispatch = dispatch
                    .select(type, Direction.NORTH, BlockModelGenerators.plainVariant(model))
                    .select(type, Direction.EAST, BlockModelGenerators.variant(BlockModelGenerators.plainModel(model).with(BlockModelGenerators.Y_ROT_90)))
                    .select(type, Direction.SOUTH, BlockModelGenerators.variant(BlockModelGenerators.plainModel(model).with(BlockModelGenerators.Y_ROT_180)))
                    .select(type, Direction.WEST, BlockModelGenerators.variant(BlockModelGenerators.plainModel(model).with(BlockModelGenerators.Y_ROT_270)));
        }
        blockModels.blockStateOutput.accept(MultiVariantGenerator.dispatch(chest).with(dispatch));
        // The chest item shows the single-chest model. The location is rebuilt here with the same
        // "_single" suffix used by createWithSuffix above, so the two suffixes must stay equal.
        blockModels.registerSimpleItemModel(chest.asItem(),
                ModelLocationUtils.getModelLocation(chest, "_single"));
    }

    /**
     * Puts the front texture on north and the back texture on south. Top and bottom show
     * chest_top, and east, west and the particle show chest_side.
     */
    private static TextureMapping chestMapping(String front, String back) {
        return new TextureMapping()
                .put(TextureSlot.UP, texture("chest_top"))
                .put(TextureSlot.DOWN, texture("chest_top"))
                .put(TextureSlot.NORTH, texture(front))
                .put(TextureSlot.SOUTH, texture(back))
                .put(TextureSlot.EAST, texture("chest_side"))
                .put(TextureSlot.WEST, texture("chest_side"))
                .put(TextureSlot.PARTICLE, texture("chest_side"));
    }

    /**
     * Writes an element-less model that only carries the named particle texture, and gives it to
     * every state of the fluid block.
     */
    private void fluid(BlockModelGenerators blockModels, Block block, String particleTexture) {
        var mapping = new TextureMapping().put(TextureSlot.PARTICLE, texture(particleTexture));
        blockModels.blockStateOutput.accept(BlockModelGenerators.createSimpleBlock(block,
                BlockModelGenerators.plainVariant(PARTICLE_ONLY_FLAT.create(block, mapping, blockModels.modelOutput))));
    }

    /**
     * The fire block uses a custom unbaked model built from the two fire textures in place of a
     * JSON model with elements. The fire item gets a separate flat model written to the item's own
     * model location, using the first fire texture as layer0.
     */
    private void fire(BlockModelGenerators blockModels) {
        var fire = CaveGameBlocks.FIRE.get();
        blockModels.blockStateOutput.accept(BlockModelGenerators.createSimpleBlock(fire,
                MultiVariant.of(new CustomBlockStateModelBuilder.Simple(
                        new AlphaFireModel.Unbaked(texture("fire_0"), texture("fire_1"))))));
        var itemModel = ModelTemplates.FLAT_ITEM.create(
                ModelLocationUtils.getModelLocation(CaveGameItems.FIRE.get()),
                new TextureMapping().put(TextureSlot.LAYER0, texture("fire_0")), blockModels.modelOutput);
        blockModels.registerSimpleItemModel(CaveGameItems.FIRE.get(), itemModel);
    }

    private static MultiVariant multiVariants(Variant... variants) {
        return new MultiVariant(WeightedList.of(Arrays.stream(variants)
                .map(variant -> new Weighted<>(variant, 1))
                .toList()));
    }

    /**
     * Writes a standing torch model and a "_wall" model. FACING UP selects the standing one. The
     * wall model points east unrotated, so SOUTH, WEST and NORTH turn it 90, 180 and 270 degrees
     * about y. The item is a flat sprite of the torch block texture.
     */
    private void torch(BlockModelGenerators blockModels) {
        var torch = CaveGameBlocks.TORCH.get();
        var torchMapping = TextureMapping.torch(texture("torch"));
        var standing = BlockModelGenerators.plainVariant(flat(ModelTemplates.TORCH, TextureSlot.TORCH)
                .create(torch, torchMapping, blockModels.modelOutput));
        var wallModel = flat(ModelTemplates.WALL_TORCH, TextureSlot.TORCH)
                .createWithSuffix(torch, "_wall", torchMapping, blockModels.modelOutput);
        blockModels.blockStateOutput.accept(MultiVariantGenerator.dispatch(torch)
                .with(PropertyDispatch.initial(AlphaTorchBlock.FACING)
                        .select(Direction.UP, standing)
                        .select(Direction.EAST, BlockModelGenerators.plainVariant(wallModel))
                        .select(Direction.SOUTH, BlockModelGenerators.variant(BlockModelGenerators.plainModel(wallModel).with(BlockModelGenerators.Y_ROT_90)))
                        .select(Direction.WEST, BlockModelGenerators.variant(BlockModelGenerators.plainModel(wallModel).with(BlockModelGenerators.Y_ROT_180)))
                        .select(Direction.NORTH, BlockModelGenerators.variant(BlockModelGenerators.plainModel(wallModel).with(BlockModelGenerators.Y_ROT_270)))));
        blockModels.registerSimpleFlatItemModel(torch);
    }

    /**
     * Writes four models from two templates, built once before the loop. Lit models use the
     * "redstone_torch" texture and no suffix, while unlit ones use "redstone_torch_off" and the
     * "_off" suffix, giving the standing, "_wall", "_off" and "_wall_off" models. The dispatch on
     * LIT × FACING has ten entries, with the same wall rotations as torch().
     */
    private void redstoneTorch(BlockModelGenerators blockModels) {
        var torch = CaveGameBlocks.REDSTONE_TORCH.get();
        ModelTemplate standingTemplate = flat(ModelTemplates.TORCH, TextureSlot.TORCH);
        ModelTemplate wallTemplate = flat(ModelTemplates.WALL_TORCH, TextureSlot.TORCH);
        var dispatch = PropertyDispatch.initial(AlphaRedstoneTorchBlock.LIT, AlphaTorchBlock.FACING);
        for (boolean lit : new boolean[]{false, true}) {
            var mapping = TextureMapping.torch(texture(lit ? "redstone_torch" : "redstone_torch_off"));
            // An empty suffix makes createWithSuffix write the lit standing model under the
            // block's plain model name.
            String suffix = lit ? "" : "_off";
            var standing = standingTemplate.createWithSuffix(torch, suffix, mapping, blockModels.modelOutput);
            var wall = wallTemplate.createWithSuffix(torch, "_wall" + suffix, mapping, blockModels.modelOutput);
            dispatch = dispatch
                    .select(lit, Direction.UP, BlockModelGenerators.plainVariant(standing))
                    .select(lit, Direction.EAST, BlockModelGenerators.plainVariant(wall))
                    .select(lit, Direction.SOUTH, BlockModelGenerators.variant(BlockModelGenerators.plainModel(wall).with(BlockModelGenerators.Y_ROT_90)))
                    .select(lit, Direction.WEST, BlockModelGenerators.variant(BlockModelGenerators.plainModel(wall).with(BlockModelGenerators.Y_ROT_180)))
                    .select(lit, Direction.NORTH, BlockModelGenerators.variant(BlockModelGenerators.plainModel(wall).with(BlockModelGenerators.Y_ROT_270)));
        }
        blockModels.blockStateOutput.accept(MultiVariantGenerator.dispatch(torch).with(dispatch));
        // The item always shows the lit texture, independent of block state.
        flatItem(blockModels, CaveGameItems.REDSTONE_TORCH.get(), "redstone_torch");
    }

    /**
     * Wire shape and power display are left to the custom model, which receives the cross and line
     * textures in unpowered and powered forms. A single simple variant covers every state.
     */
    private void redstoneWire(BlockModelGenerators blockModels) {
        var wire = CaveGameBlocks.REDSTONE_WIRE.get();
        blockModels.blockStateOutput.accept(BlockModelGenerators.createSimpleBlock(wire,
                MultiVariant.of(new CustomBlockStateModelBuilder.Simple(
                        new AlphaRedstoneWireModel.Unbaked(
                                texture("redstone_dust_cross"), texture("redstone_dust_cross_on"),
                                texture("redstone_dust_line"), texture("redstone_dust_line_on"))))));
    }

    /**
     * The lever block renders through a custom model given the lever and cobblestone textures. Its
     * item is a flat sprite of the lever texture.
     */
    private void lever(BlockModelGenerators blockModels) {
        var lever = CaveGameBlocks.LEVER.get();
        blockModels.blockStateOutput.accept(BlockModelGenerators.createSimpleBlock(lever,
                MultiVariant.of(new CustomBlockStateModelBuilder.Simple(
                        new AlphaLeverModel.Unbaked(texture("lever"), texture("cobblestone"))))));
        flatItem(blockModels, CaveGameItems.LEVER.get(), "lever");
    }

    /**
     * Dispatch happens in two stages. POWERED picks the raised or pressed model, then a modify
     * stage on HORIZONTAL_FACING adds rotations to that choice, giving eight combinations. Every
     * facing includes X_ROT_90, which tips the model onto its side, and a y rotation of 0, 90, 180
     * or 270 turns it to the wall. UV_LOCK keeps the stone texture aligned to the world as it
     * rotates.
     */
    private void button(BlockModelGenerators blockModels) {
        var button = CaveGameBlocks.BUTTON.get();
        var mapping = new TextureMapping()
                .put(TextureSlot.TEXTURE, texture("stone"))
                .put(TextureSlot.PARTICLE, texture("stone"));
        // Both button models share one stone mapping, and the same mapping feeds the inventory box
        // below.
        var raised = BlockModelGenerators.plainVariant(flat(ModelTemplates.BUTTON, TextureSlot.TEXTURE)
                .create(button, mapping, blockModels.modelOutput));
        var pressed = BlockModelGenerators.plainVariant(flat(ModelTemplates.BUTTON_PRESSED, TextureSlot.TEXTURE)
                .create(button, mapping, blockModels.modelOutput));
        blockModels.blockStateOutput.accept(MultiVariantGenerator.dispatch(button)
                .with(PropertyDispatch.initial(AlphaButtonBlock.POWERED)
                        .select(false, raised)
                        .select(true, pressed))
                .with(PropertyDispatch.modify(BlockStateProperties.HORIZONTAL_FACING)
                        .select(Direction.NORTH, BlockModelGenerators.X_ROT_90.then(BlockModelGenerators.UV_LOCK))
                        .select(Direction.EAST, BlockModelGenerators.Y_ROT_90.then(BlockModelGenerators.X_ROT_90).then(BlockModelGenerators.UV_LOCK))
                        .select(Direction.SOUTH, BlockModelGenerators.Y_ROT_180.then(BlockModelGenerators.X_ROT_90).then(BlockModelGenerators.UV_LOCK))
                        .select(Direction.WEST, BlockModelGenerators.Y_ROT_270.then(BlockModelGenerators.X_ROT_90).then(BlockModelGenerators.UV_LOCK))));
        // BUTTON_ITEM writes a "_inventory" model for the button, and that model becomes the
        // button item's model.
        blockModels.registerSimpleItemModel(CaveGameItems.BUTTON.get(),
                BUTTON_ITEM.create(button, mapping, blockModels.modelOutput));
    }

    /**
     * Each plate gets a raised model for POWERED false and a pressed model for POWERED true, both
     * using the one texture passed in. The plate's item uses a separate "_inventory" box from
     * PRESSURE_PLATE_ITEM with the same mapping.
     */
    private void pressurePlate(BlockModelGenerators blockModels, Block plate, String textureName) {
        var mapping = new TextureMapping()
                .put(TextureSlot.TEXTURE, texture(textureName))
                .put(TextureSlot.PARTICLE, texture(textureName));
        var raised = BlockModelGenerators.plainVariant(flat(ModelTemplates.PRESSURE_PLATE_UP, TextureSlot.TEXTURE)
                .create(plate, mapping, blockModels.modelOutput));
        var pressed = BlockModelGenerators.plainVariant(flat(ModelTemplates.PRESSURE_PLATE_DOWN, TextureSlot.TEXTURE)
                .create(plate, mapping, blockModels.modelOutput));
        blockModels.blockStateOutput.accept(MultiVariantGenerator.dispatch(plate)
                .with(PropertyDispatch.initial(AlphaPressurePlateBlock.POWERED)
                        .select(false, raised)
                        .select(true, pressed)));
        blockModels.registerSimpleItemModel(plate.asItem(),
                PRESSURE_PLATE_ITEM.create(plate, mapping, blockModels.modelOutput));
    }

    /**
     * Writes a flat item model at the item's model location, with layer0 set to a texture under
     * block/, and registers it as that item's model. rail(), redstoneTorch() and lever() use it
     * for items whose sprite lives among the block textures.
     */
    private void flatItem(BlockModelGenerators blockModels, Item item, String textureName) {
        var model = ModelTemplates.FLAT_ITEM.create(
                ModelLocationUtils.getModelLocation(item),
                new TextureMapping().put(TextureSlot.LAYER0, texture(textureName)), blockModels.modelOutput);
        blockModels.registerSimpleItemModel(item, model);
    }

    /**
     * Fills only TOP, BOTTOM and SIDE, the slots CUBE_BOTTOM_TOP_FLAT requires, and writes one
     * unrotated variant for every state.
     */
    private void cubeBottomTop(BlockModelGenerators blockModels, Block block, String top, String bottom, String side) {
        var mapping = new TextureMapping()
                .put(TextureSlot.TOP, texture(top))
                .put(TextureSlot.BOTTOM, texture(bottom))
                .put(TextureSlot.SIDE, texture(side));
        blockModels.blockStateOutput.accept(BlockModelGenerators.createSimpleBlock(block,
                BlockModelGenerators.plainVariant(CUBE_BOTTOM_TOP_FLAT.create(block, mapping, blockModels.modelOutput))));
    }

    /**
     * TextureMapping.cube(block) names the texture after the block's id, so the block needs a
     * matching block/ texture.
     */
    private void cubeAll(BlockModelGenerators blockModels, Block block) {
        var model = CUBE_ALL_FLAT.create(block, TextureMapping.cube(block), blockModels.modelOutput);
        blockModels.blockStateOutput.accept(BlockModelGenerators.createSimpleBlock(block, BlockModelGenerators.plainVariant(model)));
    }

    /**
     * Writes a normal model and a "_snowy" model that share the grass top and dirt bottom and
     * differ only in the side texture. SNOWY true selects the snowy one.
     */
    private void grass(BlockModelGenerators blockModels) {
        var grass = CaveGameBlocks.GRASS.get();
        var grassMapping = new TextureMapping()
                .put(TextureSlot.TOP, texture("grass_top"))
                .put(TextureSlot.BOTTOM, texture("dirt"))
                .put(TextureSlot.SIDE, texture("grass_side"));
        var snowyMapping = new TextureMapping()
                .put(TextureSlot.TOP, texture("grass_top"))
                .put(TextureSlot.BOTTOM, texture("dirt"))
                .put(TextureSlot.SIDE, texture("grass_side_snowy"));
        var normal = BlockModelGenerators.plainVariant(CUBE_BOTTOM_TOP_FLAT.create(grass, grassMapping, blockModels.modelOutput));
        var snowy = BlockModelGenerators.plainVariant(
                CUBE_BOTTOM_TOP_FLAT.createWithSuffix(grass, "_snowy", snowyMapping, blockModels.modelOutput));
        blockModels.blockStateOutput.accept(MultiVariantGenerator.dispatch(grass)
                .with(PropertyDispatch.initial(BlockStateProperties.SNOWY)
                        .select(true, snowy)
                        .select(false, normal)));
    }

    /**
     * TextureMapping.cross(block) takes the texture named after the block. That same block texture
     * also becomes the flat item model registered on the next lines.
     */
    private void cross(BlockModelGenerators blockModels, Block block) {
        var model = CROSS_FLAT.create(block, TextureMapping.cross(block), blockModels.modelOutput);
        blockModels.blockStateOutput.accept(BlockModelGenerators.createSimpleBlock(block, BlockModelGenerators.plainVariant(model)));
        blockModels.registerSimpleFlatItemModel(block);
    }
}
