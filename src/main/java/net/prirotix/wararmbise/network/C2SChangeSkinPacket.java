/*
 * Receives a skin name from the client and, on the server, applies it to the main-hand knife, then
 * stamps the sender's UUID into the stack's custom data under KnifeOwner.
 * KnifeSkinHelper.setKnifeSkin stores the skin. The handler then rereads the custom data, so the
 * owner tag is added on top of whatever that call wrote. Finally it calls
 * ModVariables.ServerEvents.syncToAllPlayers for the sender.
 */
package net.prirotix.wararmbise.network;

import net.prirotix.wararmbise.init.defalt.ModVariables;
import net.prirotix.wararmbise.item.MilitaryKnifeItem;
import net.prirotix.wararmbise.utils.KnifeSkinHelper;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record C2SChangeSkinPacket(String skinName) implements CustomPacketPayload {

    public static final Type<C2SChangeSkinPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("wararmbise", "change_skin"));

    /**
     * The name is written as a UTF string, and readUtf applies FriendlyByteBuf's default maximum
     * length on decode.
     */
    public static final StreamCodec<FriendlyByteBuf, C2SChangeSkinPacket> STREAM_CODEC = CustomPacketPayload.codec(
            (pkt, buffer) -> buffer.writeUtf(pkt.skinName()),
            buffer -> new C2SChangeSkinPacket(buffer.readUtf())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(C2SChangeSkinPacket payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();

            // The pattern match also filters out a null player, so nothing happens without a
            // server-side sender.
            if (player instanceof ServerPlayer serverPlayer) {
                ItemStack stack = serverPlayer.getMainHandItem();

                // Only a MilitaryKnifeItem in the main hand is changed; for any other item the
                // packet is ignored.
                if (stack.getItem() instanceof MilitaryKnifeItem) {
                    KnifeSkinHelper.setKnifeSkin(serverPlayer, stack, payload.skinName());

                    // The tag is read after setKnifeSkin so that anything the call stored in
                    // custom data is kept. copyTag gives a detached copy, which is why the edited
                    // tag must be written back with stack.set for the change to take effect.
                    CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
                    CompoundTag tag = customData.copyTag();
                    tag.putUUID("KnifeOwner", serverPlayer.getUUID());
                    stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

                    ModVariables.ServerEvents.syncToAllPlayers(serverPlayer);
                }
            }
        });
    }


}
