// Stand-in for NeoForge's RegisterClientReloadListenersEvent: keeps the client reload listeners.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientReloadListenersEvent extends Event implements IModBusEvent {
    private static final List<PreparableReloadListener> LISTENERS = new ArrayList<>();

    // Stand-in: every listener registered so far, in order.
    public static List<PreparableReloadListener> standInListeners() {
        return LISTENERS;
    }

    public void registerReloadListener(PreparableReloadListener listener) {
        LISTENERS.add(listener);
    }
}
