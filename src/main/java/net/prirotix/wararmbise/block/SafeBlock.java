/*
 * Block that opens the safe menu on a right click with no item. The server side builds a
 * SafeinterfaceMenu and writes the block position for the client, which builds its own copy of the
 * menu from it.
 */
package net.prirotix.wararmbise.block;

import net.prirotix.wararmbise.world.inventory.SafeinterfaceMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class SafeBlock extends Block {

    public SafeBlock() {
        super(BlockBehaviour.Properties.of().strength(5.0f).noOcclusion());
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The server opens the menu; the client builds its screen from the position written here.
        if (player instanceof ServerPlayer serverPlayer) {
            // The server menu gets null as its third argument; the position travels only in the
            // buffer written by the second lambda, which the client reads when it opens its side.
            serverPlayer.openMenu(new SimpleMenuProvider((id, inventory, p) -> new SafeinterfaceMenu(id, inventory, null),
                    Component.translatable("gui.wararmbise.safeinterface.title")), buf -> buf.writeBlockPos(pos));
        }
        // Returned on client and server alike, so the click counts as handled before the server
        // has opened the menu.
        return InteractionResult.SUCCESS;
    }
}
