/*
 * Carries a wardrobe button id to the server, where the handler maps it to a patch procedure for
 * the sending player. The codec writes and reads four ints in the same order, 16 bytes in all, so
 * the two lambdas must change together. The handler ignores x, y and z.
 */
package net.prirotix.wararmbise.network;

import net.prirotix.wararmbise.procedures.SetSkinProcedure;
import net.prirotix.wararmbise.procedures.TogglePatchProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-to-server click in the wardrobe: 0 is ON, -1 is OFF, 1 to 10 pick a patch skin. x, y, z
 * echo the menu's block position.
 */
public record GarderobButtonMessage(int buttonID, int x, int y, int z) implements CustomPacketPayload {

    public static final Type<GarderobButtonMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("wararmbise", "garderob_buttons"));

    public static final StreamCodec<FriendlyByteBuf, GarderobButtonMessage> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> {
                buf.writeInt(msg.buttonID);
                buf.writeInt(msg.x);
                buf.writeInt(msg.y);
                buf.writeInt(msg.z);
            },
            buf -> new GarderobButtonMessage(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleData(GarderobButtonMessage message, IPayloadContext context) {
        // Queued to the server main thread because the procedures change player state.
        context.enqueueWork(() -> {
            Player player = context.player();
            // With no player in the context, nothing happens.
            if (player == null) return;
            int buttonID = message.buttonID();
            if (buttonID == 0) {
                TogglePatchProcedure.execute(player, true); // ON
            } else if (buttonID == -1) {
                TogglePatchProcedure.execute(player, false); // OFF
            } else if (buttonID >= 1 && buttonID <= 10) {
                SetSkinProcedure.execute(player, buttonID);
            }
        });
    }
}
