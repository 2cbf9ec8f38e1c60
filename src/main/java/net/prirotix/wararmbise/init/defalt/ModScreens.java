/*
 * On the client only, links each of two menu types from ModMenus to its screen constructor when
 * the menu screen registration event fires, so opening either menu shows the matching screen. It
 * also declares a callback interface for pushing element state into a menu.
 */
package net.prirotix.wararmbise.init.defalt;

import net.prirotix.wararmbise.client.gui.GarderobScreen;
import net.prirotix.wararmbise.client.gui.SafeinterfaceScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(Dist.CLIENT)
public class ModScreens {
	@SubscribeEvent
	public static void clientLoad(RegisterMenuScreensEvent event) {
		event.register(ModMenus.SAFEINTERFACE.get(), SafeinterfaceScreen::new);
		event.register(ModMenus.GARDEROB.get(), GarderobScreen::new);

	}

	public interface ScreenAccessor {
		/**
		 * The callback passes the element kind as an int code and its new value as an untyped
		 * Object, so each implementor has to cast the value to match the code.
		 */
		void updateMenuState(int elementType, String name, Object elementState);
	}
}
