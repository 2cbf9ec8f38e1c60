package net.prirotix.wararmbise.procedures;

import java.util.List;

import net.prirotix.wararmbise.init.defalt.ModMobEffects;
import net.prirotix.wararmbise.network.FlashbangSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

public class FlashbangExplotionProcedure {

    /**
     * The search box below is a cube, so corners farther than 50 blocks are dropped later by
     * distanceFactor.
     */
    private static final double MAX_RADIUS = 50.0;
    /**
     * Cosine threshold. acos(0.3) is about 72.5 degrees off the view direction.
     */
    private static final double MIN_DOT = 0.3;
    /**
     * Ticks: 120 is 6 seconds.
     */
    private static final int BASE_DURATION = 120;

    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        // 1. Точка взрыва
        double explosionY = y + 1.0; // Поднимаем взрыв на блок выше
        Vec3 explosionPos = new Vec3(x, explosionY, z);

        // Звук взрыва
        if (world instanceof Level level && !level.isClientSide()) {
             // Played at the raised point with volume 5 so it carries far.
             level.playSound(null, x, explosionY, z, SoundEvents.GENERIC_EXPLODE, SoundSource.PLAYERS, 5.0f, 1.0f);
        }

        // The box is 100 blocks wide, centred on the raised explosion point.
        List<Entity> victims = world.getEntitiesOfClass(Entity.class,
                new AABB(explosionPos, explosionPos).inflate(MAX_RADIUS),
                e -> e instanceof LivingEntity // Выбираем только живых
        );

        for (Entity victim : victims) {
            if (victim instanceof LivingEntity livingVictim && livingVictim.isAlive()) {

                // 3. Расчет расстояния (Затухание эффекта)
                double distanceSq = livingVictim.distanceToSqr(explosionPos);
                // Если дальше 50 блоков (в квадрате 2500), эффекта нет
                double maxDistSq = MAX_RADIUS * MAX_RADIUS;

                // Фактор расстояния (1.0 = вплотную, 0.0 = вдалеке)
                double distanceFactor = 1.0 - Math.sqrt(distanceSq / maxDistSq);
                // The falloff is linear in distance. At 25 blocks the factor is 0.5, and at 50 or
                // more it is 0 or less.
                if (distanceFactor <= 0) continue;

                // 4. ФИЗИКА (Лучи)
                // Берем глаза цели
                Vec3 eyePos = livingVictim.getEyePosition(1.0f);
                // Вектор от глаз к центру взрыва
                Vec3 toExplosion = explosionPos.subtract(eyePos);
                Vec3 toExplosionNorm = toExplosion.normalize();

                // 5. Проверка угла взгляда (Dot Product)
                // 1.0 = прямо смотрит, -1.0 = спиной
                Vec3 lookVec = livingVictim.getViewVector(1.0f);
                double dot = lookVec.dot(toExplosionNorm);

                // 6. Проверка стен (Line of Sight)
                // Если стена между игроком и точкой взрыва — эффекта нет
                boolean hasLineOfSight = hasLineOfSight(world, eyePos, explosionPos, livingVictim);

                if (!hasLineOfSight) continue;

                // 7. Расчет итоговой силы эффекта
                // dot > MIN_DOT означает, что взрыв примерно в пределах 72 градусов от взгляда
                double angleFactor = Math.max(0, (dot - MIN_DOT) / (1.0 - MIN_DOT));

                // Итоговый фактор (Угол * Расстояние)
                double totalFactor = angleFactor * distanceFactor;

                // Example: looking straight at it (dot 1, angleFactor 1) from 25 blocks gives 0.5,
                // so 60 ticks at amplifier 1. A dot of 0.65 halves angleFactor.
                if (totalFactor < 0.05) continue; // Слишком слабо - игнорируем

                // Применяем
                int duration = (int) (BASE_DURATION * totalFactor);
                // Clamped to 20..120 ticks. The lower bound applies whenever totalFactor is below
                // about 0.167.
                duration = Math.max(20, Math.min(BASE_DURATION, duration)); // Минимум 1 сек

                // Усиление эффекта (1-4 уровней в зависимости от силы)
                int amplifier = (int) (3 * totalFactor);
                // Range 0..3. Level 3 needs totalFactor of exactly 1.0, since 3 * 0.99 truncates
                // to 2.
                amplifier = Math.max(0, Math.min(3, amplifier));

                // The effect and the packet are only issued server side.
                if (!livingVictim.level().isClientSide()) {
                    livingVictim.addEffect(new MobEffectInstance(ModMobEffects.OSLEP.getDelegate(), duration, amplifier));

                    if (livingVictim instanceof ServerPlayer player) {
                        // Отправляем пакет на звук только этому игроку
                        PacketDistributor.sendToPlayer(player, new FlashbangSoundPacket());
                    }
                }
            }
        }
    }

    /**
     * Uses VISUAL block shapes and ignores fluids, so water never blocks the flash.
     */
    private static boolean hasLineOfSight(LevelAccessor world, Vec3 start, Vec3 end, Entity entity) {
        BlockHitResult rayTrace = world.clip(new ClipContext(start, end,
                ClipContext.Block.VISUAL,
                ClipContext.Fluid.NONE,
                entity));
        // A hit point under 1 block away (squared distance < 1) from the explosion still counts as
        // a clear view.
        if (rayTrace.getType() == HitResult.Type.MISS) {
            return true;
        }
        // Блок совсем рядом с точкой взрыва не считается преградой
        return rayTrace.getLocation().distanceToSqr(end) < 1.0;
    }
}
