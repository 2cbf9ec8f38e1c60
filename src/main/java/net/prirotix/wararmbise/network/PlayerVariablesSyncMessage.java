/*
 * Sends one player's synced variables (UUID, skin index, patch flag, knife skin name, money and
 * economy flag) from the server to the client. The codec writes the fields in a fixed order, and
 * decode reads them back in that same order. The client-side handler passes them unchanged to
 * ModVariables.updateClientPlayerData on the main thread.
 */
package net.prirotix.wararmbise.network;

import java.util.UUID;

import net.prirotix.wararmbise.init.defalt.ModVariables;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record PlayerVariablesSyncMessage(UUID uuid, int skin, boolean patch, String knifeSkin, int money, boolean economyEnabled) implements CustomPacketPayload {
    public static final Type<PlayerVariablesSyncMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("wararmbise", "player_variables_sync"));
    public static final StreamCodec<FriendlyByteBuf, PlayerVariablesSyncMessage> STREAM_CODEC = StreamCodec.ofMember(PlayerVariablesSyncMessage::encode, PlayerVariablesSyncMessage::decode);

    /**
     * The order here must match decode exactly: UUID, int, boolean, UTF string, int, boolean.
     * Reordering or adding a field on only one side would shift every later value.
     */
    private static void encode(PlayerVariablesSyncMessage msg, FriendlyByteBuf buf) {
        buf.writeUUID(msg.uuid);
        buf.writeInt(msg.skin);
        buf.writeBoolean(msg.patch);
        // A null knife skin is sent as "default", so the decoded message on the client always
        // carries a non-null string.
        buf.writeUtf(msg.knifeSkin != null ? msg.knifeSkin : "default");
        buf.writeInt(msg.money);
        buf.writeBoolean(msg.economyEnabled);
    }

    private static PlayerVariablesSyncMessage decode(FriendlyByteBuf buf) {
        return new PlayerVariablesSyncMessage(
                buf.readUUID(),
                buf.readInt(),
                buf.readBoolean(),
                buf.readUtf(),
                buf.readInt(),
                buf.readBoolean()
        );
    }

    @Override
    public Type<PlayerVariablesSyncMessage> type() {
        return TYPE;
    }

    public static void handleData(final PlayerVariablesSyncMessage message, final IPayloadContext context) {
        // enqueueWork moves the update off the network thread onto the main thread, where the
        // client's player data is read.
        context.enqueueWork(() -> {
            ModVariables.updateClientPlayerData(message.uuid, message.skin, message.patch, message.knifeSkin, message.money, message.economyEnabled);
        });
    }
}
