// Stand-in for NeoForge's networking: each payload goes through its codec straight to the other side's handler.
package net.neoforged.neoforge.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Keeps each payload id's codec, handler and allowed directions, plus per-player inboxes of
 * client-bound copies; each send round-trips the payload through its codec and runs the handler on
 * that copy at once when a receiving player is found.
 */
public class StandInNetwork {
    private record Entry(StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, IPayloadHandler<?> handler, boolean toClient, boolean toServer) {
    }

    private record Context(Player player, PacketFlow flow) implements IPayloadContext {
    }

    private static final Map<ResourceLocation, Entry> ENTRIES = new HashMap<>();
    private static final Map<UUID, List<CustomPacketPayload>> INBOXES = new HashMap<>();

    public static void register(CustomPacketPayload.Type<?> type, StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, IPayloadHandler<?> handler, boolean toClient, boolean toServer) {
        ENTRIES.put(type.id(), new Entry(codec, handler, toClient, toServer));
    }

    // The ids of every registered payload.
    public static Set<ResourceLocation> registered() {
        return ENTRIES.keySet();
    }

    // Every payload sent to this player, in order.
    public static List<CustomPacketPayload> received(UUID player) {
        return INBOXES.computeIfAbsent(player, k -> new ArrayList<>());
    }

    static void toServer(CustomPacketPayload payload) {
        UUID local = Minecraft.getInstance().player.getUUID();
        send(payload, PacketFlow.SERVERBOUND, null, ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayer(local));
    }

    static void toPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Player local = Minecraft.getInstance().player;
        boolean isLocal = local != null && local.getUUID().equals(player.getUUID());
        send(payload, PacketFlow.CLIENTBOUND, player.getUUID(), isLocal ? local : null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void send(CustomPacketPayload payload, PacketFlow flow, UUID inbox, Player receiver) {
        Entry entry = ENTRIES.get(payload.type().id());
        // An unregistered id or a direction it was not registered for throws here.
        if (entry == null || !(flow.isServerbound() ? entry.toServer() : entry.toClient())) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered for " + flow);
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        StreamCodec codec = entry.codec();
        codec.encode(buf, payload);
        CustomPacketPayload copy = (CustomPacketPayload) codec.decode(buf);
        if (inbox != null) {
            received(inbox).add(copy);
        }
        if (receiver != null) {
            ((IPayloadHandler) entry.handler()).handle(copy, new Context(receiver, flow));
        }
    }
}
