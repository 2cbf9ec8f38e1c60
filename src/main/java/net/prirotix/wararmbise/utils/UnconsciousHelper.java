package net.prirotix.wararmbise.utils;

import ichttt.mods.firstaid.common.damagesystem.PlayerDamageModel;
import ichttt.mods.firstaid.common.util.CommonUtils;

import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModList;

public class UnconsciousHelper {

     private static final String FIRST_AID_MOD_ID = "firstaid";

     /**
      * Returns false for a null player, when First Aid is absent, when its classes fail to load,
      * or when no damage model exists.
      */
     public static boolean isUnconscious(Player player) {
          if (player == null) return false;

          // Проверяем, загружен ли мод
          if (ModList.get().isLoaded(FIRST_AID_MOD_ID)) {
               try {
                    // Вызываем значение в отдельном методе. 
                    // Если JVM не сможет загрузить этот метод, сработает catch ниже.
                    return checkFirstAidUnconscious(player);
               } catch (Throwable t) {
                    // Ловим VerifyError и ошибки отсутствия классов.
                    return false;
               }
          }

          return false;
     }

     // Этот метод будет вызван ТОЛЬКО если мод реально прошел проверку выше.
     private static boolean checkFirstAidUnconscious(Player player) {
          // A null model or one of another type fails the instanceof test and gives false.
          var dm = CommonUtils.getExistingDamageModel(player);
          if (dm instanceof PlayerDamageModel) {
               return ((PlayerDamageModel) dm).isUnconscious();
          }
          return false;
     }
}
