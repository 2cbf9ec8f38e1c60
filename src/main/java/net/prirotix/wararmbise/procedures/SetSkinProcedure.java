/*
 * Stores a skin number in the entity's player variables and marks them for sync; a null entity is
 * ignored.
 */
package net.prirotix.wararmbise.procedures;

import net.prirotix.wararmbise.init.defalt.ModVariables;
import net.minecraft.world.entity.Entity;

public class SetSkinProcedure {
	public static void execute(Entity entity, int skin) {
		if (entity == null)
			return;
		ModVariables.PlayerVariables _vars = entity.getData(ModVariables.PLAYER_VARIABLES);
		_vars.skin = skin;
		_vars.markSyncDirty();
	}
}
