// Stand-in for Minecraft's PreparableReloadListener: reloaded at once, on the calling thread.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    // Stand-in: one reload of this listener.
    void standInReload(ResourceManager resourceManager);
}
