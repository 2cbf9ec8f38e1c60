/*
 * Carries the heavy/light choice from a client knife click to the server, which runs the attack
 * and replies with ClientSwingPacket. The handler drops packets that aren't server-bound and
 * ignores senders who are spectators or unconscious per UnconsciousHelper. It also ignores
 * main-hand stacks that aren't a MilitaryKnifeItem and stacks whose custom data already has a
 * KnifeStrikeTick key. Only when all of these checks pass does it call handleKnifeAttackServer and
 * send the swing back to the same player.
 */
package net.prirotix.wararmbise.network;

import net.prirotix.wararmbise.item.MilitaryKnifeItem;
import net.prirotix.wararmbise.utils.UnconsciousHelper;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record KnifeAttackPacket(boolean isHeavy) implements CustomPacketPayload {

    public static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("wararmbise", "knife_attack");

    public static final CustomPacketPayload.Type<KnifeAttackPacket> TYPE = new CustomPacketPayload.Type<>(ID);

    /**
     * The payload is a single boolean, written and read in the same position.
     */
    public static final StreamCodec<FriendlyByteBuf, KnifeAttackPacket> STREAM_CODEC = CustomPacketPayload.codec(
            (pkt, buffer) -> buffer.writeBoolean(pkt.isHeavy()),
            buffer -> new KnifeAttackPacket(buffer.readBoolean())
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void encode(FriendlyByteBuf buf, KnifeAttackPacket msg) {
        buf.writeBoolean(msg.isHeavy);
    }

    public static KnifeAttackPacket decode(FriendlyByteBuf buf) {
        return new KnifeAttackPacket(buf.readBoolean());
    }

    public static void handle(KnifeAttackPacket payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // A copy of this packet received by a client is ignored; only the server runs attacks.
            if (!context.flow().isServerbound()) return;
            Player rawPlayer = context.player();

            if (rawPlayer instanceof ServerPlayer serverPlayer) {

                // Spectators cannot attack.
                if (serverPlayer.isSpectator()) return;

                // An unconscious sender can't attack, whatever their client sends.
                if (UnconsciousHelper.isUnconscious(serverPlayer)) return;
                ItemStack stack = serverPlayer.getItemInHand(InteractionHand.MAIN_HAND);
                Item item = stack.getItem();

                if (item instanceof MilitaryKnifeItem knife) {

                    CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
                    // Only the presence of KnifeStrikeTick matters, not its value. While the key
                    // is on the stack, every incoming attack is dropped and no swing is sent.
                    if (customData.copyTag().contains("KnifeStrikeTick")) {
                        return;
                    }
                    // isHeavy comes straight from the client: true for every right click and for
                    // roughly 30% of left clicks.
                    knife.handleKnifeAttackServer(serverPlayer, stack, payload.isHeavy());

                    // The swing goes only to the attacker and only after the server has handled
                    // the attack.
                    PacketDistributor.sendToPlayer(serverPlayer, new ClientSwingPacket());
                }
            }
        });
    }
}
