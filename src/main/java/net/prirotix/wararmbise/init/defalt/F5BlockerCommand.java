package net.prirotix.wararmbise.init.defalt;

import com.mojang.brigadier.arguments.BoolArgumentType;

import net.prirotix.wararmbise.init.custom.F5BlockerConfig;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Called from ModCommands, not subscribed on its own, so the command is registered once.
 */
public class F5BlockerCommand {

    // /f5blocker <true/false>
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("f5blocker")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("value", BoolArgumentType.bool())
                        .executes(context -> {
                            boolean value = BoolArgumentType.getBool(context, "value");
                            // Saves the config and syncs every online client.
                            F5BlockerConfig.setDisableF5(value);
                            context.getSource().sendSuccess(() -> Component.translatable(value ? "command.wararmbise.f5blocker.on" : "command.wararmbise.f5blocker.off"), true);
                            return 1;
                        })
                )
        );
    }
}
