// Stand-in for FML's ModContainer: the mod id and its configs.
package net.neoforged.fml;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        String name = modId + "-" + type.name().toLowerCase();
        long same = StandInLoader.configs().stream()
                .filter(c -> c.getType() == type && c.getModId().equals(modId)).count();
        registerConfig(type, spec, same == 0 ? name + ".toml" : name + "-" + same + ".toml");
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        StandInLoader.configs().add(new ModConfig(type, spec, modId, fileName));
    }
}
