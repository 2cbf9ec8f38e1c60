/*
 * Syncs one screen element's value, such as a text field's contents or a checkbox's state, between
 * client and server. The codec writes the type, then the name, then a value chosen by the type.
 * The handler stores server-bound values in the sender's open menu state map and passes
 * client-bound ones to the open screen. Both run on the main thread through enqueueWork.
 */
package net.prirotix.wararmbise.network;

import net.prirotix.wararmbise.init.defalt.ModMenus;
import net.prirotix.wararmbise.init.defalt.ModScreens;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * State of one named screen element, sent both ways. Element type 0 carries a String (text
 * field), type 1 a Boolean (checkbox).
 */
public record MenuStateUpdateMessage(int elementType, String name, Object elementState) implements CustomPacketPayload {

    public static final Type<MenuStateUpdateMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("wararmbise", "menustate_update"));

    public static final StreamCodec<FriendlyByteBuf, MenuStateUpdateMessage> STREAM_CODEC = StreamCodec.of(
            MenuStateUpdateMessage::write,
            MenuStateUpdateMessage::read
    );

    /**
     * elementState must match the type: a String for 0 and a non-null Boolean for 1, or encoding
     * throws. Any other type writes no value after the name.
     */
    private static void write(FriendlyByteBuf buf, MenuStateUpdateMessage msg) {
        buf.writeInt(msg.elementType);
        buf.writeUtf(msg.name);
        if (msg.elementType == 0) {
            buf.writeUtf((String) msg.elementState);
        } else if (msg.elementType == 1) {
            buf.writeBoolean((Boolean) msg.elementState);
        }
    }

    /**
     * Reads in the same order as write. An unknown type reads no value and yields a null state.
     */
    private static MenuStateUpdateMessage read(FriendlyByteBuf buf) {
        int elementType = buf.readInt();
        String name = buf.readUtf();
        Object elementState = null;
        if (elementType == 0) {
            elementState = buf.readUtf();
        } else if (elementType == 1) {
            elementState = buf.readBoolean();
        }
        return new MenuStateUpdateMessage(elementType, name, elementState);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleMenuState(MenuStateUpdateMessage message, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.flow().isServerbound()) {
                // Server: kept in the sender's open menu.
                if (context.player().containerMenu instanceof ModMenus.MenuAccessor menu) {
                    // For example, a checkbox named agree set to true is stored under the key
                    // 1:agree with the value true, replacing any earlier value for that key.
                    menu.getMenuState().put(message.elementType + ":" + message.name, message.elementState);
                }
            } else if (Minecraft.getInstance().screen instanceof ModScreens.ScreenAccessor accessor) {
                // Client: handed to the open screen.
                accessor.updateMenuState(message.elementType, message.name, message.elementState);
            }
        });
    }
}
