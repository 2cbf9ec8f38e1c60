/*
 * Registers the mod's server commands when NeoForge fires RegisterCommandsEvent: toggling feature
 * flags in ServerConfig, setting one player's flash colour, choosing the bomb mode, changing
 * player money, tagging the held item with an inventory slot and clearing recorded traps. Flag
 * changes are persisted through ServerConfig.SPEC.save() and then pushed to online players, either
 * through ModVariables.ServerEvents.syncToAllPlayers or through syncLimiterToAll. Money changes go
 * to the player's attached variables and are mirrored into the wararm_money scoreboard objective
 * by syncScoreboard. Several registrations reuse the wararmbise literal, which Brigadier merges
 * into one root node.
 */
package net.prirotix.wararmbise.init.defalt;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;
import java.util.Set;

import net.prirotix.wararmbise.init.custom.ServerConfig;
import net.prirotix.wararmbise.network.SyncLimiterStatusMessage;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.ScoreAccess;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber
public class ModCommands {

    /**
     * Only feeds tab completion for /wararmbise enable; the argument accepts any single word, so
     * input outside this list reaches the default branch of the switch.
     */
    private static final List<String> SET_TYPES = List.of("medic", "specnaz", "economy", "blocker", "limiter", "all");

    /**
     * Mirrors a money amount into the wararm_money objective, creating it on first use as a dummy
     * criterion rendered as an integer, then overwrites the player's score with the amount rather
     * than adding to it.
     */
    private static void syncScoreboard(ServerPlayer player, int amount) {
        Scoreboard scoreboard = player.getScoreboard();
        Objective objective = scoreboard.getObjective("wararm_money");
        // getObjective returns null while no objective of that name exists, which is the case the
        // first time a money command runs on this scoreboard.
        if (objective == null) {
            objective = scoreboard.addObjective(
                    "wararm_money",
                    ObjectiveCriteria.DUMMY,
                    Component.translatable("scoreboard.wararmbise.money"),
                    ObjectiveCriteria.RenderType.INTEGER,
                    false,
                    null
            );
        }
        ScoreAccess score = scoreboard.getOrCreatePlayerScore(player, objective);
        score.set(amount);
    }

    /**
     * Sends the current ENABLE_SLOT_LIMITER value to every online player; it reads the config
     * itself, so callers must set the flag before calling it.
     */
    private static void syncLimiterToAll(net.minecraft.commands.CommandSourceStack source) {
        // A source with no server has no player list to walk, so nothing is sent.
        if (source.getServer() == null) return;
        boolean value = ServerConfig.ENABLE_SLOT_LIMITER.get();
        for (ServerPlayer p : source.getServer().getPlayerList().getPlayers()) {
            PacketDistributor.sendToPlayer(p, new SyncLimiterStatusMessage(value));
        }
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        var dispatcher = event.getDispatcher();

        // 1. /wararmbise enable <type> <value>
        dispatcher.register(Commands.literal("wararmbise")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("enable")
                        .then(Commands.argument("type", StringArgumentType.word())
                                .suggests((context, builder) -> SharedSuggestionProvider.suggest(SET_TYPES, builder))
                                .then(Commands.argument("value", BoolArgumentType.bool())
                                        .executes(context -> {
                                            // Lowercasing makes the type case-insensitive, so
                                            // MEDIC and medic pick the same branch.
                                            String type = StringArgumentType.getString(context, "type").toLowerCase();
                                            boolean value = BoolArgumentType.getBool(context, "value");

                                            switch (type) {
                                                case "medic" -> {
                                                    ServerConfig.ENABLE_MEDIC_GIVE.set(value);
                                                    // save() writes the changed value to the server
                                                    // config file so it survives a restart; each branch
                                                    // saves after its set calls.
                                                    ServerConfig.SPEC.save();
                                                    context.getSource().sendSuccess(() -> Component.translatable("command.wararmbise.enable.medic", value), true);
                                                }
                                                case "specnaz" -> {
                                                    ServerConfig.ENABLE_SPECNAZ_GIVE.set(value);
                                                    ServerConfig.SPEC.save();
                                                    context.getSource().sendSuccess(() -> Component.translatable("command.wararmbise.enable.specnaz", value), true);
                                                }
                                                case "economy" -> {
                                                    ServerConfig.ENABLE_ECONOMY.set(value);
                                                    ServerConfig.SPEC.save();
                                                    // The economy flag is pushed by calling
                                                    // ModVariables.ServerEvents.syncToAllPlayers once
                                                    // per online player; the loop is skipped when the
                                                    // source has no server.
                                                    if (context.getSource().getServer() != null) {
                                                        for (ServerPlayer p : context.getSource().getServer().getPlayerList().getPlayers()) {
                                                            ModVariables.ServerEvents.syncToAllPlayers(p);
                                                        }
                                                    }
                                                    context.getSource().sendSuccess(() -> Component.translatable(value ? "command.wararmbise.enable.economy.on" : "command.wararmbise.enable.economy.off"), true);
                                                }
                                                case "blocker" -> {
                                                    ServerConfig.ENABLE_BLOCK_BREAK_BLOCKER.set(value);
                                                    ServerConfig.SPEC.save();
                                                    context.getSource().sendSuccess(() -> Component.translatable(value ? "command.wararmbise.enable.blocker.on" : "command.wararmbise.enable.blocker.off"), true);
                                                }
                                                case "limiter" -> {
                                                    ServerConfig.ENABLE_SLOT_LIMITER.set(value);
                                                    ServerConfig.SPEC.save();
                                                    // The limiter flag travels separately as
                                                    // SyncLimiterStatusMessage; set() above runs first
                                                    // so the message carries the new value.
                                                    syncLimiterToAll(context.getSource());
                                                    context.getSource().sendSuccess(() -> Component.translatable(value ? "command.wararmbise.enable.limiter.on" : "command.wararmbise.enable.limiter.off"), true);
                                                }
                                                // Sets all five flags to one value, saves once, then
                                                // runs both the per-player economy sync and the
                                                // limiter broadcast, covering both sync paths the
                                                // single branches use.
                                                case "all" -> {
                                                    ServerConfig.ENABLE_MEDIC_GIVE.set(value);
                                                    ServerConfig.ENABLE_SPECNAZ_GIVE.set(value);
                                                    ServerConfig.ENABLE_ECONOMY.set(value);
                                                    ServerConfig.ENABLE_BLOCK_BREAK_BLOCKER.set(value);
                                                    ServerConfig.ENABLE_SLOT_LIMITER.set(value);
                                                    ServerConfig.SPEC.save();
                                                    if (context.getSource().getServer() != null) {
                                                        for (ServerPlayer p : context.getSource().getServer().getPlayerList().getPlayers()) {
                                                            ModVariables.ServerEvents.syncToAllPlayers(p);
                                                        }
                                                    }
                                                    syncLimiterToAll(context.getSource());
                                                    context.getSource().sendSuccess(() -> Component.translatable("command.wararmbise.enable.all", value), true);
                                                }
                                                default -> {
                                                    // Returns 0 to report failure to Brigadier; every
                                                    // other branch falls through to the return 1 after
                                                    // the switch.
                                                    context.getSource().sendFailure(Component.translatable("command.wararmbise.enable.unknown_type"));
                                                    return 0;
                                                }
                                            }
                                            return 1;
                                        })))
                )
        );

        // 2. /wararmbise config <player> flashcolor <WHITE/BLACK>
        dispatcher.register(Commands.literal("wararmbise")
                .then(Commands.literal("config")
                        .then(Commands.argument("player", EntityArgument.player())
                                .then(Commands.literal("flashcolor")
                                        .then(Commands.literal("WHITE")
                                                .executes(context -> {
                                                    // EntityArgument.getPlayer resolves the selector to
                                                    // exactly one player and fails the command when it
                                                    // matches none.
                                                    ServerPlayer targetPlayer = EntityArgument.getPlayer(context, "player");
                                                    // The flash config message goes only to this
                                                    // player's connection, with key color, value WHITE
                                                    // and 1.0 as its third field; other players receive
                                                    // nothing.
                                                    targetPlayer.connection.send(new net.prirotix.wararmbise.network.ChangeFlashConfigMessage("color", "WHITE", 1.0));
                                                    context.getSource().sendSuccess(() -> Component.translatable("command.wararmbise.config.flashcolor.white", targetPlayer.getScoreboardName()), true);
                                                    return 1;
                                                }))
                                        .then(Commands.literal("BLACK")
                                                .executes(context -> {
                                                    ServerPlayer targetPlayer = EntityArgument.getPlayer(context, "player");
                                                    // Same message as the WHITE branch, with BLACK as
                                                    // the value.
                                                    targetPlayer.connection.send(new net.prirotix.wararmbise.network.ChangeFlashConfigMessage("color", "BLACK", 1.0));
                                                    context.getSource().sendSuccess(() -> Component.translatable("command.wararmbise.config.flashcolor.black", targetPlayer.getScoreboardName()), true);
                                                    return 1;
                                                }))
                                )
                        )
                )
        );

        // 3. /wararmbise bomb bomb mode <type>
        dispatcher.register(Commands.literal("wararmbise")
            .then(Commands.literal("bomb")
                .then(Commands.literal("bomb")
                    .then(Commands.literal("mode")
                        .then(Commands.argument("modeType", StringArgumentType.word())
                            .suggests((context, builder) -> SharedSuggestionProvider.suggest(List.of("WORK", "NO_BREAK", "DECOR"), builder))
                            .executes(context -> {
                                // Uppercasing lets lower-case input match the enum, so decor
                                // becomes DECOR and selects ServerConfig.BombMode.DECOR.
                                String modeInput = StringArgumentType.getString(context, "modeType").toUpperCase();
                                try {
                                    // valueOf throws IllegalArgumentException for any name that is
                                    // not a BombMode constant, such as BOOM, and the catch turns
                                    // that into a failure message and result 0 without touching
                                    // the config.
                                    ServerConfig.BombMode mode = ServerConfig.BombMode.valueOf(modeInput);
                                    ServerConfig.BOMB_MODE.set(mode);
                                    ServerConfig.SPEC.save();
                                    context.getSource().sendSuccess(() -> Component.translatable("command.wararmbise.bomb.mode.success", mode), true);
                                    return 1;
                                } catch (IllegalArgumentException e) {
                                    context.getSource().sendFailure(Component.translatable("command.wararmbise.bomb.mode.invalid"));
                                    return 0;
                                }
                            })
                        )
                    )
                )
            )
        );

        // 4. /wararmbise money give <target> <amount> ; /wararmbise money set <target> <amount>
        dispatcher.register(Commands.literal("wararmbise")
                .then(Commands.literal("money")
                        .then(Commands.literal("give")
                                .then(Commands.argument("target", EntityArgument.player())
                                        .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                .executes(context -> {
                                                    ServerPlayer target = EntityArgument.getPlayer(context, "target");
                                                    int amount = IntegerArgumentType.getInteger(context, "amount");
                                                    // getData returns the variables object attached to
                                                    // this player, so the edits below change that
                                                    // player's stored state.
                                                    var vars = target.getData(ModVariables.getPlayerVariables());
                                                    // When vars is null nothing changes and no feedback
                                                    // is sent, yet the command still returns 1.
                                                    if (vars != null) {
                                                        // Adds to the current balance, so 50 plus an amount
                                                        // of 25 leaves 75, and that total is what
                                                        // syncScoreboard writes.
                                                        vars.money += amount;
                                                        // markSyncDirty flags the variables for
                                                        // synchronisation; the scoreboard copy is updated
                                                        // separately right after.
                                                        vars.markSyncDirty();
                                                        syncScoreboard(target, vars.money);
                                                        context.getSource().sendSuccess(() -> Component.translatable("command.wararmbise.money.give", target.getScoreboardName(), amount), true);
                                                    }
                                                    return 1;
                                                })))
                        )
                        .then(Commands.literal("set")
                                .then(Commands.argument("target", EntityArgument.player())
                                        .then(Commands.argument("amount", IntegerArgumentType.integer(0))
                                                .executes(context -> {
                                                    ServerPlayer target = EntityArgument.getPlayer(context, "target");
                                                    int amount = IntegerArgumentType.getInteger(context, "amount");
                                                    var vars = target.getData(ModVariables.getPlayerVariables());
                                                    if (vars != null) {
                                                        // Replaces the balance outright, so an amount of 0
                                                        // empties it.
                                                        vars.money = amount;
                                                        vars.markSyncDirty();
                                                        syncScoreboard(target, vars.money);
                                                        context.getSource().sendSuccess(() -> Component.translatable("command.wararmbise.money.set", target.getScoreboardName(), amount), true);
                                                    }
                                                    return 1;
                                                })))
                        )
                )
        );

        // /wararmbise itemtag <tagName>
        dispatcher.register(Commands.literal("wararmbise")
                .then(Commands.literal("itemtag")
                        .then(Commands.argument("tagName", StringArgumentType.word())
                                .suggests((context, builder) -> {
                                    // Builds 37 suggestions: hotslot0 to hotslot8, slot0 to slot26
                                    // and clear.
                                    List<String> slotSuggestions = new java.util.ArrayList<>();
                                    for (int i = 0; i < 9; i++) {
                                        slotSuggestions.add("hotslot" + i);
                                    }
                                    for (int i = 0; i < 27; i++) {
                                        slotSuggestions.add("slot" + i);
                                    }
                                    slotSuggestions.add("clear");
                                    return SharedSuggestionProvider.suggest(slotSuggestions, builder);
                                })
                                .executes(context -> {
                                    // getPlayerOrException fails the command when the source is
                                    // not a player, such as the server console.
                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                    ItemStack itemInHand = player.getMainHandItem();

                                    if (itemInHand.isEmpty()) {
                                        context.getSource().sendFailure(Component.translatable("command.wararmbise.itemtag.empty_hand"));
                                        return 0;
                                    }

                                    // Lowercased before both the clear check and the pattern
                                    // check, so HOTSLOT3 is stored as hotslot3.
                                    String tagName = StringArgumentType.getString(context, "tagName").toLowerCase();

                                    if (tagName.equals("clear")) {
                                        CustomData customData = itemInHand.get(net.minecraft.core.component.DataComponents.CUSTOM_DATA);
                                        if (customData != null) {
                                            // copyTag returns a copy, so the item stays unchanged
                                            // until the component is set or removed below.
                                            net.minecraft.nbt.CompoundTag tag = customData.copyTag();
                                            // Keys are copied into a separate set first, because
                                            // removing from the tag while iterating its own key
                                            // set would modify the collection being walked.
                                            Set<String> keys = new java.util.HashSet<>(tag.getAllKeys());
                                            for (String key : keys) {
                                                // The prefix match removes every key that begins
                                                // with hotslot or slot, not only the exact names
                                                // this command writes.
                                                if (key.startsWith("hotslot") || key.startsWith("slot")) {
                                                    tag.remove(key);
                                                }
                                            }
                                            // An emptied tag removes the custom data component
                                            // entirely instead of leaving an empty one on the
                                            // item.
                                            if (tag.isEmpty()) {
                                                itemInHand.remove(net.minecraft.core.component.DataComponents.CUSTOM_DATA);
                                            } else {
                                                itemInHand.set(net.minecraft.core.component.DataComponents.CUSTOM_DATA, CustomData.of(tag));
                                            }
                                        }
                                        // Success is reported even when the item had no custom
                                        // data to clear.
                                        context.getSource().sendSuccess(() -> Component.translatable("command.wararmbise.itemtag.clear"), true);
                                        return 1;
                                    }

                                    // Accept hotslot0-8 for the hotbar
                                    // or slot0-26 for the inventory
                                    boolean isValid = tagName.matches("^hotslot[0-8]$") || tagName.matches("^slot(0|[1-9]|1[0-9]|2[0-6])$");
                                    // The patterns allow hotslot0 to hotslot8 and slot0 to slot26
                                    // without leading zeros, so slot7 and slot26 pass while
                                    // slot07, slot27 and hotslot9 fail.
                                    if (!isValid) {
                                        context.getSource().sendFailure(Component.translatable("command.wararmbise.itemtag.invalid"));
                                        return 0;
                                    }

                                    // getOrDefault with CustomData.EMPTY lets an item without
                                    // custom data start from an empty tag.
                                    CustomData customData = itemInHand.getOrDefault(net.minecraft.core.component.DataComponents.CUSTOM_DATA, CustomData.EMPTY);
                                    net.minecraft.nbt.CompoundTag tag = customData.copyTag();
                                    // Remove any previous slot tags
                                    Set<String> keys = new java.util.HashSet<>(tag.getAllKeys());
                                    // Removing earlier slot keys keeps at most one slot tag on the
                                    // item; tagging slot12 on an item that had hotslot3 leaves
                                    // only slot12 set to true.
                                    for (String key : keys) {
                                        if (key.startsWith("hotslot") || key.startsWith("slot")) {
                                            tag.remove(key);
                                        }
                                    }
                                    tag.putBoolean(tagName, true);

                                    // Setting a new CustomData built from the edited copy is the
                                    // step that writes the change onto the held stack.
                                    itemInHand.set(net.minecraft.core.component.DataComponents.CUSTOM_DATA, CustomData.of(tag));
                                    context.getSource().sendSuccess(() -> Component.translatable("command.wararmbise.itemtag.success", tagName), true);
                                    return 1;
                                })
                        )
                )
        );

        // /trapsreset needs permission level 2 and a player source, because the level it works on
        // is the caller's own.
        dispatcher.register(Commands.literal("trapsreset")
                .requires(source -> source.hasPermission(2))
                .executes(context -> {
                    net.minecraft.commands.CommandSourceStack source = context.getSource();
                    ServerPlayer player = source.getPlayer();
                    if (player == null) {
                        source.sendFailure(Component.translatable("command.wararmbise.trapsreset.player_only"));
                        return 0;
                    }
                    net.minecraft.server.level.ServerLevel level = player.serverLevel();
                    // Only positions recorded in TrapPositionsData for this level are checked; no
                    // other blocks are scanned.
                    net.prirotix.wararmbise.world.TrapPositionsData data = net.prirotix.wararmbise.world.TrapPositionsData.get(level);
                    int removed = 0;
                    java.util.ArrayList<net.minecraft.core.BlockPos> toRemove = new java.util.ArrayList<>();
                    // Iterates over a copy of the positions and defers removal to the second loop,
                    // so the stored collection is never modified while it is being read.
                    for (net.minecraft.core.BlockPos pos : new java.util.ArrayList<>(data.getPositions())) {
                        // Unloaded positions are skipped and stay recorded, so a later run can
                        // clear them once their chunks are loaded.
                        if (level.isLoaded(pos)) {
                            net.minecraft.world.level.block.state.BlockState state = level.getBlockState(pos);
                            if (state.getBlock() instanceof net.prirotix.wararmbise.block.TrapBlock ||
                                state.getBlock() instanceof net.prirotix.wararmbise.block.FlashTrapBlock ||
                                state.getBlock() instanceof net.prirotix.wararmbise.block.WebTrapBlock) {
                                // Flag 3 notifies neighbours and sends the change to clients.
                                level.setBlock(pos, net.minecraft.world.level.block.Blocks.AIR.defaultBlockState(), 3);
                                removed++;
                            }
                            // Every loaded position leaves the record even when its block is no
                            // longer one of the three trap types; with five recorded positions,
                            // three loaded and two of those still traps, removed ends at 2, three
                            // positions are dropped and two remain.
                            toRemove.add(pos);
                        }
                    }
                    for (net.minecraft.core.BlockPos pos : toRemove) {
                        data.remove(pos);
                    }
                    // The count is copied into a final local because the feedback lambda can only
                    // capture effectively final variables.
                    final int total = removed;
                    source.sendSuccess(() -> Component.translatable("command.wararmbise.trapsreset.success", total), true);
                    return 1;
                })
        );

        // /knifeskin storage <item|player|status>
        KnifeSkinStorageCommand.register(dispatcher);

        // F5Blocker commands
        F5BlockerCommand.onRegisterCommands(event);
    }
}
