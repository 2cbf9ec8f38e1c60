/*
 * Each client tick, this watches the main-hand item and plays a GeckoLib trigger animation when a
 * military knife instance newly appears there in first-person view. The static lastKnifeId carries
 * the knife's GeckoLib id from one tick to the next. It is reset to -1 whenever there is no world,
 * no player or no knife in hand, so putting the same knife back in hand counts as a new draw.
 */
package net.prirotix.wararmbise.client;

import net.prirotix.wararmbise.item.MilitaryKnifeItem;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;

/**
 * The handler is subscribed only on the client distribution, so it never runs on a dedicated
 * server.
 */
@EventBusSubscriber(modid = "wararmbise", value = Dist.CLIENT)
public class ClientHandChangeHandler {
    // ID ножа, который был в руке на прошлом тике (-1 — ножа нет)
    private static long lastKnifeId = -1;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Resetting here means that after leaving a world, the first knife held in the next one
        // triggers the draw again.
        if (mc.level == null || mc.player == null) {
            lastKnifeId = -1;
            return;
        }

        ItemStack currentItem = mc.player.getItemInHand(InteractionHand.MAIN_HAND);

        if (currentItem.getItem() instanceof MilitaryKnifeItem knifeItem) {
            // Используем 'long' и API GeckoLib для получения ID
            long currentId = GeoItem.getId(currentItem);

            // Only a change of id does anything, so holding the same knife skips this block on
            // every later tick. Example: switching straight from knife id 5 to knife id 9 fires
            // the draw for 9 without passing through -1.
            if (lastKnifeId != currentId) {
                // In third person nothing is triggered, but the id is still stored below.
                // Switching to first person later while holding the same knife therefore plays no
                // draw.
                if (mc.options.getCameraType().isFirstPerson()) {
                    // Получаем менеджер анимаций этого экземпляра ножа
                    AnimatableManager<GeoAnimatable> manager = knifeItem.getAnimatableInstanceCache().getManagerForId(currentId);

                    // tryTriggerAnimation runs only when both the manager for this id and a
                    // controller named "action_controller" exist on it; otherwise the id is just
                    // recorded.
                    if (manager != null) {
                        // Проверяем, есть ли контроллер "action_controller"
                        AnimationController<GeoAnimatable> controller = manager.getAnimationControllers().get("action_controller");
                        if (controller != null) {
                            // Вместо прямой команды запускаем триггер "draw_trigger"
                            manager.tryTriggerAnimation("action_controller", "draw_trigger");
                        }
                    }
                }
                // В любом случае, запоминаем ID, чтобы не повторяться.
                lastKnifeId = currentId;
            }
        } else {
            lastKnifeId = -1L;
        }
    }
}
