// Stand-in for Minecraft's LocalPlayer: the client's own player, mirrored from its server player.
package net.minecraft.client.player;

import java.util.HashMap;
import java.util.Map;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class LocalPlayer extends AbstractClientPlayer {
    // Copies of the server stacks last mirrored, by inventory slot.
    private final Map<Integer, ItemStack> mirrored = new HashMap<>();

    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    // Stand-in: copies what the client learns of its player from the server: changed inventory
    // slots, selected slot, effects, game mode, position, motion, rotation and tags.
    public void standInMirror(ServerPlayer from) {
        Inventory source = from.getInventory();
        for (int i = 0; i < source.getContainerSize(); i++) {
            ItemStack stack = source.getItem(i);
            ItemStack last = mirrored.get(i);
            if (last == null || !ItemStack.matches(stack, last)) {
                getInventory().setItem(i, stack.copy());
                mirrored.put(i, stack.copy());
            }
        }
        getInventory().selected = source.selected;
        removeAllEffects();
        for (MobEffectInstance effect : from.getActiveEffects()) {
            addEffect(new MobEffectInstance(effect));
        }
        gameMode = from.isSpectator() ? GameType.SPECTATOR : from.isCreative() ? GameType.CREATIVE : GameType.SURVIVAL;
        setPos(from.getX(), from.getY(), from.getZ());
        setDeltaMovement(from.getDeltaMovement());
        setYRot(from.getYRot());
        setXRot(from.getXRot());
        getTags().retainAll(from.getTags());
        getTags().addAll(from.getTags());
    }

    // Closes the menu on the server too, then the screen.
    @Override
    public void closeContainer() {
        ServerPlayer serverPlayer = ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayer(getUUID());
        if (serverPlayer != null) {
            serverPlayer.closeContainer();
        }
        super.closeContainer();
        Minecraft.getInstance().setScreen(null);
    }
}
