/*
 * Registers the mod's custom payloads with NeoForge when RegisterPayloadHandlersEvent fires. Each
 * fixed payload is bound to its codec and handler as client-bound, server-bound or bidirectional.
 * Then every entry queued through addNetworkMessage is registered as bidirectional. Callers of
 * addNetworkMessage must run before the event fires, because registerNetworking sets a flag at its
 * end and every later call throws instead of being silently lost.
 */
package net.prirotix.wararmbise.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "wararmbise")
public class ModNetwork {
    /**
     * Starts false and is set only once, at the end of registerNetworking; addNetworkMessage
     * checks it to refuse entries that would never reach the registrar.
     */
    private static boolean networkingRegistered = false;
    /**
     * Keyed by payload type, so adding the same type twice keeps only the last codec and handler.
     * Being a HashMap, the collected entries are registered in no particular order.
     */
    private static final Map<CustomPacketPayload.Type<?>, NetworkMessage<?>> MESSAGES = new HashMap<>();

    /**
     * Ties a codec and a handler to the same payload type T, so that the registrar receives a
     * matching pair for each collected type.
     */
    private record NetworkMessage<T extends CustomPacketPayload>(
            StreamCodec<? extends FriendlyByteBuf, T> reader,
            IPayloadHandler<T> handler
    ) {
    }

    public static <T extends CustomPacketPayload> void addNetworkMessage(
            CustomPacketPayload.Type<T> id,
            StreamCodec<? extends FriendlyByteBuf, T> reader,
            IPayloadHandler<T> handler
    ) {
        // Once the event has run, the map is never read again, so accepting an entry here would
        // leave the payload unregistered.
        if (networkingRegistered) {
            throw new IllegalStateException("Cannot register new network messages after networking has been registered");
        }

        MESSAGES.put(id, new NetworkMessage<>(reader, handler));
    }

    @SubscribeEvent
    public static void registerNetworking(final RegisterPayloadHandlersEvent event) {
        // The registrar namespace matches the namespace used in the payloads' TYPE ids, such as
        // "player_variables_sync".
        final PayloadRegistrar registrar = event.registrar("wararmbise");

        // === ClientMessages ===
        registrar.playToClient(
                ChangeFlashConfigMessage.TYPE,
                ChangeFlashConfigMessage.CODEC,
                (payload, context) -> ChangeFlashConfigMessage.handleData(payload, context)
        );

        // === Packets ===
        registrar.playToServer(
                BombPlacePacket.TYPE,
                BombPlacePacket.STREAM_CODEC,
                (payload, context) -> BombPlacePacket.handle(payload, context)

        );
        // Server-bound: the client sends this and the handler runs on the server, like the other
        // playToServer entries below.
        registrar.playToServer(
                C2SChangeSkinPacket.TYPE,
                C2SChangeSkinPacket.STREAM_CODEC,
                (payload, context) -> C2SChangeSkinPacket.handle(payload, context)

        );
        registrar.playToServer(
                InspectKnifeMessage.TYPE,
                InspectKnifeMessage.STREAM_CODEC,
                (payload, context) -> InspectKnifeMessage.handleData(payload, context)

        );
        registrar.playToServer(
                KnifeAttackPacket.TYPE,
                KnifeAttackPacket.STREAM_CODEC,
                (payload, context) -> KnifeAttackPacket.handle(payload, context)

        );
        // Client-bound from here to PlayerVariablesSyncMessage: the server sends these and the
        // client handles them.
        registrar.playToClient(
                ClientSwingPacket.TYPE,
                ClientSwingPacket.STREAM_CODEC,
                (payload, context) -> ClientSwingPacket.handle(payload, context)
        );
        registrar.playToClient(
                F5SyncPacket.TYPE,
                F5SyncPacket.STREAM_CODEC,
                (payload, context) -> F5SyncPacket.handle(payload, context)
        );
        registrar.playToClient(
                FlashbangSoundPacket.TYPE,
                FlashbangSoundPacket.STREAM_CODEC,
                (payload, context) -> FlashbangSoundPacket.handleData(payload, context)
        );
        registrar.playToClient(
                SyncLimiterStatusMessage.TYPE,
                SyncLimiterStatusMessage.STREAM_CODEC,
                (payload, context) -> SyncLimiterStatusMessage.handle(payload, context)
        );
        registrar.playToClient(
                PlayerVariablesSyncMessage.TYPE,
                PlayerVariablesSyncMessage.STREAM_CODEC,
                (payload, context) -> PlayerVariablesSyncMessage.handleData(payload, context)
        );


        // === Actions ===
        registrar.playToServer(
                F9Message.TYPE,
                F9Message.STREAM_CODEC,
                (payload, context) -> F9Message.handleData(payload, context)
        );
        registrar.playToServer(
                //Обработка нажатия кнопки в окне гардероба
                GarderobButtonMessage.TYPE,
                GarderobButtonMessage.STREAM_CODEC,
                (payload, context) -> GarderobButtonMessage.handleData(payload, context)
        );

        // === Common Messages ===
        registrar.playBidirectional(
                MenuStateUpdateMessage.TYPE,
                MenuStateUpdateMessage.STREAM_CODEC,
                MenuStateUpdateMessage::handleMenuState
        );

        // Registrations for collected messages
        MESSAGES.forEach((id, networkMessage) -> registrar.playBidirectional(
                id,
                ((NetworkMessage) networkMessage).reader(),
                ((NetworkMessage) networkMessage).handler()
        ));

        // Set after the collected map has been handed to the registrar. The loop above passes each
        // entry through raw casts to NetworkMessage so that the wildcard-typed codec and handler
        // can be given to playBidirectional together.
        networkingRegistered = true;
    }
}
