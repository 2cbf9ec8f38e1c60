/*
 * Heals the user on use of the medkit item: the server applies instant health at amplifier 4 for
 * one tick. A player also gets an 80-tick cooldown on the item. One item is removed from the
 * stack, and an armour-equip sound plays. The method is meant to run on both sides, so the sound
 * is broadcast by the server and played locally by the client.
 */
package net.prirotix.wararmbise.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class MedkitRightclickedProcedure {
    public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
        if (entity == null)
            return;
        // The effect is added only on the server, while the cooldown and the shrink below run on
        // whichever side calls this method.
        if (entity instanceof LivingEntity livingEntity) {
            if (!livingEntity.level().isClientSide()) {
                livingEntity
                        .addEffect(new MobEffectInstance(MobEffects.HEAL, 1, 4));
            }
        }
        // 80 ticks is 4 seconds at the normal tick rate.
        if (entity instanceof Player player)
            player.getCooldowns().addCooldown(itemstack.getItem(), 80);
        itemstack.shrink(1);
        if (world instanceof Level _level) {
            if (!_level.isClientSide()) {
                // Passing null as the player means that every nearby listener, the user included,
                // is sent the sound.
                _level.playSound(null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()),
                        BuiltInRegistries.SOUND_EVENT
                                .get(ResourceLocation.parse("item.armor.equip_diamond")),
                        SoundSource.NEUTRAL, 1, 1);
            } else {
                // On the client, the sound plays only for this local listener; false means it
                // starts without any distance delay.
                _level.playLocalSound(entity.getX(), entity.getY(), entity.getZ(),
                        BuiltInRegistries.SOUND_EVENT
                                .get(ResourceLocation.parse("item.armor.equip_diamond")),
                        SoundSource.NEUTRAL, 1, 1, false);
            }
        }
    }
}
