/*
 * Tells the client whether the limiter system is enabled by carrying a single boolean. On arrival,
 * that boolean is copied into the static ClientLimiterState.systemEnabled field. The codec writes
 * and reads exactly one boolean.
 */
package net.prirotix.wararmbise.network;

import net.prirotix.wararmbise.client.gui.ClientLimiterState;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncLimiterStatusMessage(boolean enabled) implements CustomPacketPayload {
    public static final Type<SyncLimiterStatusMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("wararmbise", "sync_limiter_status"));
    public static final StreamCodec<FriendlyByteBuf, SyncLimiterStatusMessage> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> buf.writeBoolean(msg.enabled),
            buf -> new SyncLimiterStatusMessage(buf.readBoolean())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SyncLimiterStatusMessage message, final IPayloadContext context) {
        // The write is queued onto the client main thread, so code that reads the static field
        // there sees the change between ticks.
        context.enqueueWork(() -> {
            ClientLimiterState.systemEnabled = message.enabled;
        });
    }
}
