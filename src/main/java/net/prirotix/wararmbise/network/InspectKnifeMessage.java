/*
 * Empty client-to-server payload sent by ClientInputHandler when the inspect key is pressed; the
 * server re-runs MilitaryKnifeItem.triggerInspect for the sender's main-hand stack. The client has
 * already called triggerInspect locally, so this message brings the server side in line. Nothing
 * is written or read.
 */
package net.prirotix.wararmbise.network;

import net.prirotix.wararmbise.item.MilitaryKnifeItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record InspectKnifeMessage() implements CustomPacketPayload {

    public static final Type<InspectKnifeMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("wararmbise", "inspect_knife"));

    /**
     * Encoding uses the empty write method, and decoding uses the buffer constructor, which
     * ignores the buffer.
     */
    public static final StreamCodec<FriendlyByteBuf, InspectKnifeMessage> STREAM_CODEC = StreamCodec.ofMember(
            InspectKnifeMessage::write,
            InspectKnifeMessage::new
    );

    public InspectKnifeMessage(FriendlyByteBuf buffer) {
        this();
    }

    public void write(FriendlyByteBuf buffer) {
    }


    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleData(InspectKnifeMessage message, IPayloadContext context) {
        context.enqueueWork(() -> {
                    // The sender is treated as a ServerPlayer, and the main-hand stack is read
                    // fresh because it may have changed between the key press and the message's
                    // arrival.
                    ServerPlayer player = (ServerPlayer) context.player();
                    if (player != null) {
                        ItemStack stack = player.getMainHandItem();
                        Item item = stack.getItem();
                        // If the held item is no longer a knife, the inspect is dropped silently.
                        if (item instanceof MilitaryKnifeItem knife) {

                            System.out.println("[DEBUG] Server handling inspect!");
                            knife.triggerInspect(player, stack);
                        }
                    }
                });
            }
        }
