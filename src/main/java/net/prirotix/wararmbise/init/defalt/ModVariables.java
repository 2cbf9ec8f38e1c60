/*
 * Keeps each player's skin, patch flag, knife skin and money as a serializable attachment on the
 * server, and mirrors it to every client. The server sends PlayerVariablesSyncMessage with one
 * player's values to every online player, and clients store the values in a cache keyed by UUID.
 * On login and respawn the values are reloaded from ServerConfig, OnpatchProcedure runs, and the
 * sync goes out. Code that changes the values calls markSyncDirty, and on that player's next tick
 * the data is broadcast and saved back to ServerConfig. On clone, money is carried over from the
 * old player entity.
 */
package net.prirotix.wararmbise.init.defalt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.prirotix.wararmbise.init.custom.ServerConfig;
import net.prirotix.wararmbise.network.PlayerVariablesSyncMessage;
import net.prirotix.wararmbise.network.SyncLimiterStatusMessage;
import net.prirotix.wararmbise.procedures.OnpatchProcedure;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModVariables {
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "wararmbise");

	/**
	 * serializable() makes the attachment save with the player through
	 * serializeNBT/deserializeNBT. The syncDirty flag is not part of that data.
	 */
	public static final Supplier<AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables",
			() -> AttachmentType.serializable(PlayerVariables::new).build());

	public static AttachmentType<PlayerVariables> getPlayerVariables() {
		return PLAYER_VARIABLES.get();
	}

	/**
	 * Keyed by UUID, so a client holds the synced values of every player it has received, not only
	 * its own.
	 */
	private static final Map<UUID, PlayerVariables> clientCache = new HashMap<>();
	/**
	 * Set from every sync message, whichever player the message is about, so the last message
	 * received decides the value.
	 */
	public static boolean isEconomyEnabledClient = false;

	public static void updateClientPlayerData(UUID uuid, int skin, boolean patch, String knifeSkin, int money, boolean economyEnabled) {
		PlayerVariables vars = clientCache.computeIfAbsent(uuid, k -> new PlayerVariables());
		vars.skin = skin;
		vars.patch = patch;
		vars.money = money;
		ModVariables.isEconomyEnabledClient = economyEnabled;
		// A null or empty knife skin keeps the previous value, so a new cache entry stays
		// "default".
		if (knifeSkin != null && !knifeSkin.isEmpty()) {
			vars.knifeSkin = knifeSkin;
		}
	}

	public static PlayerVariables getClientPlayerData(UUID uuid) {
		// An unknown UUID gets a fresh object with default values that is not stored, so any
		// changes made to it are lost.
		return clientCache.getOrDefault(uuid, new PlayerVariables());
	}

	public static class PlayerVariables implements INBTSerializable<CompoundTag> {
		public int skin = 0;
		public int money = 0;

		public boolean patch = false;
		public String knifeSkin = "default";
		/**
		 * Runtime-only flag, never serialized. Setting it several times before the next tick still
		 * gives one broadcast.
		 */
		public boolean syncDirty = false;

		public void markSyncDirty() {
			this.syncDirty = true;
		}

		@Override
		public CompoundTag serializeNBT(HolderLookup.Provider provider) {
			CompoundTag nbt = new CompoundTag();
			nbt.putInt("skin", this.skin);
			nbt.putBoolean("patch", this.patch);
			nbt.putInt("money", this.money);
			nbt.putString("knifeSkin", this.knifeSkin != null ? this.knifeSkin : "default");
			return nbt;
		}

		@Override
		public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
			this.skin = nbt.getInt("skin");
			this.patch = nbt.getBoolean("patch");
			// getString returns an empty string for a missing key and is then turned into
			// "default". Missing ints and booleans read as 0 and false.
			this.knifeSkin = nbt.getString("knifeSkin");
			if (this.knifeSkin == null || this.knifeSkin.isEmpty()) {
				this.knifeSkin = "default";
			}
			this.money = nbt.getInt("money");
		}
	}

	@EventBusSubscriber(modid = "wararmbise")
	public static class ServerEvents {

		private static AttachmentType<PlayerVariables> getVarType() {
			return ModVariables.getPlayerVariables();
		}

		/**
		 * Despite the name, this sends only the given player's values, to everyone online
		 * including that player. It does nothing if the player has no attachment yet.
		 */
		public static void syncToAllPlayers(ServerPlayer player) {
			AttachmentType<PlayerVariables> type = getVarType();
			if (type == null || player == null || !player.hasData(type)) return;
			PlayerVariables data = player.getData(type);
			boolean isEnabled = ServerConfig.ENABLE_ECONOMY.get();
			for (ServerPlayer otherPlayer : player.server.getPlayerList().getPlayers()) {
				PacketDistributor.sendToPlayer(otherPlayer, new PlayerVariablesSyncMessage(player.getUUID(), data.skin, data.patch, data.knifeSkin != null ? data.knifeSkin : "default", data.money, isEnabled));
			}
		}

		/**
		 * One direction only: the observer receives the target's values, and the target receives
		 * nothing.
		 */
		private static void syncToPlayerFor(ServerPlayer target, ServerPlayer observer) {
			AttachmentType<PlayerVariables> type = getVarType();
			if (type == null || target == null || !target.hasData(type)) return;
			PlayerVariables data = target.getData(type);
			PacketDistributor.sendToPlayer(observer, new PlayerVariablesSyncMessage(target.getUUID(), data.skin, data.patch, data.knifeSkin != null ? data.knifeSkin : "default", data.money, ServerConfig.ENABLE_ECONOMY.get()));
		}

		@SubscribeEvent
		public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
			if (event.getEntity() instanceof ServerPlayer player) {
				// Values are loaded from the config before the patch step and the broadcast, so
				// other players receive the loaded values and not the defaults.
				ServerConfig.loadToPlayer(player);
				ServerConfig.loadKnifeSkinToPlayer(player);
				// The patch item follows the loaded patch flag.
				OnpatchProcedure.execute(player);
				syncToAllPlayers(player);
				// The newcomer also gets every other player's values, so its client cache is
				// complete from the start.
				for (ServerPlayer otherPlayer : player.server.getPlayerList().getPlayers()) {
					if (otherPlayer != player) syncToPlayerFor(otherPlayer, player);
				}
				PacketDistributor.sendToPlayer(player, new SyncLimiterStatusMessage(ServerConfig.ENABLE_SLOT_LIMITER.get()));
			}
		}

		@SubscribeEvent
		public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
			if (event.getEntity() instanceof ServerPlayer player) {
				// server.execute queues this work as a server task, so it runs after the respawn
				// event handling has returned, not during it.
				player.server.execute(() -> {
					ServerConfig.loadToPlayer(player);
					ServerConfig.loadKnifeSkinToPlayer(player);
					OnpatchProcedure.execute(player);
					syncToAllPlayers(player);
				});
			}
		}

		@SubscribeEvent
		public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
			// Changing dimension rebroadcasts this player's values to everyone.
			if (event.getEntity() instanceof ServerPlayer player) syncToAllPlayers(player);
		}

		@SubscribeEvent
		public static void onPlayerTick(PlayerTickEvent.Post event) {
			if (event.getEntity() instanceof ServerPlayer player) {
				AttachmentType<PlayerVariables> type = getVarType();
				if (type == null || !player.hasData(type)) return;
				PlayerVariables data = player.getData(type);
				// The flag is cleared right after the broadcast, and the values are then written
				// to ServerConfig, so one change leads to a single sync and a single save.
				if (data.syncDirty) {
					syncToAllPlayers(player);
					data.syncDirty = false;
					ServerConfig.saveFromPlayer(player);
					ServerConfig.saveKnifeSkinFromPlayer(player);
				}
			}
		}

		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			if (event.getEntity() instanceof ServerPlayer player) {
				ServerConfig.loadToPlayer(player);
				ServerConfig.loadKnifeSkinToPlayer(player);
				AttachmentType<PlayerVariables> type = getVarType();
				// The money copy only runs when both the old and the new entity hold the
				// attachment. Because it comes after loadToPlayer, the old entity's money replaces
				// any value just loaded.
				if (type != null && event.getOriginal().hasData(type) && player.hasData(type)) {
					int oldMoney = event.getOriginal().getData(type).money;
					player.getData(type).money = oldMoney;
				}
			}
		}
	}
}
