/*
 * Reports whether an entity currently has the OSLEP effect. Null and non-living entities give
 * false, so callers need no null check.
 */
package net.prirotix.wararmbise.procedures;

import net.prirotix.wararmbise.init.defalt.ModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class OslepfonUsloviiePokazaNalozhieniiaProcedure {
    public static boolean execute(Entity entity) {
        if (entity == null) {
            return false;
        } else {
            // Проверяем, имеет ли сущность эффект OSLEP
            return entity instanceof LivingEntity && ((LivingEntity)entity).hasEffect(ModMobEffects.OSLEP);
        }
    }
}
