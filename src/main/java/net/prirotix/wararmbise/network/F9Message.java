/*
 * An empty payload sent to the server, which opens the wardrobe menu for the sending player on the
 * server main thread. The player's block position is written as the menu's extra data so the
 * client-side GarderobMenu can read it. The server-side menu is built with no extra data.
 */
package net.prirotix.wararmbise.network;

import net.prirotix.wararmbise.world.inventory.GarderobMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-to-server: the F9 key was pressed; the server opens the wardrobe for the sender.
 */
public record F9Message() implements CustomPacketPayload {

    public static final Type<F9Message> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("wararmbise", "key_f_9"));

    /**
     * Encodes nothing and decodes to a new empty record, so the payload is only its type id.
     */
    public static final StreamCodec<FriendlyByteBuf, F9Message> STREAM_CODEC = CustomPacketPayload.codec(
            (pkt, buffer) -> { /* no data */ },
            buffer -> new F9Message()
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleData(F9Message message, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Only a server player is acted on.
            if (context.player() instanceof ServerPlayer player) {
                // The player's own position goes to the client menu as its block position.
                BlockPos pos = player.blockPosition();
                // Because null is passed here, the server's menu keeps x, y and z at 0; only the
                // client copy gets the position.
                player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new GarderobMenu(id, inventory, null),
                        Component.translatable("gui.wararmbise.garderob.title")), buf -> buf.writeBlockPos(pos));
            }
        });
    }
}
