// Stand-in for Minecraft's texture manager: registered textures by id.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class TextureManager {

    public final Map<Identifier, DynamicTexture> textures = new HashMap<>();

    /**
     * Re-registering the same texture under its id closes it here; Minecraft closes only a
     * different texture it replaces.
     */
    public void register(Identifier id, DynamicTexture texture) {
        DynamicTexture replaced = textures.put(id, texture);
        if (replaced != null) {
            replaced.close();
        }
    }

    public void release(Identifier id) {
        DynamicTexture texture = textures.remove(id);
        if (texture != null) {
            texture.close();
        }
    }
}
