package net.prirotix.wararmbise.procedures;

import net.prirotix.wararmbise.init.custom.Mas;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class MaskhalatsmenasvetaProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
        // No-op for a missing entity or an empty stack, and on the client.
        if (entity == null || itemstack == null || itemstack.isEmpty()) return;
        if (world.isClientSide()) return;

// 1. Проверяем блок СТРОГО под ногами (немного ниже ног для надежности)
        BlockPos posUnder = BlockPos.containing(x, y - 0.1, z);
        // Sampling 0.1 below the feet picks the block under a player standing on an exact block
        // top, not the air at foot level.
        BlockState bsUnder = world.getBlockState(posUnder);

// Если под ногами воздух (прыжок), не меняем состояние, оставляя текущее
        if (bsUnder.isAir()) return;

// Дефолтные значения (если не песок, не снег и не земля)
        int type = 1;
        // -1 means no biome color. Every type except green stores -1.
        int color = -1;

// --- LOGIC ---
// Если Песок
        if (bsUnder.is(BlockTags.SAND) || bsUnder.getMapColor(world, posUnder) == MapColor.SAND) {
            type = 2;
        }
// Если Снег
        else if (bsUnder.is(BlockTags.SNOW) || bsUnder.getMapColor(world, posUnder) == MapColor.SNOW) {
            type = 3;
        }
// Если Земля или Трава
        else if (bsUnder.is(BlockTags.DIRT) || bsUnder.is(Blocks.GRASS_BLOCK) || bsUnder.getMapColor(world, posUnder) == MapColor.GRASS) {
            type = 0; // Green (Зеленый)
// Берем цвет травы биома
            if (world instanceof Level level) {
                Biome biome = level.getBiome(posUnder).value();
                color = biome.getGrassColor(x, z);
// Запасной цвет, если getGrassColor вернул 0
                if (color == 0) color = 0x79C05A;
            }
        }

        // Missing components read as -1, so the first call always writes a type.
        int currentType = itemstack.getOrDefault(Mas.CAMO_TYPE.get(), -1);
        int currentColor = itemstack.getOrDefault(Mas.MASK_COLOR.get(), -1);

        // Components are only written when the value changes, so unchanged calls leave the stack
        // untouched.
        if (currentType != type) {
            itemstack.set(Mas.CAMO_TYPE.get(), type);
        }

        if (type == 0) {
            if (currentColor != color) {
                itemstack.set(Mas.MASK_COLOR.get(), color);
            }
        } else {
            if (currentColor != -1) {
                itemstack.set(Mas.MASK_COLOR.get(), -1);
            }
        }
    }
}
