/*
 * Maps numeric skin ids to texture names; NONE at id 0 has no name, and hasTexture tells the two
 * cases apart.
 */
package net.prirotix.wararmbise.init.custom;

import net.minecraft.resources.ResourceLocation;

public enum SkinType {
    NONE(0, null),
    RUS(1, "rus"),
    DRAG(2, "drag"),
    UKR(3, "ukr"),
    ICE(4, "ice"),
    WOLF(5, "wolf"),
    KARTOSH(6, "kartosh"),
    TAT(7, "tat"),
    USA(8, "usa"),
    FRANC(9, "franc"),
    ITAL(10, "ital");

    private final int id;
    private final String textureName;

    SkinType(int id, String textureName) {
        this.id = id;
        this.textureName = textureName;
    }

    public int getId() { return id; }

    public String getTextureName() { return textureName; }

    public boolean hasTexture() { return textureName != null; }

    /**
     * Prefixes the name with i, e.g. RUS resolves to wararmbise:textures/screens/irus.png.
     */
    public ResourceLocation getTextureLocation() {
        return ResourceLocation.parse("wararmbise:textures/screens/i" + textureName + ".png");
    }

    /**
     * Linear scan over all values; ids without a match, such as 11 or -1, fall back to NONE.
     */
    public static SkinType fromId(int id) {
        for (SkinType t : values()) {
            if (t.id == id) return t;
        }
        return NONE;
    }
}
