// Stand-in for Hephaestus' layered tool renderer: one textured, coloured layer per tool part.
package com.titammods.hephaestus_tools.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.titammods.hephaestus_tools.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ToolItemRenderer {

    private static final List<String> PICKAXE_LAYERS = List.of("item/tool/pickaxe/head", "item/tool/pickaxe/handle");

    private ToolItemRenderer() {
    }

    public static List<String> layersFor(Item item) {
        return item == ModItems.PICKAXE.get() ? PICKAXE_LAYERS : null;
    }

    public static List<String> workbenchLayersFor(Item item) {
        return item == ModItems.PICKAXE.get() ? PICKAXE_LAYERS : null;
    }

    public static int adjustColor(int color, boolean inGui) {
        return color;
    }

    public static void render(Item item, SubmitNodeCollector collector, PoseStack poseStack, int... colors) {
        List<String> names = layersFor(item);
        if (names == null) {
            return;
        }
        String namespace = BuiltInRegistries.ITEM.getKey(item).getNamespace();
        List<Layer> layers = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            layers.add(new Layer(Identifier.fromNamespaceAndPath(namespace, "textures/" + names.get(i) + ".png"), colors[i]));
        }
        RenderData render = new RenderData(List.copyOf(layers));
        for (Layer layer : render.layers()) {
            drawLayer(render, layer, collector, poseStack);
        }
    }

    private static void drawLayer(RenderData render, Layer layer, SubmitNodeCollector collector, PoseStack poseStack) {
        collector.submit(layer);
    }

    public record Layer(Identifier texture, int color) {
    }

    public record RenderData(List<Layer> layers) {
    }
}
