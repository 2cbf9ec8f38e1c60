/*
 * Takes a block position and a registry-encoded block from the client and, on the server, places
 * that block there if it is the S4 block and the sender may act at that spot. The queued handler
 * checks, in order, for a player, non-null fields, the S4 block, a loaded chunk, reach, a
 * replaceable state, and then an item with id wararmbise:s4 in either hand. Only after every check
 * passes does it set the block's default state and, outside creative, take one item from the stack
 * it found.
 */
package net.prirotix.wararmbise.network;

import net.prirotix.wararmbise.init.defalt.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record BombPlacePacket(BlockPos pos, Block block) implements CustomPacketPayload {
    public static final Type<BombPlacePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("wararmbise", "bomb_place"));
    /**
     * Writes the position first and then the block as a registry reference, and the decoder reads
     * them in the same order, so reordering one side breaks both.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BombPlacePacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            BombPlacePacket::pos,
            ByteBufCodecs.registry(BuiltInRegistries.BLOCK.key()),
            BombPlacePacket::block,
            BombPlacePacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(BombPlacePacket packet, IPayloadContext context) {
        // enqueueWork moves the world access from the network thread onto the main server thread.
        context.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) context.player();
            if (player == null) return;

            ServerLevel level = player.serverLevel();

            BlockPos pos = packet.pos();
            Block block = packet.block();
            if (pos == null || block == null) return;
            // Only the S4 block is placed, whatever block the packet names.
            if (block != ModBlocks.S4.get()) return;

            if (!level.isLoaded(pos)) return;
            // The second argument adds 1.0 block of slack to the player's interaction range before
            // a placement is rejected as out of reach.
            if (!player.canInteractWithBlock(pos, 1.0)) return;
            // Rejects positions that hold a non-replaceable block such as stone, so existing
            // blocks are never overwritten; air and other replaceable states pass.
            if (!level.getBlockState(pos).canBeReplaced()) return;

            // The item check compares registry ids and is separate from the block check above;
            // both refer to s4 in the same namespace.
            ResourceLocation targetBombId = ResourceLocation.fromNamespaceAndPath("wararmbise", "s4");

            // Bomb in the main hand, otherwise bomb in the off hand
            ItemStack bombStack;
            ItemStack mainStack = player.getMainHandItem();
            ItemStack offStack = player.getOffhandItem();
            // The main hand is checked first, so if both hands hold the item, the main-hand stack
            // is the one shrunk.
            if (!mainStack.isEmpty() && BuiltInRegistries.ITEM.getKey(mainStack.getItem()).equals(targetBombId)) {
                bombStack = mainStack;
            } else if (!offStack.isEmpty() && BuiltInRegistries.ITEM.getKey(offStack.getItem()).equals(targetBombId)) {
                bombStack = offStack;
            } else {
                return;
            }

            // Place the block
            BlockState defaultState = block.defaultBlockState();
            // Flag 3 combines the neighbour-update and send-to-clients flags, so neighbours react
            // and clients see the new block.
            level.setBlock(pos, defaultState, 3);
            // Passes ItemStack.EMPTY, so the block's placement hook receives no data from the
            // consumed stack.
            block.setPlacedBy(level, pos, defaultState, player, ItemStack.EMPTY);

            // Consume one bomb unless the player is in creative mode
            if (!player.isCreative()) {
                bombStack.shrink(1);
                // Pushes the reduced stack count to the client's open menu so the client's
                // inventory matches the server.
                player.containerMenu.broadcastChanges();
            }
        });
    }
}
