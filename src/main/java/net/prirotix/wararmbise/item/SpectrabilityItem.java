package net.prirotix.wararmbise.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class SpectrabilityItem extends Item {
	private static final int COOLDOWN_TICKS = 20 * 60; // 1 minute
	private static final int DURATION_TICKS = 100; // 5 seconds
	/**
	 * Target players are picked by scoreboard tag, not by team or distance.
	 */
	private static final String TARGET_TAG = "hamek";

	public SpectrabilityItem() {
		super(new Properties().stacksTo(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack itemstack = player.getItemInHand(hand);

		if (!level.isClientSide() && level instanceof ServerLevel serverLevel) {
			long gameTime = serverLevel.getGameTime();

			// Apply skull to all target players
			for (ServerPlayer targetPlayer : serverLevel.players()) {
				if (targetPlayer.getTags().contains(TARGET_TAG)) {
					// Save current helmet
					ItemStack currentHelmet = targetPlayer.getItemBySlot(EquipmentSlot.HEAD);
					// The flag is written on both branches so it reflects the helmet under the
					// skull.
					if (targetPlayer.getPersistentData().contains("wararmbise_steve_skull_until")) {
						// Still wearing the skull of an earlier use: the helmet saved then stays.
					} else if (currentHelmet.isEmpty()) {
						targetPlayer.getPersistentData().putBoolean("wararmbise_helmet_was_empty", true);
					} else {
						// The helmet is serialized before being overwritten, since setItemSlot
						// replaces it.
						CompoundTag savedHelmetTag = (CompoundTag) currentHelmet.save(serverLevel.registryAccess());
						targetPlayer.getPersistentData().put("wararmbise_saved_helmet", savedHelmetTag);
						targetPlayer.getPersistentData().putBoolean("wararmbise_helmet_was_empty", false);
					}

					// Set expiry time
					targetPlayer.getPersistentData().putLong("wararmbise_steve_skull_until", gameTime + DURATION_TICKS);

					// Equip steve skull
					ItemStack steveSkull = new ItemStack(Items.PLAYER_HEAD);
					targetPlayer.setItemSlot(EquipmentSlot.HEAD, steveSkull);

					// Send message to the target
					targetPlayer.sendSystemMessage(Component.translatable("chat.wararmbise.steve_skull_equipped"));
				}
			}

			// Apply cooldown to item
			if (!player.isCreative()) {
				player.getCooldowns().addCooldown(this, COOLDOWN_TICKS);
			}

			// Only the server consumes. The client returns pass.
			return InteractionResultHolder.consume(itemstack);
		}

		return InteractionResultHolder.pass(itemstack);
	}
}
