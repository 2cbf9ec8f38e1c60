// Stand-in for Minecraft's ResourceManager: assets/<namespace>/<path> read from the classpath.
package net.minecraft.server.packs.resources;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    ResourceManager CLASSPATH = location -> Optional.ofNullable(ResourceManager.class.getClassLoader()
            .getResource("assets/" + location.getNamespace() + "/" + location.getPath())).map(Resource::new);

    Optional<Resource> getResource(ResourceLocation location);
}
