/*
 * Sets the patch flag in the entity's player variables, marks them for sync, and then mirrors the
 * flag into slot 0 of the Curios "braslet" slot group. Because both happen in one call, the stored
 * flag and the equipped item stay in step, as in the onpatch procedure: INASHIV when enabled, an
 * empty slot otherwise.
 */
package net.prirotix.wararmbise.procedures;

import net.prirotix.wararmbise.init.defalt.ModItems;
import net.prirotix.wararmbise.init.defalt.ModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;

public class TogglePatchProcedure {
    public static void execute(Entity entity, boolean enabled) {
        if (entity == null) return;

        // Обновляем данные игрока
        ModVariables.PlayerVariables _vars = entity.getData(ModVariables.PLAYER_VARIABLES);
        _vars.patch = enabled;
        _vars.markSyncDirty();

        // Обновляем предмет в Curios слоте
        updatePatchItem(entity, enabled);
    }

    /**
     * Does nothing for non-living entities, or when the Curios inventory or the slot group is
     * absent. Whatever was in slot 0 is overwritten.
     */
    private static void updatePatchItem(Entity entity, boolean enabled) {
        if (entity instanceof LivingEntity _entity) {
            CuriosApi.getCuriosInventory(_entity).ifPresent(curios -> {
                curios.getStacksHandler("braslet").ifPresent(stacksHandler -> {
                    if (enabled) {
                        // Добавляем предмет в слот
                        stacksHandler.getStacks().setStackInSlot(0, new ItemStack(ModItems.INASHIV.get()));
                    } else {
                        // Очищаем слот
                        stacksHandler.getStacks().setStackInSlot(0, ItemStack.EMPTY);
                    }
                });
            });
        }
    }
}
