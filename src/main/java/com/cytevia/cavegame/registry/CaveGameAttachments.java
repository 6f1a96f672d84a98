/*
 * Registers the cavegame data attachments: a stashed item list, a flag telling whether the current
 * inventory came from the alpha dimension, a flag for whether a journal was handed out, and a list
 * of redstone toggles. The first three are written to save data through their codecs and are
 * carried over to the new player after a death. The toggle list has no serializer, so it lives
 * only in memory.
 */
package com.cytevia.cavegame.registry;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.content.block.AlphaRedstoneToggle;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class CaveGameAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "cavegame");

    /**
     * Stores the list under an "items" key; OPTIONAL_CODEC lets empty stacks be kept as slots, and
     * the xmap copies each decoded list into an ArrayList so a loaded stash stays mutable like the
     * default one.
     */
    private static final MapCodec<List<ItemStack>> STASH_CODEC =
            ItemStack.OPTIONAL_CODEC.listOf().<List<ItemStack>>xmap(ArrayList::new, list -> list).fieldOf("items");

    /**
     * Each holder gets its own fresh empty ArrayList as its default; the cast gives the supplier
     * the List type that the attachment is declared with.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<List<ItemStack>>> STASHED_INVENTORY =
            ATTACHMENT_TYPES.register("stashed_inventory",
                    () -> AttachmentType.builder(() -> (List<ItemStack>) new ArrayList<ItemStack>())
                            .serialize(STASH_CODEC)
                            .copyOnDeath()
                            .build()
            );

    /**
     * The default is computed from the holder the first time it is requested: true only for an
     * entity whose level is the alpha dimension, and false for any other holder.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Boolean>> INVENTORY_FROM_ALPHA =
            ATTACHMENT_TYPES.register("inventory_from_alpha",
                    () -> AttachmentType.builder((IAttachmentHolder it) -> it instanceof Entity entity
                                    && entity.level().dimension() == CaveGameIds.ALPHA_LEVEL)
                            .serialize(Codec.BOOL.fieldOf("from_alpha"))
                            .copyOnDeath()
                            .build()
            );

    /**
     * Starts false, and copyOnDeath keeps the value across respawn, so a player who died still
     * counts as having received the journal.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Boolean>> RECEIVED_JOURNAL =
            ATTACHMENT_TYPES.register("received_journal",
                    () -> AttachmentType.builder(() -> Boolean.FALSE)
                            .serialize(Codec.BOOL.fieldOf("received"))
                            .copyOnDeath()
                            .build()
            );

    /**
     * Without serialize or copyOnDeath, these toggles are dropped on save and reload and are not
     * carried through a player's death.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<List<AlphaRedstoneToggle>>> REDSTONE_TOGGLES =
            ATTACHMENT_TYPES.register("redstone_toggles",
                    () -> AttachmentType.builder(() -> (List<AlphaRedstoneToggle>) new ArrayList<AlphaRedstoneToggle>()).build()
            );

    private CaveGameAttachments() {}
}
