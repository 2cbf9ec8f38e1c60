/*
 * Builds the /knifeskin storage command tree on a Brigadier dispatcher, which
 * ModCommands.onRegisterCommands passes in while commands are being registered. The item and
 * player branches each write one ServerConfig.SkinStorageType value into SKIN_STORAGE_TYPE, and
 * status reads that same config entry back, so all three branches share one setting.
 */
package net.prirotix.wararmbise.init.defalt;

import com.mojang.brigadier.CommandDispatcher;

import net.prirotix.wararmbise.init.custom.ServerConfig;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class KnifeSkinStorageCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("knifeskin")
                .then(Commands.literal("storage")
                        .then(Commands.literal("item")
                                .requires(source -> source.hasPermission(2))
                                .executes(ctx -> {
                                    ServerConfig.SKIN_STORAGE_TYPE.set(ServerConfig.SkinStorageType.ITEM);
                                    // The true flag logs the feedback and also broadcasts it to
                                    // other operators, not only to the caller.
                                    ctx.getSource().sendSuccess(() -> Component.translatable("command.wararmbise.knifeskin.storage.item_set"), true);
                                    return 1;
                                })
                        )
                        .then(Commands.literal("player")
                                .requires(source -> source.hasPermission(2))
                                .executes(ctx -> {
                                    ServerConfig.SKIN_STORAGE_TYPE.set(ServerConfig.SkinStorageType.PLAYER);
                                    ctx.getSource().sendSuccess(() -> Component.translatable("command.wararmbise.knifeskin.storage.player_set"), true);
                                    return 1;
                                })
                        )
                        .then(Commands.literal("status")
                                .executes(ctx -> {
                                    var current = ServerConfig.SKIN_STORAGE_TYPE.get();
                                    // current.name() passes the enum constant name, for example
                                    // PLAYER, as the translation argument.
                                    ctx.getSource().sendSuccess(() -> Component.translatable("command.wararmbise.knifeskin.storage.status", current.name()), true);
                                    return 1;
                                })
                        )
                )
        );
    }
}
