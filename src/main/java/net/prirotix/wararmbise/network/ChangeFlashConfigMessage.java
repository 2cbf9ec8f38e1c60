/*
 * Carries a flash setting change (a mode, a colour name and an alpha) and applies it to the
 * client-side ClientConfig, then saves the spec. The mode picks the field: "color" sets
 * FLASH_COLOR, "alpha" sets FLASH_MAX_ALPHA, and any other mode changes nothing. All three values
 * are always encoded, so the value the mode doesn't use still travels.
 */
package net.prirotix.wararmbise.network;

import net.prirotix.wararmbise.init.custom.ClientConfig;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ChangeFlashConfigMessage(String mode, String colorValue, double alphaValue) implements CustomPacketPayload {

    public static final Type<ChangeFlashConfigMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("wararmbise", "change_flash_config"));

    /**
     * The fields are written as mode, colour, alpha, and the decoder reads them in that same
     * order.
     */
    public static final StreamCodec<FriendlyByteBuf, ChangeFlashConfigMessage> CODEC = StreamCodec.of(
            (buf, msg) -> {
                buf.writeUtf(msg.mode());
                buf.writeUtf(msg.colorValue());
                buf.writeDouble(msg.alphaValue());
            },
            buf -> new ChangeFlashConfigMessage(buf.readUtf(), buf.readUtf(), buf.readDouble())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleData(ChangeFlashConfigMessage data, IPayloadContext context) {
        context.enqueueWork(() -> {
            // On a dedicated-server distribution the handler does nothing, so only a client
            // applies the change.
            if (FMLEnvironment.dist.isClient()) {
                if ("color".equals(data.mode)) {
                    // The match is exact and case-sensitive, so any other value, including "black"
                    // or an empty string, falls back to WHITE.
                    if ("BLACK".equals(data.colorValue)) {
                        ClientConfig.FLASH_COLOR.set(ClientConfig.FlashColor.BLACK);
                    } else {
                        ClientConfig.FLASH_COLOR.set(ClientConfig.FlashColor.WHITE);
                    }
                    ClientConfig.SPEC.save();
                } else if ("alpha".equals(data.mode)) {
                    // The alpha is passed to the config as received, and this handler does no
                    // range check.
                    ClientConfig.FLASH_MAX_ALPHA.set(data.alphaValue);
                    ClientConfig.SPEC.save();
                }
            }
        });
    }
}
