package net.dorrinor.ascension_hephaestus.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.LanguageProvider;
import net.dorrinor.ascension_hephaestus.registry.AhFluids;
import net.dorrinor.ascension_hephaestus.registry.AhItems;

/**
 * English translations: fluids, their blocks and buckets, items, the chakram layout,
 * tool tiers and traits.
 *
 * <p>Each molten fluid gets a {@code fluid_type} name, a block name and a bucket name.
 * Where the fluid is also a tool-parts material, {@code material.hephaestus_tools.<name>}
 * gets the plain material name.
 */
public final class AhLangProvider extends LanguageProvider {

    public AhLangProvider(PackOutput output) {
        super(output, "ascension_hephaestus", "en_us");
    }

    @Override
    protected void addTranslations() {
        // --- Fluids --------------------------------------------------------------
        moltenFluid(AhFluids.BLACK_IRON, "Black Iron");
        moltenFluid(AhFluids.FROST_SILVER, "Frost Silver");
        moltenFluid(AhFluids.SPIRITUAL_STONE, "Spiritual Stone");
        moltenFluid(AhFluids.JADE, "Jade");
        moltenFluid(AhFluids.SPIRIT_STEEL, "Spirit Steel");

        // --- Items ---------------------------------------------------------------
        add(AhItems.SPIRIT_STEEL_INGOT.get(), "Spirit Steel Ingot");
        add(AhItems.CHAKRAM.get(), "Chakram");

        add("layout.ascension_hephaestus.chakram", "Chakram");
        add("layout.ascension_hephaestus.chakram.description",
                "A throwing ring of two small blades, each colouring half of it. Right-click to throw; it flies back to you.");

        // --- Tool tiers ----------------------------------------------------------
        tier("black_iron", "Black Iron");
        tier("frost_silver", "Frost Silver");
        // The tier id and its display name differ here: spirit_steel is shown as "Spiritual".
        tier("spirit_steel", "Spiritual");

        // --- Traits --------------------------------------------------------------
        trait("qi_mending", "Qi Mending", "Slowly repairs while held, drawing on your qi.");
        trait("spirituality", "Spirituality", "Your qi regenerates faster while you hold it.");
    }

    private void tier(String id, String name) {
        add("tooltip.ascension_hephaestus.tier." + id, name);
    }

    private void trait(String id, String name, String description) {
        add("trait.ascension_hephaestus." + id, name);
        // Every trait needs both keys: the name under the trait id, and the description under the
        // same key plus ".desc".
        add("trait.ascension_hephaestus." + id + ".desc", description);
    }

    /** A molten fluid, its block and its bucket, and its part material name where it has one. */
    private void moltenFluid(AhFluids.MoltenFluid fluid, String name) {
        // The fluid type, its block and its bucket.
        add("fluid_type.ascension_hephaestus." + fluid.id, "Molten " + name);
        // The block and bucket names are keyed by the registered objects themselves, while the
        // fluid type key above is built from fluid.id.
        add(fluid.block.get(), "Molten " + name);
        add(fluid.bucket.get(), "Molten " + name + " Bucket");

        // And where it can be a part material, the material name.
        if (fluid.material.toolParts()) {
            // Keyed by the material name, not the fluid id. This must be the same name the
            // smeltery provider puts in each part's material component.
            add("material.hephaestus_tools." + fluid.material.name(), name);
        }
    }
}
