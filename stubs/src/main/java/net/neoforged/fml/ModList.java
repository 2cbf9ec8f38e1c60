// Stand-in for FML's ModList: the mods this host has loaded.
package net.neoforged.fml;

import java.util.Arrays;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    /**
     * Fixed ids plus the standin.optionalMods property, not the mods really present.
     */
    private static final Set<String> LOADED = Set.of("minecraft", "neoforge", "wararmbise", "geckolib", "curios");

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return LOADED.contains(modId)
                || Arrays.asList(System.getProperty("standin.optionalMods", "").split(",")).contains(modId);
    }
}
