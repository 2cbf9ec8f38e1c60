/*
 * Empty server-to-client payload that makes the local player swing the main hand.
 * KnifeAttackPacket sends it after a server-side attack. The handler skips the swing in first
 * person, where ClientInputHandler has already triggered the knife animation, so the swing shows
 * only in third-person views.
 */
package net.prirotix.wararmbise.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ClientSwingPacket() implements CustomPacketPayload {

    public static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("wararmbise", "client_swing");

    public static final CustomPacketPayload.Type<ClientSwingPacket> TYPE = new CustomPacketPayload.Type<>(ID);

    /**
     * Nothing is written; the decoder just builds a new empty instance.
     */
    public static final StreamCodec<FriendlyByteBuf, ClientSwingPacket> STREAM_CODEC = CustomPacketPayload.codec(
            (pkt, buffer) -> { /* no data */ },
            buffer -> new ClientSwingPacket()
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ClientSwingPacket payload, IPayloadContext context) {
        context.enqueueWork(() -> {
                    Minecraft mc = Minecraft.getInstance();
                    // The player or level can be null when no world is loaded, so the swing is
                    // skipped then.
                    if (mc.player != null && mc.level != null) {
                        if (!mc.options.getCameraType().isFirstPerson()) {
                            mc.player.swing(InteractionHand.MAIN_HAND);
                        }
                    }
                });
            }
        }
