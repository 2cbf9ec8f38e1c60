package net.prirotix.wararmbise.utils;

import ichttt.mods.firstaid.common.damagesystem.PlayerDamageModel;
import ichttt.mods.firstaid.common.util.CommonUtils;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "wararmbise")
public class KnockTagHandler {

     private static final String FIRST_AID_MOD_ID = "firstaid"; // ID мода First Aid
     private static final String TAG = "knock";
     /**
      * With a check every fifth tick, the tag can trail the real state by up to four ticks.
      */
     private static final int CHECK_INTERVAL = 5;
     
     // Флаг, загружен ли мод (для производительности)
     private static final boolean IS_FIRST_AID_LOADED = ModList.get().isLoaded(FIRST_AID_MOD_ID);

     @SubscribeEvent
     public static void onPlayerTick(final PlayerTickEvent.Post event) {
          // Если мода нет, даже не пытаемся ничего делать
          if (!IS_FIRST_AID_LOADED) return;

          if (!(event.getEntity() instanceof ServerPlayer)) return;
          ServerPlayer player = (ServerPlayer) event.getEntity();
          if (player.tickCount % CHECK_INTERVAL != 0) return;

          // Stays false if First Aid fails at runtime. A broken install therefore clears the tag
          // instead of leaving it stuck.
          boolean isUnconscious = false;

          // Проверяем состояние только если логика First Aid доступна
          try {
               // Используем Throwable для перехвата VerifyError
               var dm = CommonUtils.getExistingDamageModel(player);
               if (dm instanceof PlayerDamageModel) {
                    isUnconscious = ((PlayerDamageModel) dm).isUnconscious();
               }
          } catch (Throwable e) {
               // Если этот блок сработал, значит мод присутствует в папке (видится), 
               // но не работает или его версия несовместима.
               // Просто игнорируем ошибку, чтобы не спамить лог.
          }

          boolean hasTag = player.getTags().contains(TAG);

          // The tag is only touched when the state actually changes.
          if (isUnconscious && !hasTag) {
               player.addTag(TAG);
          } else if (!isUnconscious && hasTag) {
               player.removeTag(TAG);
          }
     }
}
