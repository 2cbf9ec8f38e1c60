/*
 * An empty-body payload that lets the server tell one client to play the flash sound. The handler
 * runs on the client main thread and plays ModSounds.FLASH at the local player's position, so only
 * that client hears it.
 */
package net.prirotix.wararmbise.network;

import net.prirotix.wararmbise.init.defalt.ModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server-to-client, no data: the receiving player was caught by a flashbang and hears the flash.
 */
public record FlashbangSoundPacket() implements CustomPacketPayload {

    public static final Type<FlashbangSoundPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("wararmbise", "flashbang_sound"));

    /**
     * Nothing is written or read; the type id alone tells the client what to do.
     */
    public static final StreamCodec<FriendlyByteBuf, FlashbangSoundPacket> STREAM_CODEC = CustomPacketPayload.codec(
            (pkt, buffer) -> { /* no data */ },
            buffer -> new FlashbangSoundPacket()
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleData(FlashbangSoundPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Minecraft mc = Minecraft.getInstance();
            // Both are null while no world is loaded, and then the packet is dropped without a
            // sound.
            if (mc.player != null && mc.level != null) {
                // Played locally at the player only; false means no distance delay.
                mc.level.playLocalSound(mc.player.getX(), mc.player.getY(), mc.player.getZ(),
                        ModSounds.FLASH.get(), SoundSource.PLAYERS, 1.0f, 1.0f, false);
            }
        });
    }
}
