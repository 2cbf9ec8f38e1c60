/*
 * Carries one boolean and, on the receiving client, stores it in the static
 * F5BlockerConfig.ClientHandler.clientF5Disabled, which other client code reads.
 */
package net.prirotix.wararmbise.network;

import net.prirotix.wararmbise.init.custom.F5BlockerConfig;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record F5SyncPacket(boolean disabled) implements CustomPacketPayload {

    public static final Type<F5SyncPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("wararmbise", "f5_sync"));

    /**
     * ofMember pairs the instance encode with the static decode; the payload is a single boolean.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, F5SyncPacket> STREAM_CODEC = StreamCodec.ofMember(F5SyncPacket::encode, F5SyncPacket::decode);

    // Encoding/decoding
    public static F5SyncPacket decode(RegistryFriendlyByteBuf buf) {
        return new F5SyncPacket(buf.readBoolean());
    }

    public void encode(RegistryFriendlyByteBuf buf) {
        buf.writeBoolean(this.disabled);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    // handling on client
    public static void handle(F5SyncPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // The field is written on the client main thread through enqueueWork rather than on
            // the network thread.
            F5BlockerConfig.ClientHandler.clientF5Disabled = packet.disabled();
        });
    }
}
