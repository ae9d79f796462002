// Stand-in for Minecraft's reload listener that runs once resources are reloaded.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener {

    void onResourceManagerReload(ResourceManager resourceManager);
}
