/*
 * Mod entry point: the loader builds it with the mod event bus, which it passes to AhItems,
 * AhFluids and AhEffectTypes in that order; it also holds the mod id, a shared logger and an
 * identifier helper.
 */
package net.dorrinor.ascension_hephaestus;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.dorrinor.ascension_hephaestus.registry.AhEffectTypes;
import net.dorrinor.ascension_hephaestus.registry.AhFluids;
import net.dorrinor.ascension_hephaestus.registry.AhItems;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(AscensionHephaestus.MOD_ID)
public final class AscensionHephaestus {

    public static final String MOD_ID = "ascension_hephaestus";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public AscensionHephaestus(IEventBus modEventBus) {
        AhItems.register(modEventBus);
        AhFluids.register(modEventBus);
        AhEffectTypes.register(modEventBus);
    }

    /** Namespaced identifier. */
    public static Identifier prefix(String path) {
        // For example prefix("none") gives ascension_hephaestus:none.
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
