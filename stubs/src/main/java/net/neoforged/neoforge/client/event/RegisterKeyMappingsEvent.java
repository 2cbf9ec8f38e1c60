// Stand-in for NeoForge's RegisterKeyMappingsEvent: keeps the registered key mappings.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    private static final List<KeyMapping> KEYS = new ArrayList<>();

    // Stand-in: every key mapping registered so far.
    public static List<KeyMapping> standInKeys() {
        return KEYS;
    }

    public void register(KeyMapping key) {
        KEYS.add(key);
    }
}
