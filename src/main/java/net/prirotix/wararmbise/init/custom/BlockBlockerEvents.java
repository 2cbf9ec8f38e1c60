/*
 * Blocks block breaking for players on their first visit, while the block-break blocker is enabled
 * in the server config. On login, a UUID that ServerConfig does not report as joined gets the
 * "newplayer" tag and an initial skin entry. Later break attempts by tagged players are cancelled
 * unless they are in creative or spectator. These handlers only add and read the tag and never
 * remove it.
 */
package net.prirotix.wararmbise.init.custom;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber(modid = "wararmbise")
public class BlockBlockerEvents {

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!ServerConfig.ENABLE_BLOCK_BREAK_BLOCKER.get()) return;
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            if (!ServerConfig.hasJoinedBefore(serverPlayer.getUUID())) {
                serverPlayer.addTag("newplayer");
                ServerConfig.setPlayerSkin(serverPlayer.getUUID(), 0, false);
            }
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!ServerConfig.ENABLE_BLOCK_BREAK_BLOCKER.get()) return;
        Player player = event.getPlayer();
        // Creative and spectator players are exempt even when they carry the tag.
        if (player.isCreative() || player.isSpectator()) return;
        if (player.getTags().contains("newplayer")) {
            // Cancelling the event leaves the block in place, and the true argument sends the
            // message to the action bar instead of chat.
            event.setCanceled(true);
            player.displayClientMessage(
                Component.translatable("message.wararmbise.block_break_blocked"), true);
        }
    }
}
