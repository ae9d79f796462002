package net.dorrinor.ascension_hephaestus.datagen;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Entry point for the data generators this mod runs during client data generation.
 */
@EventBusSubscriber(modid = "ascension_hephaestus")
public final class AhDataGenerators {

    private AhDataGenerators() {
    }

    /**
     * Only the client gather event registers these providers, and the smeltery provider writes its
     * data-pack files from here too.
     */
    @SubscribeEvent
    public static void onGatherData(GatherDataEvent.Client event) {
        event.createProvider(AhSmelteryProvider::new);
        event.createProvider(AhLangProvider::new);
    }
}
