// Stand-in for GeckoLib's GeoBone: a named bone with children; its pose is not kept, as nothing
// is drawn.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

public class GeoBone {
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();

    public GeoBone(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<GeoBone> getChildBones() {
        return children;
    }

    public void setHidden(boolean hidden) {
    }

    public void setRotX(float value) {
    }

    public void setRotY(float value) {
    }

    public void setRotZ(float value) {
    }

    public void setPosX(float value) {
    }

    public void setPosY(float value) {
    }

    public void setPosZ(float value) {
    }

    public void setScaleX(float value) {
    }

    public void setScaleY(float value) {
    }

    public void setScaleZ(float value) {
    }
}
