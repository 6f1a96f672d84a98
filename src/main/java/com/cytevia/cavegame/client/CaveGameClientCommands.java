/*
 * Registers a client-only /cavegame command with three boolean toggles, each backed by a getter
 * and setter pair in CaveGameClientConfig. A toggle run without an argument reports its current
 * value. Given true or false, it writes the value through the setter and then reports it. The
 * reported value is the one written, not one read back.
 */
package com.cytevia.cavegame.client;

import com.cytevia.cavegame.CaveGame;
import com.cytevia.cavegame.config.CaveGameClientConfig;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;

@EventBusSubscriber(modid = CaveGame.MODID, value = Dist.CLIENT)
public final class CaveGameClientCommands {
    private static final String ROOT = "cavegame";
    private static final String VALUE = "value";

    private CaveGameClientCommands() {
    }

    @SubscribeEvent
    public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        // Client commands run on the local dispatcher and are never sent to the server, so these
        // toggles work on any server.
        event.getDispatcher().register(Commands.literal(ROOT)
                .then(toggle("sprint", CaveGameClientConfig::allowSprinting, CaveGameClientConfig::setAllowSprinting))
                .then(toggle("versionText", CaveGameClientConfig::showVersionText, CaveGameClientConfig::setShowVersionText))
                .then(toggle("fog", CaveGameClientConfig::alphaFog, CaveGameClientConfig::setAlphaFog)));
    }

    /**
     * Builds one toggle node. Its bare form reads the getter, and its child node takes a single
     * bool argument under the name VALUE.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> toggle(String name, BooleanSupplier getter, Consumer<Boolean> setter) {
        return Commands.literal(name)
                .executes(context -> report(context, name, getter.getAsBoolean()))
                .then(Commands.argument(VALUE, BoolArgumentType.bool())
                        .executes(context -> {
                            boolean value = BoolArgumentType.getBool(context, VALUE);
                            setter.accept(value);
                            return report(context, name, value);
                        }));
    }

    /**
     * The name and value go into the translatable message as its two arguments. The false stops
     * the feedback being broadcast, and the returned 1 is the command's success count.
     */
    private static int report(CommandContext<CommandSourceStack> context, String name, boolean value) {
        context.getSource().sendSuccess(() -> Component.translatable("commands.cavegame.toggle", name, String.valueOf(value)), false);
        return 1;
    }
}
