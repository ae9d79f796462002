/*
 * Draws qi coatings on layered tools by compositing the tool's coated layers into one tinted image
 * and drawing that in place of those layers when the renderer accepts it. A layer list resource
 * names which sprites count as coated; buildShape reads a tool's layers against it and caches the
 * result by the first layer's texture. drawLayer is called per layer: at the first coated layer it
 * finds or builds a TintedHead for the current colors, which composites the layer PNGs on the CPU,
 * registers a dynamic texture and bakes flat item quads, then submits them through
 * SwordQiRenderer. Later coated layers of the same item reuse that decision through shared static
 * state, and a client resource reload drops all three caches.
 */
package net.dorrinor.ascension_hephaestus.client.coating;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Quadrant;
import com.titammods.hephaestus_tools.client.renderer.ToolItemRenderer;

import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.dispatch.BlockModelRotation;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.metadata.animation.FrameSize;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.cuboid.CuboidFace;
import net.minecraft.client.resources.model.cuboid.FaceBakery;
import net.minecraft.client.resources.model.cuboid.ItemModelGenerator;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.util.ARGB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.AddClientReloadListenersEvent;
import net.neoforged.neoforge.client.model.ExtraFaceData;
import net.dorrinor.ascension.client.renderer.SwordQiRenderer;
import net.dorrinor.ascension_hephaestus.AscensionHephaestus;

import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.jspecify.annotations.NullMarked;
import org.jspecify.annotations.Nullable;

/**
 * Renders tool qi coatings. The coated layers of a tool are tinted and
 * flattened into one image on the CPU, then drawn once as a flat item model,
 * lifted above the tool's layers.
 *
 * <p>Which sprites count as qi-coating layers is read from the
 * {@code qi_coating_layers.json} layer list.</p>
 */
@NullMarked
@EventBusSubscriber(modid = AscensionHephaestus.MOD_ID, value = Dist.CLIENT)
public final class ToolQiCoating {

    /**
     * Read through the client resource manager, so it resolves under the mod's assets namespace.
     */
    private static final Identifier LAYER_LIST =
        AscensionHephaestus.prefix("qi_coating_layers.json");

    /** Depth lift per layer index. */
    private static final float LAYER_STEP = 1f / 2048f;

    /** Half the thickness of a flat item model, in blocks. */
    private static final float HALF_DEPTH = 1f / 32f;

    /** Most coated layers read from one tool. */
    private static final int MAX_COATED_LAYERS = 4;

    /** Cached tinted heads before all of them are released. */
    private static final int MAX_TINTED = 256;

    /** An interner that keeps vectors and materials as they are. */
    private static final ModelBaker.Interner NO_INTERNING = new ModelBaker.Interner() {
        @Override
        public Vector3fc vector(Vector3fc vector) {
            return vector;
        }

        @Override
        public BakedQuad.MaterialInfo materialInfo(BakedQuad.MaterialInfo material) {
            return material;
        }
    };

    /**
     * Sprite ids from the layer list; null until first read and again after each reload, so
     * coatedSprites() rereads it lazily.
     */
    private static @Nullable Set<Identifier> coatedSprites;

    /** Shape-relevant reading of a tool, cached by its first layer's texture. */
    private static final Map<Identifier, Shape> SHAPES = new HashMap<>();

    /** Flattened heads, by tint combination. */
    private static final Map<TintKey, TintedHead> TINTED = new HashMap<>();
    /**
     * Only increments, so each dynamic texture gets a fresh id even after releaseTinted frees
     * earlier ones.
     */
    private static int nextTextureId;

    /** Whether this item's coated layers still draw normally; decided at the first coated layer. */
    private static boolean decidedDrawNormally = true;

    private ToolQiCoating() { }

    /**
     * Draws the flattened qi layer. Returns {@code true} when the layer must
     * still draw normally: no layers, not a coated layer, no flattened image,
     * or the renderer asked for it. The flattened image is drawn at the first
     * coated layer; the other coated layers follow that decision.
     */
    public static boolean drawLayer(ToolItemRenderer.RenderData render, ToolItemRenderer.Layer layer,
                                    SubmitNodeCollector collector, PoseStack poseStack) {
        List<ToolItemRenderer.Layer> layers = render.layers();
        if (layers.isEmpty()) {
            return true;
        }
        Identifier shapeKey = layers.getFirst().texture();
        // Shapes are keyed only by the first layer's texture, so another tool with the same first
        // texture reads the cached shape without its own layers being checked.
        Shape shape = SHAPES.computeIfAbsent(shapeKey, key -> buildShape(layers));
        if (shape.indices().length == 0 || !shape.coatedTextures().contains(layer.texture())) {
            return true;
        }
        // Coated layers after the first return the flag set at the first, so drawLayer must reach
        // the first coated layer of an item before its other coated layers.
        if (!layer.texture().equals(shape.firstCoated())) {
            return decidedDrawNormally; // Another coated layer; the first one drew.
        }
        TintedHead tinted = tintedHead(shapeKey, shape, layers);
        // No layer PNG could be read, so the flag is reset and the later coated layers of this
        // item draw normally too.
        if (tinted == null) {
            decidedDrawNormally = true;
            return true;
        }
        // Scales depth around z = 0.5, the middle of the item, so the flat model's half thickness
        // HALF_DEPTH grows by exactly lift. For example a last coated layer at index 2 gives lift
        // 2/2048 and a z scale of 1 + (2/2048)/(1/32) = 1.03125, pushing the front face 2/2048
        // further out.
        poseStack.pushPose();
        poseStack.translate(0, 0, 0.5f);
        poseStack.scale(1f, 1f, 1f + (shape.lift() / HALF_DEPTH));
        poseStack.translate(0, 0, -0.5f);
        // The renderer's result becomes the shared flag: true means the coated layers still draw
        // normally.
        decidedDrawNormally = SwordQiRenderer.submit(collector, poseStack, tinted.quads());
        poseStack.popPose();
        return decidedDrawNormally;
    }

    /** The cached flattened head for the tool's current layer colors, built when missing. */
    private static @Nullable TintedHead tintedHead(Identifier shapeKey, Shape shape,
                                                   List<ToolItemRenderer.Layer> layers) {
        // Slots past the coated count stay 0, and a coated index beyond this item's layer count
        // gets opaque white, so the key always holds four colors.
        int[] colors = new int[Shape.MAX_COATED];
        for (int i = 0; i < shape.indices().length; i++) {
            int index = shape.indices()[i];
            colors[i] = index < layers.size()
                ? ToolItemRenderer.adjustColor(layers.get(index).color(), false) : 0xFFFFFFFF;
        }
        // Each distinct color combination of a shape gets its own flattened texture.
        TintKey key = new TintKey(shapeKey, colors[0], colors[1], colors[2], colors[3]);
        TintedHead head = TINTED.get(key);
        if (head != null) {
            return head;
        }
        // At the cap every cached head is released at once and the cache starts over, rather than
        // evicting a single entry.
        if (TINTED.size() >= MAX_TINTED) {
            releaseTinted();
        }
        head = buildTintedHead(shape, colors);
        // A failed build is not cached, so it is tried again on the next draw.
        if (head != null) {
            TINTED.put(key, head);
        }
        return head;
    }

    /** Flattens the coated layers on the CPU and uploads a dynamic texture for a head. */
    private static @Nullable TintedHead buildTintedHead(Shape shape, int[] colors) {
        // Declared outside the try so the finally block closes it if anything fails before the
        // texture takes ownership.
        NativeImage flat = null;
        try {
            // Layers are composited in layer order, each blended over the result of the earlier
            // ones, and textures[i] pairs with colors[i].
            for (int i = 0; i < shape.textures().length; i++) {
                NativeImage layer = readImage(shape.textures()[i]);
                if (layer == null) {
                    continue;
                }
                try (layer) {
                    int width = layer.getWidth();
                    if (flat == null) {
                        // The canvas is square, sized by the first readable layer's width; later
                        // layers of another width are skipped below.
                        flat = new NativeImage(width, width, true);
                    }
                    if (width != flat.getWidth()) {
                        continue; // Mismatched texture size; skip rather than misdraw.
                    }
                    // The tint's alpha is forced to full so only the layer pixel's own alpha sets
                    // coverage. For example tint 0x00FF8000 becomes 0xFFFF8000, and an opaque
                    // white pixel multiplies to 0xFFFF8000.
                    int tint = colors[i] | 0xFF000000;
                    // Rows stop at both the canvas width and the layer's height, so a layer taller
                    // than wide is read only for its top square.
                    for (int y = 0; y < width && y < layer.getHeight(); y++) {
                        for (int x = 0; x < width; x++) {
                            int tinted = ARGB.multiply(layer.getPixel(x, y), tint);
                            // Fully transparent results are skipped, leaving whatever earlier
                            // layers wrote there.
                            if (ARGB.alpha(tinted) > 0) {
                                flat.setPixel(x, y, ARGB.alphaBlend(flat.getPixel(x, y), tinted));
                            }
                        }
                    }
                }
            }
            if (flat == null) {
                return null;
            }
            int width = flat.getWidth();
            Identifier textureId = AscensionHephaestus.prefix("qi_coating/tinted_" + (nextTextureId++));
            // The sprite contents get their own copy of the pixels.
            NativeImage forSprite = new NativeImage(width, width, true);
            forSprite.copyFrom(flat);
            // Registering hands flat to the texture manager; releaseTinted later frees it by this
            // id.
            Minecraft.getInstance().getTextureManager()
                .register(textureId, new DynamicTexture(textureId::toString, flat));
            flat = null; // now owned by the texture
            // The sprite contents take the first coated sprite's id as their name and hold a
            // single width-by-width frame.
            SpriteContents contents = new SpriteContents(
                shape.firstSprite(), new FrameSize(width, width), forSprite);
            // The sprite spans the whole dynamic texture from offset 0,0, so UVs 0 to 16 on the
            // quads cover the full image.
            TextureAtlasSprite sprite = new TextureAtlasSprite(
                textureId, contents, width, width, 0, 0, 0) {
            };
            return new TintedHead(textureId, contents, flatItemQuads(sprite));
        } finally {
            if (flat != null) {
                flat.close();
            }
        }
    }

    /**
     * Returns null when the resource is absent or cannot be decoded, logging only decode failures;
     * the caller skips such layers and closes the images it gets.
     */
    private static @Nullable NativeImage readImage(Identifier location) {
        Optional<Resource> resource = Minecraft.getInstance().getResourceManager().getResource(location);
        if (resource.isEmpty()) {
            return null;
        }
        try (InputStream stream = resource.get().open()) {
            return NativeImage.read(stream);
        } catch (Exception e) {
            AscensionHephaestus.LOGGER.warn("Could not read qi coating layer {}", location, e);
            return null;
        }
    }

    /**
     * Walks the layers in order and keeps at most MAX_COATED whose sprite is in the layer list.
     * Since indices only grow, lift ends up as the last kept index times LAYER_STEP, e.g. coated
     * layers at 1 and 3 give 3/2048.
     */
    private static Shape buildShape(List<ToolItemRenderer.Layer> layers) {
        Set<Identifier> coated = coatedSprites();
        Set<Identifier> textures = new HashSet<>();
        List<Integer> indices = new ArrayList<>();
        List<Identifier> coatedTextures = new ArrayList<>();
        Identifier firstCoated = null;
        Identifier firstSprite = null;
        float lift = 0;
        for (int i = 0; i < layers.size() && indices.size() < Shape.MAX_COATED; i++) {
            Identifier texture = layers.get(i).texture();
            Identifier sprite = spriteOf(texture);
            // Layers whose texture is not a textures/…png location, or whose sprite is not listed,
            // are ignored.
            if (sprite == null || !coated.contains(sprite)) {
                continue;
            }
            if (firstCoated == null) {
                firstCoated = texture;
                firstSprite = sprite;
            }
            textures.add(texture);
            indices.add(i);
            coatedTextures.add(texture);
            lift = Math.max(lift, i * LAYER_STEP);
        }
        int[] indexArray = new int[indices.size()];
        for (int i = 0; i < indexArray.length; i++) {
            indexArray[i] = indices.get(i);
        }
        // The set serves membership checks in drawLayer; the array keeps layer order in step with
        // indices. With no coated layer firstCoated is null and firstSprite falls back to
        // ascension_hephaestus:none, but drawLayer returns before using either because indices is
        // empty.
        return new Shape(
            Set.copyOf(textures), indexArray, coatedTextures.toArray(Identifier[]::new),
            coatedTextures.isEmpty() ? null : coatedTextures.getFirst(),
            firstSprite != null ? firstSprite : AscensionHephaestus.prefix("none"), lift);
    }

    /** Quads of a flat item model for the sprite: front, back and side faces. */
    private static List<BakedQuad> flatItemQuads(TextureAtlasSprite flatSprite) {
        BakedQuad.MaterialInfo material = new BakedQuad.MaterialInfo(
            flatSprite, ChunkSectionLayer.CUTOUT, Sheets.cutoutItemSheet(),
            0xFFFFFFFF, true, 0, true);
        QuadCollection.Builder builder = new QuadCollection.Builder();
        // The box spans z 7.5 to 8.5 in sixteenths, one unit thick around the center, which is the
        // HALF_DEPTH of 1/32 block on each side.
        Vector3f min = new Vector3f(0, 0, 7.5f);
        Vector3f max = new Vector3f(16, 16, 8.5f);
        builder.addUnculledFace(FaceBakery.bakeQuad(NO_INTERNING, min, max,
            new CuboidFace.UVs(0, 0, 16, 16), Quadrant.R0, material,
            Direction.SOUTH, BlockModelRotation.IDENTITY, null, ExtraFaceData.DEFAULT));
        // The back face has its U range reversed so each pixel lines up with the same pixel on the
        // front face.
        builder.addUnculledFace(FaceBakery.bakeQuad(NO_INTERNING, min, max,
            new CuboidFace.UVs(16, 0, 0, 16), Quadrant.R0, material,
            Direction.NORTH, BlockModelRotation.IDENTITY, null, ExtraFaceData.DEFAULT));
        // Side faces are derived from the sprite, so the edges follow the combined image rather
        // than a full square.
        ItemModelGenerator.bakeSideFaces(builder, NO_INTERNING, BlockModelRotation.IDENTITY,
            material, ExtraFaceData.DEFAULT);
        return builder.build().getAll();
    }

    /** The sprite a {@code textures/.../x.png} location points at. */
    private static @Nullable Identifier spriteOf(Identifier texture) {
        // For example mod:textures/tool/head.png becomes mod:tool/head; any path not under
        // textures/ or not ending in .png gives null.
        String path = texture.getPath();
        if (!path.startsWith("textures/") || !path.endsWith(".png")) {
            return null;
        }
        return Identifier.fromNamespaceAndPath(texture.getNamespace(),
            path.substring("textures/".length(), path.length() - ".png".length()));
    }

    private static Set<Identifier> coatedSprites() {
        Set<Identifier> sprites = coatedSprites;
        if (sprites == null) {
            coatedSprites = sprites = readLayerList();
        }
        return sprites;
    }

    /**
     * A missing file gives an empty set, so no layer counts as coated; a malformed file keeps the
     * entries parsed before the error and logs a warning.
     */
    private static Set<Identifier> readLayerList() {
        Set<Identifier> sprites = new HashSet<>();
        Optional<Resource> resource = Minecraft.getInstance().getResourceManager().getResource(LAYER_LIST);
        if (resource.isEmpty()) {
            return Set.of();
        }
        try (Reader reader = resource.get().openAsReader()) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (JsonElement sprite : root.getAsJsonArray("layers")) {
                sprites.add(Identifier.parse(sprite.getAsString()));
            }
        } catch (Exception e) {
            AscensionHephaestus.LOGGER.warn("Could not read {}", LAYER_LIST, e);
        }
        return Set.copyOf(sprites);
    }

    /**
     * Frees each head's registered texture and its sprite pixel copy, then empties the cache.
     */
    private static void releaseTinted() {
        for (TintedHead head : TINTED.values()) {
            Minecraft.getInstance().getTextureManager().release(head.textureId());
            head.contents().close(); // release the SpriteContents' pixel buffer
        }
        TINTED.clear();
    }

    @SubscribeEvent
    public static void onAddReloadListeners(AddClientReloadListenersEvent event) {
        event.addListener(AscensionHephaestus.prefix("qi_coating_layers"),
            (ResourceManagerReloadListener) resources -> {
                // All three caches come from resources, so each is dropped on reload and rebuilt
                // lazily on the next draw.
                coatedSprites = null;
                SHAPES.clear();
                releaseTinted();
            });
    }

    /**
     * Position i in indices and textures, and in the colors built from them, is the i-th coated
     * layer.
     */
    private record Shape(Set<Identifier> coatedTextures, int[] indices, Identifier[] textures,
                         @Nullable Identifier firstCoated, Identifier firstSprite,
                         float lift) {
        static final int MAX_COATED = MAX_COATED_LAYERS;
    }

    /**
     * The four color slots match MAX_COATED; unused slots hold 0.
     */
    private record TintKey(Identifier shapeKey, int c0, int c1, int c2, int c3) {
    }

    /**
     * Keeps the texture id and sprite contents alongside the quads so releaseTinted can free both.
     */
    private record TintedHead(Identifier textureId, SpriteContents contents, List<BakedQuad> quads) {
    }
}
