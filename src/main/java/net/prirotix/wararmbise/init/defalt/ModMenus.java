package net.prirotix.wararmbise.init.defalt;

import java.util.Map;

import net.prirotix.wararmbise.world.inventory.GarderobMenu;
import net.prirotix.wararmbise.world.inventory.SafeinterfaceMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, "wararmbise");

    /**
     * Built from the extra data the server writes when it opens the menu (a block position).
     */
    public static final DeferredHolder<MenuType<?>, MenuType<GarderobMenu>> GARDEROB = REGISTRY.register("garderob", () -> IMenuTypeExtension.create(GarderobMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<SafeinterfaceMenu>> SAFEINTERFACE = REGISTRY.register("safeinterface", () -> IMenuTypeExtension.create(SafeinterfaceMenu::new));

    /**
     * Element states sent to the server by MenuStateUpdateMessage, keyed "elementType:name".
     */
    public interface MenuAccessor {
        Map<String, Object> getMenuState();
    }
}
