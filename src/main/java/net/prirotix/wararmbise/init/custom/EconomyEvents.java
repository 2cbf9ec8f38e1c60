/*
 * Keeps a money balance per player in ModVariables player data and copies it into a "wararm_money"
 * scoreboard objective. Picking up a diamond stack adds 1000 per diamond, then empties the stack
 * and discards the item entity. Dying costs 20% of the balance, and whole thousands of that loss
 * drop back as diamonds with a pickup delay. Both handlers do nothing unless the economy is
 * enabled in the server config.
 */
package net.prirotix.wararmbise.init.custom;

import net.prirotix.wararmbise.init.defalt.ModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.ScoreAccess;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;

@EventBusSubscriber(modid = "wararmbise")
public class EconomyEvents {

    /**
     * On first use, creates the objective as a dummy integer objective with a translated title. It
     * then overwrites the player's score with the given total rather than adding to it.
     */
    private static void updateScoreboardScore(ServerPlayer player, int amount) {
        Scoreboard scoreboard = player.getScoreboard();
        Objective objective = scoreboard.getObjective("wararm_money");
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

    @SubscribeEvent
    public static void onDiamondPickup(ItemEntityPickupEvent.Pre event) {
        if (!ServerConfig.ENABLE_ECONOMY.get()) return;
        Player player = event.getPlayer();
        ItemEntity itemEntity = event.getItemEntity();
        ItemStack itemStack = itemEntity.getItem();

        // Only server-side ServerPlayers are handled, since the balance and the scoreboard are
        // kept on the server.
        if (player.level().isClientSide()) return;
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        // A diamond under a pickup delay is left to it.
        if (itemStack.is(Items.DIAMOND) && !itemEntity.hasPickUpDelay()) {
            ModVariables.PlayerVariables variables = serverPlayer.getData(ModVariables.getPlayerVariables());
            if (variables != null) {
                int count = itemStack.getCount();
                // Example: picking up a stack of 3 diamonds adds 3000 to the balance.
                int moneyGained = count * 1000;

                variables.money += moneyGained;
                variables.markSyncDirty();
                updateScoreboardScore(serverPlayer, variables.money);

                // The action-bar message receives the amount gained and the new balance as
                // translation arguments.
                serverPlayer.displayClientMessage(
                    Component.translatable("message.wararmbise.diamond_pickup", moneyGained, variables.money),
                    true
                );

                // With the stack emptied and the entity discarded, the pickup has nothing left to
                // move into the inventory, so the diamonds count only as money.
                itemStack.setCount(0);
                itemEntity.discard();
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!ServerConfig.ENABLE_ECONOMY.get()) return;
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) return;

        ModVariables.PlayerVariables variables = serverPlayer.getData(ModVariables.getPlayerVariables());
        // Null data or a balance of zero or less means there is nothing to lose, so no message is
        // sent either.
        if (variables == null || variables.money <= 0) return;

        Level level = serverPlayer.level();
        // Example: 12000 → loss 2400, 9600 remains, 2 diamonds drop. 4500 → loss 900, which rounds
        // to 0 diamonds, as a diamond is worth 1000. 4 → loss 0, so no diamond drops, but the
        // message is still sent.
        int loss = (int) (variables.money * 0.2);
        variables.money -= loss;
        variables.markSyncDirty();
        updateScoreboardScore(serverPlayer, variables.money);

        // Integer division drops any remainder below 1000, so of a 2400 loss only 2000 can be won
        // back as diamonds.
        int diamondsToDrop = loss / 1000;

        if (diamondsToDrop > 0) {
            ItemEntity droppedDiamonds = new ItemEntity(
                level,
                serverPlayer.getX(),
                serverPlayer.getY(),
                serverPlayer.getZ(),
                new ItemStack(Items.DIAMOND, diamondsToDrop)
            );
            // A 40-tick pickup delay means onDiamondPickup ignores these diamonds until it runs
            // out, because that handler skips items still under a delay.
            droppedDiamonds.setPickUpDelay(40);
            level.addFreshEntity(droppedDiamonds);
        }

        // The false argument sends this message to chat rather than the action bar, with the loss
        // and the diamond count as arguments.
        serverPlayer.displayClientMessage(
            Component.translatable("message.wararmbise.player_death_loss", loss, diamondsToDrop),
            false
        );
    }
}
