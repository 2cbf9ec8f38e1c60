/*
 * At the end of every server tick, advances the two overworld-stored timer queues for trap items
 * and cobwebs, then walks the online players and ends any of three timed effects whose deadline
 * has passed. Each effect is driven by a game-time deadline kept in the player's persistent data
 * and compared against the overworld clock, the same clock the queues use. Web slowness and the
 * freeze effect are ended by removing their movement-speed and jump-strength modifiers by fixed
 * ids. The head-slot effect is ended by putting a saved helmet back. Every expired effect deletes
 * its own keys, so it is handled only once.
 */
package net.prirotix.wararmbise.world;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber
public class ServerTickHandler {
    /**
     * Removal finds modifiers only by these ids, so a modifier added under any other id is never
     * cleared by this handler.
     */
    private static final ResourceLocation WEB_SLOW_ID  = ResourceLocation.fromNamespaceAndPath("wararmbise", "web_trap_slow");
    private static final ResourceLocation WEB_JUMP_ID  = ResourceLocation.fromNamespaceAndPath("wararmbise", "web_trap_jump");
    private static final ResourceLocation FREEZE_SPEED_ID = ResourceLocation.fromNamespaceAndPath("wararmbise", "hameleon_freeze_speed");
    private static final ResourceLocation FREEZE_JUMP_ID  = ResourceLocation.fromNamespaceAndPath("wararmbise", "hameleon_freeze_jump");

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();

        // Return trap items whose timers expired
        TrapReturnData.get(server.overworld()).tick(server);

        // Remove cobwebs that expired
        WebRemovalData.get(server.overworld()).tick(server);

        // Taken once per tick from the overworld so every dimension's players are timed against
        // the same clock as the trap and cobweb queues.
        long now = server.overworld().getGameTime();
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            // A missing key reads as 0, so the until > 0 test skips players without the effect;
            // with until = 1200 the effect ends on the first tick where now is 1200 or later.
            long until = player.getPersistentData().getLong("wararmbise_web_slow_until");
            if (until > 0 && now >= until) {
                AttributeInstance speedAttr = player.getAttribute(Attributes.MOVEMENT_SPEED);
                // The null checks cover an entity without the attribute or a modifier that is
                // already gone; the deadline key is deleted either way, so the check does not
                // repeat on later ticks.
                if (speedAttr != null && speedAttr.getModifier(WEB_SLOW_ID) != null)
                    speedAttr.removeModifier(WEB_SLOW_ID);
                AttributeInstance jumpAttr = player.getAttribute(Attributes.JUMP_STRENGTH);
                if (jumpAttr != null && jumpAttr.getModifier(WEB_JUMP_ID) != null)
                    jumpAttr.removeModifier(WEB_JUMP_ID);
                player.getPersistentData().remove("wararmbise_web_slow_until");
            }

            // Same pattern as the web slowness above, with its own key and modifier ids, so both
            // effects can run and expire independently.
            long untilHameleon = player.getPersistentData().getLong("wararmbise_hameleon_freeze_until");
            if (untilHameleon > 0 && now >= untilHameleon) {
                AttributeInstance speedAttr = player.getAttribute(Attributes.MOVEMENT_SPEED);
                if (speedAttr != null && speedAttr.getModifier(FREEZE_SPEED_ID) != null)
                    speedAttr.removeModifier(FREEZE_SPEED_ID);
                AttributeInstance jumpAttr = player.getAttribute(Attributes.JUMP_STRENGTH);
                if (jumpAttr != null && jumpAttr.getModifier(FREEZE_JUMP_ID) != null)
                    jumpAttr.removeModifier(FREEZE_JUMP_ID);
                player.getPersistentData().remove("wararmbise_hameleon_freeze_until");
            }

            long untilSteveSkull = player.getPersistentData().getLong("wararmbise_steve_skull_until");
            if (untilSteveSkull > 0 && now >= untilSteveSkull) {
                ItemStack oldHelmet = ItemStack.EMPTY;
                // The flag marks a head slot that was empty; in that case, or when no helmet tag
                // was saved or it fails to parse, the head slot is set to empty.
                boolean wasEmpty = player.getPersistentData().getBoolean("wararmbise_helmet_was_empty");
                if (!wasEmpty && player.getPersistentData().contains("wararmbise_saved_helmet")) {
                    CompoundTag helmetTag = player.getPersistentData().getCompound("wararmbise_saved_helmet");
                    oldHelmet = ItemStack.parse(player.registryAccess(), helmetTag).orElse(ItemStack.EMPTY);
                }
                // Whatever is in the head slot at this moment is overwritten, not moved to the
                // inventory.
                player.setItemSlot(EquipmentSlot.HEAD, oldHelmet);
                player.getPersistentData().remove("wararmbise_steve_skull_until");
                player.getPersistentData().remove("wararmbise_saved_helmet");
                player.getPersistentData().remove("wararmbise_helmet_was_empty");
            }
        }
    }
}
