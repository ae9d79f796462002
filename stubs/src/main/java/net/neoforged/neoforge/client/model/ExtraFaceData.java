// Stand-in for NeoForge's extra face data of a model face.
package net.neoforged.neoforge.client.model;

public record ExtraFaceData() {

    public static final ExtraFaceData DEFAULT = new ExtraFaceData();
}
