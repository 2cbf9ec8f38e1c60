/*
 * Builds the client config spec, which has a "flashbang_visuals" section holding the overlay's
 * maximum alpha and its flash color. The blinding overlay reads both at render time.
 */
package net.prirotix.wararmbise.init.custom;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ClientConfig {

    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.DoubleValue FLASH_MAX_ALPHA;
    public static final ModConfigSpec.EnumValue<FlashColor> FLASH_COLOR;

    public enum FlashColor { WHITE, BLACK }

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        builder.push("flashbang_visuals");
        // The allowed range is 0.999 to 1.0, so the maximum alpha can only be lowered a tiny
        // amount below the default of 1.0.
        FLASH_MAX_ALPHA = builder.translation("config.wararmbise.flash_max_alpha")
            .defineInRange("maxAlpha", 1.0, 0.999, 1.0);
        FLASH_COLOR = builder.translation("config.wararmbise.flash_color")
            .defineEnum("flashColor", FlashColor.WHITE);
        builder.pop();
        SPEC = builder.build();
    }
}
