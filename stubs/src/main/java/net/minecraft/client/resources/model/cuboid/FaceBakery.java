// Stand-in for Minecraft's face bakery; quads keep only their face and material.
package net.minecraft.client.resources.model.cuboid;

import com.mojang.math.Quadrant;

import net.minecraft.client.renderer.block.dispatch.BlockModelRotation;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.Direction;
import net.neoforged.neoforge.client.model.ExtraFaceData;

import org.joml.Vector3fc;

public final class FaceBakery {

    private FaceBakery() {
    }

    public static BakedQuad bakeQuad(ModelBaker.Interner interner, Vector3fc from, Vector3fc to, CuboidFace.UVs uvs,
                                     Quadrant uvRotation, BakedQuad.MaterialInfo material, Direction direction,
                                     BlockModelRotation rotation, Object partRotation, ExtraFaceData extraData) {
        // Ignores positions, UVs and rotations, unlike Minecraft, which bakes vertex data from
        // them.
        return new BakedQuad(direction, interner.materialInfo(material));
    }
}
