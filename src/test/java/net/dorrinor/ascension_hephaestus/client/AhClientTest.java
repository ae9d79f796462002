/*
 * Client tests that load the mod through ModLoader and check two things: the fluid model that
 * molten fluids get, and how coated tool layers are drawn. For the coating test, the coating
 * texture cache is read from the texture manager's map. That test's steps build on one another
 * from a reload through several renders to a second reload, so their order must be kept.
 */
package net.dorrinor.ascension_hephaestus.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;
import com.titammods.hephaestus_tools.client.renderer.ToolItemRenderer;
import com.titammods.hephaestus_tools.registry.ModItems;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dorrinor.ascension_hephaestus.PlainLava;
import net.dorrinor.ascension_hephaestus.registry.AhFluids;
import net.dorrinor.ascension_hephaestus.registry.AhItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.fml.loading.ModLoader;

import org.junit.jupiter.api.Test;

class AhClientTest {

    /**
     * Both fields are static and shared by the two tests. TEXTURES refers to the texture manager's
     * map object itself, so later assertions see entries added after this line.
     */
    private static final ModLoader LOADER = ModLoader.load();
    private static final Map<Identifier, DynamicTexture> TEXTURES = Minecraft.getInstance().getTextureManager().textures;

    @Test
    void everyMoltenFluidGetsTheOneTintedMoltenModel() {
        Map<Fluid, FluidModel.Unbaked> models = LOADER.fluidModels.models;
        FluidModel.Unbaked model = models.get(AhFluids.JADE.source.get());
        // The model map holds 10 entries in all. The loop below shows that each source and flowing
        // fluid of the mod maps to this one jade model object.
        assertEquals(10, models.size());
        assertEquals(new Material(Identifier.fromNamespaceAndPath("hephaestus", "fluid/liquid/molten_metal")), model.stillMaterial());
        assertEquals(new Material(Identifier.fromNamespaceAndPath("hephaestus", "fluid/liquid/molten_metal_flow")), model.flowingMaterial());
        for (AhFluids.MoltenFluid fluid : AhFluids.ALL) {
            assertSame(model, models.get(fluid.source.get()));
            assertSame(model, models.get(fluid.flowing.get()));
            // The shared model's tint function returns each fluid's own material color, so one
            // model serves every molten fluid.
            assertEquals(fluid.material.color(), model.tint().applyAsInt(fluid.flowing.get()));
        }
        // A fluid that is not one of the mod's gets the fixed value 0xFFFFFFFF from the same tint
        // function instead of a material color.
        assertEquals(0xFFFFFFFF, model.tint().applyAsInt(new PlainLava()));
    }

    /**
     * Uses a new collector on each call, so the returned submissions belong to that render alone.
     */
    private static List<Object> render(Item item, int... colors) {
        SubmitNodeCollector collector = new SubmitNodeCollector();
        ToolItemRenderer.render(item, collector, new PoseStack(), colors);
        return collector.submitted;
    }

    @Test
    void coatedLayersDrawOnceAsATintedTextureUntilReload() {
        // Reloading first clears any textures left by earlier work, which gives the empty start
        // that the counts below rely on.
        LOADER.reloadResources();
        assertEquals(Map.of(), TEXTURES);

        // The two chakram layers come out as a single submission, a non-empty list, and this
        // creates one cached texture.
        List<Object> coated = render(AhItems.CHAKRAM.get(), 0xFF336699, 0x7FCC2211);
        assertEquals(1, coated.size());
        assertFalse(assertInstanceOf(List.class, coated.getFirst()).isEmpty());
        // The single key in the map is the texture just created, and it is kept to compare against
        // later renders.
        Identifier first = TEXTURES.keySet().iterator().next();
        NativeImage pixels = TEXTURES.get(first).getPixels();
        assertEquals(16, pixels.getWidth());
        // Both corner pixels equal the second color, 0x7FCC2211, with its alpha byte raised to FF,
        // giving 0xFFCC2211.
        assertEquals(0xFFCC2211, pixels.getPixel(0, 0));
        assertEquals(0xFFCC2211, pixels.getPixel(15, 15));

        // The Hephaestus pickaxe is not coated, so each of its two layers is submitted as a plain
        // Layer.
        List<Object> plain = render(ModItems.PICKAXE.get(), 0xFF111111, 0xFF222222);
        assertEquals(2, plain.size());
        assertInstanceOf(ToolItemRenderer.Layer.class, plain.getFirst());

        // Rendering again with the same colors reuses the cached texture: there is still one
        // submission and the only key is still the first.
        assertEquals(1, render(AhItems.CHAKRAM.get(), 0xFF336699, 0x7FCC2211).size());
        assertEquals(Set.of(first), TEXTURES.keySet());
        // Changing the second color adds a second texture, so the cache key depends at least on
        // that color.
        render(AhItems.CHAKRAM.get(), 0xFF336699, 0xFF00FF00);
        assertEquals(2, TEXTURES.size());

        // A reload empties the cache again, and the same render then gets a new key, so keys are
        // not carried over from one reload to the next.
        LOADER.reloadResources();
        assertEquals(Map.of(), TEXTURES);
        render(AhItems.CHAKRAM.get(), 0xFF336699, 0x7FCC2211);
        assertNotEquals(first, TEXTURES.keySet().iterator().next());
    }
}
