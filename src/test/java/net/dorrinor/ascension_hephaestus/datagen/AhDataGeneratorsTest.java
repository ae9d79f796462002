/*
 * Runs the mod's data generation once into a temporary folder and checks what it writes: the exact
 * set of generated file paths, sample recipe fields, and the English language file. The expected
 * paths are built from AhFluids.ALL and each material's form. Adding a fluid or changing a form
 * therefore changes what this test demands.
 */
package net.dorrinor.ascension_hephaestus.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.dorrinor.ascension_hephaestus.registry.AhFluids;
import net.neoforged.fml.loading.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AhDataGeneratorsTest {

    @TempDir
    static Path out;

    /**
     * Generation runs once for the whole class. The tests only read files, so the order they run
     * in does not matter.
     */
    @BeforeAll
    static void generate() {
        ModLoader.load().runData(out);
    }

    /**
     * Parses one generated file, given as a path relative to the output root, as a JSON object. A
     * missing file fails with an IOException from Files.readString.
     */
    private static JsonObject json(String path) throws IOException {
        return JsonParser.parseString(Files.readString(out.resolve(path))).getAsJsonObject();
    }

    @Test
    void writesEachMaterialsFilesByItsForm() throws IOException {
        // These four files are expected whatever the fluids are: the alloy recipe, the ingot's
        // model and item definition, and the language file.
        Set<String> expected = new TreeSet<>(List.of("data/ascension_hephaestus/recipe/smeltery/alloying/spirit_steel.json",
                "assets/ascension_hephaestus/models/item/spirit_steel_ingot.json",
                "assets/ascension_hephaestus/items/spirit_steel_ingot.json",
                "assets/ascension_hephaestus/lang/en_us.json"));
        for (AhFluids.MoltenFluid fluid : AhFluids.ALL) {
            String name = fluid.material.name();
            List<String> tags = new ArrayList<>();
            List<String> melting = new ArrayList<>();
            List<String> casting = new ArrayList<>();
            // The form decides the tags, melting recipes and casting recipes expected for a
            // material. For example, METAL expects four tags and four melting recipes but only
            // three casting recipes, because raw material is melted but never cast.
            switch (fluid.material.form()) {
                case METAL -> {
                    tags.addAll(List.of("ingots", "nuggets", "storage_blocks", "raw_materials"));
                    melting.addAll(List.of("ingot", "nugget", "block", "raw"));
                    casting.addAll(List.of("ingot", "nugget", "block"));
                }
                case GEM -> {
                    tags.add("gems");
                    melting.add("gem");
                    casting.add("gem");
                }
                case ALLOY -> {
                    tags.add("ingots");
                    melting.add("ingot");
                    casting.add("ingot");
                }
            }
            // Tags are written under the shared c namespace, while melting and casting recipes go
            // under this mod, in one folder per material name.
            tags.forEach(tag -> expected.add("data/c/tags/item/" + tag + "/" + name + ".json"));
            melting.forEach(form -> expected.add("data/ascension_hephaestus/recipe/smeltery/melting/" + name + "/" + form + ".json"));
            casting.forEach(form -> expected.add("data/ascension_hephaestus/recipe/smeltery/casting/" + name + "/" + form + ".json"));
            // The block model, blockstate and bucket item files are named by the fluid id, not by
            // the material name.
            expected.add("assets/ascension_hephaestus/models/block/" + fluid.id + "_block.json");
            expected.add("assets/ascension_hephaestus/blockstates/" + fluid.id + "_block.json");
            expected.add("assets/ascension_hephaestus/items/" + fluid.id + "_bucket.json");
        }
        // Try-with-resources closes the walk stream. Paths are made relative to the output root so
        // they can be compared with the strings built above.
        try (Stream<Path> files = Files.walk(out)) {
            Set<String> written = files.filter(Files::isRegularFile).map(file -> out.relativize(file).toString())
                    .collect(Collectors.toCollection(TreeSet::new));
            // Part recipes are counted but not listed one by one. Once they are removed, the
            // remaining files must equal the expected set exactly, so any extra or missing file
            // fails the test.
            Set<String> parts = written.stream().filter(file -> file.contains("/recipe/parts/")).collect(Collectors.toSet());
            // Only the total number of part recipe files is fixed, at 5 * 2 * 17 = 170.
            assertEquals(5 * 2 * 17, parts.size());
            written.removeAll(parts);
            assertEquals(expected, written);
        }
    }

    @Test
    void recipesFollowCostTemperatureAndConditionRules() throws IOException {
        // Spot checks on single recipes: a part casting recipe carries a mod condition and a
        // cooling time, a part melting recipe has no condition, and the fuel differs between
        // recipes (lava here, molten blaze for the spiritual stone gem).
        JsonObject staffFocus = json("data/ascension_hephaestus/recipe/parts/casting/jade/staff_focus.json");
        assertEquals("neovitae", staffFocus.getAsJsonArray("neoforge:conditions").get(0).getAsJsonObject().get("modid").getAsString());
        assertEquals(140, staffFocus.get("cooling_time").getAsInt());
        JsonObject pickHead = json("data/ascension_hephaestus/recipe/parts/melting/black_iron/pick_head.json");
        assertFalse(pickHead.has("neoforge:conditions"));
        assertEquals(180, pickHead.getAsJsonObject("result").get("amount").getAsInt());
        assertEquals(120, pickHead.get("time").getAsInt());
        assertEquals("minecraft:lava", pickHead.getAsJsonObject("fuel").get("id").getAsString());
        assertEquals("hephaestus:molten_blaze",
                json("data/ascension_hephaestus/recipe/smeltery/melting/spiritual_stone/gem.json").getAsJsonObject("fuel").get("id").getAsString());

        // The inputs are compared as compact JSON text, so the order, ids and the amount of 90 for
        // each input must all match exactly.
        JsonObject alloy = json("data/ascension_hephaestus/recipe/smeltery/alloying/spirit_steel.json");
        assertEquals("[{\"id\":\"hephaestus:molten_netherite\",\"amount\":90},{\"id\":\"ascension_hephaestus:molten_spiritual_stone\",\"amount\":90}]",
                alloy.get("inputs").toString());
        assertEquals("ascension_hephaestus:molten_spirit_steel", alloy.getAsJsonObject("output").get("id").getAsString());
    }

    @Test
    void englishNamesCoverItemsBlocksAndFluids() throws IOException {
        // Samples names for items, blocks, fluid types, a material, a tier, a trait and a layout.
        JsonObject lang = json("assets/ascension_hephaestus/lang/en_us.json");
        assertEquals("Chakram", lang.get("item.ascension_hephaestus.chakram").getAsString());
        assertEquals("Spirit Steel Ingot", lang.get("item.ascension_hephaestus.spirit_steel_ingot").getAsString());
        assertEquals("Molten Jade", lang.get("block.ascension_hephaestus.molten_jade_block").getAsString());
        assertEquals("Molten Jade Bucket", lang.get("item.ascension_hephaestus.molten_jade_bucket").getAsString());
        assertEquals("Molten Jade", lang.get("fluid_type.ascension_hephaestus.molten_jade").getAsString());
        assertEquals("Jade", lang.get("material.hephaestus_tools.jade").getAsString());
        assertEquals("Spiritual", lang.get("tooltip.ascension_hephaestus.tier.spirit_steel").getAsString());
        assertTrue(lang.has("trait.ascension_hephaestus.qi_mending.desc"));
        assertTrue(lang.has("layout.ascension_hephaestus.chakram.description"));
        // Fixing the size at 31 means any added or dropped key fails, not just changes to the
        // sampled keys.
        assertEquals(31, lang.size());
    }
}
