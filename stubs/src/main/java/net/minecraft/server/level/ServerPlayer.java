// Stand-in for Minecraft's ServerPlayer: a player on the integrated server, keeping what it is told.
package net.minecraft.server.level;

import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile) {
        super(level, gameProfile);
        this.server = server;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    public ResourceKey<Level> getRespawnDimension() {
        // Always the overworld here, whereas Minecraft returns the dimension of the player's set
        // respawn point, which is only the overworld by default.
        return Level.OVERWORLD;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, serverLevel(), this, server.standInPermission(this), getScoreboardName());
    }

    public void sendSystemMessage(Component message) {
        standInMessages().add(message);
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        standInMessages().add(message);
    }

    // Stand-in: everything this player (by UUID) has been told, chat and action bar alike.
    public List<Component> standInMessages() {
        return server.getPlayerList().standInMessages(getUUID());
    }

    public boolean setGameMode(GameType mode) {
        // Always returns true and sets only two abilities here, whereas Minecraft returns false
        // when the mode is unchanged and also updates the flying and building abilities.
        gameMode = mode;
        getAbilities().instabuild = mode == GameType.CREATIVE;
        getAbilities().invulnerable = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        return true;
    }

    // Copies what survives a death from the old player object, then posts PlayerEvent.Clone.
    public void restoreFrom(ServerPlayer that, boolean keepEverything) {
        // Only the game mode carries over here, whereas Minecraft also copies inventory,
        // experience and more, depending on keepEverything and the game rules.
        setGameMode(that.gameMode);
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(this, that, !keepEverything));
    }

    // Builds the menu here and, for the local client's player, the screen from the same extra data.
    @Override
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        // Unlike Minecraft, an already open menu is not closed before the new one replaces it.
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        extraData.accept(buf);
        Player local = Minecraft.getInstance().player;
        if (local != null && local.getUUID().equals(getUUID())) {
            MenuScreens.standInOpen(menu.getType(), containerCounter, provider.getDisplayName(), buf);
        }
        return OptionalInt.of(containerCounter);
    }

    // Moves the player, across levels too (posting PlayerChangedDimensionEvent).
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        ServerLevel from = serverLevel();
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        if (level != from) {
            from.removePlayerImmediately(this);
            level.addFreshEntity(this);
            NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.dimension(), level.dimension()));
        }
    }

    // Stand-in: the player breaks the block, unless a BlockEvent.BreakEvent handler cancels it.
    public boolean standInBreakBlock(BlockPos pos) {
        BlockState state = level().getBlockState(pos);
        if (state.isAir() || state.getDestroySpeed() < 0 || isSpectator()
                || NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level(), pos, state, this)).isCanceled()) {
            return false;
        }
        return level().removeBlock(pos, false);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("playerGameType", gameMode.ordinal());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        setGameMode(GameType.values()[tag.getInt("playerGameType")]);
    }
}
