/*
 * Spawns diamonds for armor stands while the economy is enabled in the server config. When an
 * armor stand whose custom name is exactly "a" joins a level on the server, a stack of one to
 * three diamonds is spawned at its position. The armor stand itself is left untouched.
 */
package net.prirotix.wararmbise.init.custom;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

@EventBusSubscriber(modid = "wararmbise")
public class DiamondSpawnerEvents {

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (!ServerConfig.ENABLE_ECONOMY.get()) return;
        Level level = event.getLevel();
        // Client-side joins are skipped, so only the server spawns the drop and clients don't
        // create phantom item entities.
        if (level.isClientSide()) return;
        if (event.getEntity() instanceof ArmorStand armorStand) {
            Component customName = armorStand.getCustomName();
            if (customName != null && customName.getString().equals("a")) {
                // nextInt(3) yields 0, 1 or 2, so the stack holds 1, 2 or 3 diamonds.
                int diamondCount = level.random.nextInt(3) + 1;
                ItemEntity diamonds = new ItemEntity(
                    level,
                    armorStand.getX(),
                    armorStand.getY(),
                    armorStand.getZ(),
                    new ItemStack(Items.DIAMOND, diamondCount)
                );
                level.addFreshEntity(diamonds);
            }
        }
    }
}
