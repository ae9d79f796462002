// Stand-in for Minecraft's model baker.
package net.minecraft.client.resources.model;

import net.minecraft.client.resources.model.geometry.BakedQuad;

import org.joml.Vector3fc;

public interface ModelBaker {

    interface Interner {

        Vector3fc vector(Vector3fc vector);

        BakedQuad.MaterialInfo materialInfo(BakedQuad.MaterialInfo material);
    }
}
