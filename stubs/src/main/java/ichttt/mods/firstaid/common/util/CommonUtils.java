// Stand-in for First Aid's CommonUtils: one damage model per player UUID.
package ichttt.mods.firstaid.common.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ichttt.mods.firstaid.common.damagesystem.PlayerDamageModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class CommonUtils {
    private static final Map<UUID, PlayerDamageModel> MODELS = new HashMap<>();

    // Null for entities that are not players.
    public static PlayerDamageModel getExistingDamageModel(LivingEntity entity) {
        return entity instanceof Player ? MODELS.computeIfAbsent(entity.getUUID(), id -> new PlayerDamageModel()) : null;
    }
}
