/*
 * On the client, binds one shared molten-metal fluid model to the source and flowing fluid of
 * every entry in AhFluids.ALL when the fluid-model registration event fires. The model uses the
 * hephaestus still and flow textures and takes each fluid's tint from its MoltenFluidType, so the
 * metals differ only by color.
 */
package net.dorrinor.ascension_hephaestus.client;

import com.titammods.registry.fluids.MoltenFluidType;

import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterFluidModelsEvent;
import net.neoforged.neoforge.fluids.FluidType;
import net.dorrinor.ascension_hephaestus.AscensionHephaestus;
import net.dorrinor.ascension_hephaestus.registry.AhFluids;

/** Client-side fluid model registration. */
@EventBusSubscriber(modid = AscensionHephaestus.MOD_ID, value = Dist.CLIENT)
public final class AhClientEvents {

    // One molten-metal appearance for every molten fluid; the per-metal color
    // comes from the fluid type.
    private static final Material MOLTEN_METAL_STILL = new Material(
        Identifier.fromNamespaceAndPath("hephaestus", "fluid/liquid/molten_metal"));
    private static final Material MOLTEN_METAL_FLOW = new Material(
        Identifier.fromNamespaceAndPath("hephaestus", "fluid/liquid/molten_metal_flow"));
    private static final FluidModel.Unbaked MOLTEN_METAL_MODEL =
        new FluidModel.Unbaked(MOLTEN_METAL_STILL, MOLTEN_METAL_FLOW, null,
            fluid -> {
                FluidType fluidType = fluid.getFluidType();
                // Opaque white leaves the texture's colors unchanged, so a fluid whose type is not
                // a MoltenFluidType renders untinted.
                return fluidType instanceof MoltenFluidType molten ? molten.tintColor : 0xFFFFFFFF;
            });

    private AhClientEvents() {}

    @SubscribeEvent
    public static void onRegisterFluidModels(RegisterFluidModelsEvent event) {
        for (var fluid : AhFluids.ALL) {
            // Source and flowing variants get the same model instance; the tint lambda, which
            // reads the fluid passed to it, is the only thing that varies per fluid.
            event.register(MOLTEN_METAL_MODEL, fluid.source, fluid.flowing);
        }
    }
}
