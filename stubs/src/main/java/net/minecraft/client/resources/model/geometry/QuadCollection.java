// Stand-in for Minecraft's quad collection.
package net.minecraft.client.resources.model.geometry;

import java.util.ArrayList;
import java.util.List;

public final class QuadCollection {

    private final List<BakedQuad> quads;

    private QuadCollection(List<BakedQuad> quads) {
        this.quads = quads;
    }

    public List<BakedQuad> getAll() {
        return quads;
    }

    public static final class Builder {

        private final List<BakedQuad> quads = new ArrayList<>();

        public Builder addUnculledFace(BakedQuad quad) {
            quads.add(quad);
            return this;
        }

        public QuadCollection build() {
            return new QuadCollection(List.copyOf(quads));
        }
    }
}
