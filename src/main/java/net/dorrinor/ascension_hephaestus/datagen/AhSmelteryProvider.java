/*
 * Turns each molten fluid in AhFluids.ALL into JSON data and asset files for the forge's smeltery
 * and the tool-parts mod, then adds the alloying recipes from ALLOYS. run walks the fluids once.
 * The material's form picks which c item tags and which melting and casting recipes are written,
 * plus an item model for alloys. Every fluid gets a block model, blockstate and bucket model, and
 * part materials also get a casting and a melting recipe for each entry of PARTS. Each helper
 * appends its save future to one shared list, and run returns a single future over all of them.
 */
package net.dorrinor.ascension_hephaestus.datagen;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.dorrinor.ascension_hephaestus.AscensionHephaestus;
import net.dorrinor.ascension_hephaestus.registry.AhFluids;

/**
 * Generates the smeltery and tool-parts content of the mod from {@link AhFluids}: the
 * fluid block models and blockstates, the {@code c} item tags, the melting and casting
 * recipes for each material's item forms, the bucket models, the casting and melting
 * recipes for every tool part of a part material, and the alloying recipes.
 */
public final class AhSmelteryProvider implements DataProvider {

    private static final String MOD = "ascension_hephaestus";
    private static final String FORGE = "hephaestus";
    /** Where the part casts and the parts live. */
    private static final String TOOLS = "hephaestus_tools";
    private static final String ASCENSION = "ascension";

    // --- Material cost -------------------------------------------------------
    // Fluid amounts for one ingot, one nugget and one block.
    private static final int INGOT = 90;
    /**
     * One ninth of an ingot, so nine nuggets melt to 90, the same fluid as one ingot.
     */
    private static final int NUGGET = 10;
    /**
     * Nine ingots: 9 × 90 = 810.
     */
    private static final int BLOCK = 810;

    /**
     * A tool part's name, its fluid cost in the units above, and the id of a mod whose presence
     * gates the part's recipes. An empty requiredMod means no condition, as addConditions checks.
     */
    private record Part(String name, int cost, String requiredMod) {
        /**
         * Shorthand for parts with no required mod; all but staff_focus use it.
         */
        Part(String name, int cost) { this(name, cost, ""); }
    }

    /** All 17 tool parts with their material cost. */
    private static final List<Part> PARTS = List.of(
            new Part("pick_head", 2 * INGOT),
            new Part("hammer_head", 8 * INGOT),
            new Part("small_axe_head", 2 * INGOT),
            new Part("broad_axe_head", 8 * INGOT),
            new Part("adze_head", 2 * INGOT),
            new Part("large_plate", 4 * INGOT),
            new Part("small_blade", 2 * INGOT),
            new Part("large_blade", 8 * INGOT),
            new Part("tool_handle", INGOT),
            new Part("tough_handle", 3 * INGOT),
            new Part("tool_binding", INGOT),
            new Part("tough_binding", 3 * INGOT),
            new Part("mace_head", 8 * INGOT),
            new Part("spear_head", 2 * INGOT),
            new Part("bow_limb", 3 * INGOT),
            new Part("bowstring", INGOT),
            new Part("staff_focus", 3 * INGOT, "neovitae"));

    /**
     * One output root per kind of file: recipes and item tags go to the data pack, while item
     * definitions, models and blockstates go to the resource pack.
     */
    private final PackOutput.PathProvider recipes;
    private final PackOutput.PathProvider itemTags;
    private final PackOutput.PathProvider itemModels;
    private final PackOutput.PathProvider models;
    private final PackOutput.PathProvider blockStates;

    public AhSmelteryProvider(PackOutput output) {
        // Each path provider turns an identifier into a .json file under this directory, inside
        // that identifier's namespace in the chosen pack.
        this.recipes = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
        this.itemTags = output.createPathProvider(PackOutput.Target.DATA_PACK, "tags/item");
        this.itemModels = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "items");
        this.models = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
        this.blockStates = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // Every write below appends its future here. Nothing is awaited until the allOf at the
        // end, so the writes may finish in any order.
        List<CompletableFuture<?>> outputs = new ArrayList<>();
        for (AhFluids.MoltenFluid fluid : AhFluids.ALL) {
            AhFluids.SmelteryMaterial material = fluid.material;
            String name = material.name();
            // The fluid always lives in this mod's namespace. The METAL and GEM items it melts
            // from or casts into live in the ascension namespace.
            String fluidId = "ascension_hephaestus:" + fluid.id;

            switch (material.form()) {
                case METAL -> {
                    // Tags are written as c:<shape>/<name>, and the melting recipes below name
                    // them with a leading #. Any item later added to the same tag therefore melts
                    // too.
                    tag(cache, outputs, "ingots/" + name, "ascension:" + name + "_ingot");
                    tag(cache, outputs, "nuggets/" + name, "ascension:" + name + "_nugget");
                    tag(cache, outputs, "storage_blocks/" + name, "ascension:" + name + "_block");
                    // Raw ore is tagged and melted but gets no casting recipe.
                    tag(cache, outputs, "raw_materials/" + name, "ascension:raw_" + name);

                    // Processing time grows with the piece: 33 for a nugget, 100 for an ingot, 150
                    // for raw ore and 200 for a block, all at the material's own temperature.
                    melting(cache, outputs, name, "ingot", "#c:ingots/" + name, fluidId, INGOT,
                            material.temperature(), 100);
                    melting(cache, outputs, name, "nugget", "#c:nuggets/" + name, fluidId, NUGGET,
                            material.temperature(), 33);
                    melting(cache, outputs, name, "block", "#c:storage_blocks/" + name, fluidId, BLOCK,
                            material.temperature(), 200);
                    // Raw ore melts to one ingot's worth, 90, with no extra yield.
                    melting(cache, outputs, name, "raw", "#c:raw_materials/" + name, fluidId, INGOT,
                            material.temperature(), 150);

                    // Casting ids differ from melting ids only by folder, as in
                    // smeltery/melting/<name>/ingot against smeltery/casting/<name>/ingot, so the
                    // two never collide.
                    castingTable(cache, outputs, name, "ingot", "hephaestus:ingot_cast",
                            fluidId, INGOT, "ascension:" + name + "_ingot", 100);
                    castingTable(cache, outputs, name, "nugget", "hephaestus:nugget_cast",
                            fluidId, NUGGET, "ascension:" + name + "_nugget", 33);
                    // Blocks are cast in the basin, without a cast.
                    castingBasin(cache, outputs, name, "block", fluidId, BLOCK,
                            "ascension:" + name + "_block", 200);
                }
                case GEM -> {
                    // A gem only gets its gem tag and a single melting and casting recipe.
                    tag(cache, outputs, "gems/" + name, "ascension:" + name);
                    // A gem counts as one ingot's worth of fluid, 90, and takes 120 ticks both to
                    // melt and to cool.
                    melting(cache, outputs, name, "gem", "#c:gems/" + name, fluidId, INGOT,
                            material.temperature(), 120);
                    castingTable(cache, outputs, name, "gem", "hephaestus:gem_cast",
                            fluidId, INGOT, "ascension:" + name, 120);
                }
                case ALLOY -> {
                    // The alloy's ingot belongs to this mod, so it also gets its item model here.
                    String ingot = "ascension_hephaestus:" + name + "_ingot";
                    // The alloy ingot's tag holds this mod's own item, not an ascension one.
                    tag(cache, outputs, "ingots/" + name, ingot);
                    melting(cache, outputs, name, "ingot", "#c:ingots/" + name, fluidId, INGOT,
                            material.temperature(), 100);
                    castingTable(cache, outputs, name, "ingot", "hephaestus:ingot_cast",
                            fluidId, INGOT, ingot, 100);
                    // The texture path item/<name>_ingot must exist in this mod's assets for the
                    // model to render.
                    itemModel(cache, outputs, name + "_ingot");
                }
            }
            // Runs for every fluid whatever its form, after the form-specific files.
            fluidBlock(cache, outputs, fluid.id + "_block");

            if (!material.toolParts()) {
                // Not a part material: only the bucket model remains.
                outputs.add(save(cache, bucketModel(fluidId),
                        itemModels.json(AscensionHephaestus.prefix(fluid.id + "_bucket"))));
                // The bucket model is already written, so this skips the part loop and the second
                // bucket write below.
                continue;
            }

            // Two recipes per part. One casts the part from its cost in fluid, and the other melts
            // it back to the same amount, so a cast-and-melt round trip neither gains nor loses
            // fluid.
            for (Part part : PARTS) {
                outputs.add(save(cache, partCasting(part, fluidId),
                        recipes.json(AscensionHephaestus.prefix(
                                "parts/casting/" + name + "/" + part.name()))));
                outputs.add(save(cache, partMelting(part, name, fluidId, material.temperature()),
                        recipes.json(AscensionHephaestus.prefix(
                                "parts/melting/" + name + "/" + part.name()))));
            }

            // Part materials reach their bucket model here, after all their part recipes.
            outputs.add(save(cache, bucketModel(fluidId),
                    itemModels.json(AscensionHephaestus.prefix(fluid.id + "_bucket"))));
        }
        // Alloys do not depend on the fluid loop and are written once each, after all fluids.
        for (Alloy alloy : ALLOYS) {
            outputs.add(save(cache, alloy(alloy),
                    recipes.json(AscensionHephaestus.prefix("smeltery/alloying/" + alloy.name()))));
        }
        // The combined future fails if any single save fails, and it completes at once if nothing
        // was queued.
        return CompletableFuture.allOf(outputs.toArray(CompletableFuture[]::new));
    }

    // --- Alloying ------------------------------------------------------------

    private record FluidAmount(String id, int amount) { }

    /**
     * An alloy recipe's id path, its input fluids in order, the fluid it yields and the
     * temperature it needs.
     */
    private record Alloy(String name, List<FluidAmount> inputs, FluidAmount output,
                         int temperature) { }

    /** Spirit steel: molten netherite and spiritual stone, one ingot each, into one ingot. */
    private static final List<Alloy> ALLOYS = List.of(
            new Alloy("spirit_steel",
                    List.of(
                            new FluidAmount("hephaestus:molten_netherite", INGOT),
                            new FluidAmount("ascension_hephaestus:" + AhFluids.SPIRITUAL_STONE.id, INGOT)),
                    new FluidAmount("ascension_hephaestus:" + AhFluids.SPIRIT_STEEL.id, INGOT),
                    1600));

    /**
     * The inputs array keeps the list order of alloy.inputs(). No fuel is written, only the
     * temperature; for spirit steel, 90 netherite plus 90 spiritual stone give 90 spirit steel at
     * 1600.
     */
    private static JsonObject alloy(Alloy alloy) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "hephaestus:alloy");
        JsonArray inputs = new JsonArray();
        for (FluidAmount input : alloy.inputs()) {
            inputs.add(fluid(input.id(), input.amount()));
        }
        json.add("inputs", inputs);
        json.add("output", fluid(alloy.output().id(), alloy.output().amount()));
        json.addProperty("temperature", alloy.temperature());
        return json;
    }

    /**
     * A fluid's block model, whose particle is the forge's molten metal texture, and its
     * single-variant blockstate.
     */
    private void fluidBlock(CachedOutput cache, List<CompletableFuture<?>> outputs, String blockName) {
        JsonObject textures = new JsonObject();
        // The model sets only a particle texture, with no parent or elements.
        textures.addProperty("particle", "hephaestus:fluid/liquid/molten_metal");

        JsonObject model = new JsonObject();
        model.add("textures", textures);
        outputs.add(save(cache, model,
                models.json(AscensionHephaestus.prefix("block/" + blockName))));

        JsonObject variant = new JsonObject();
        // The blockstate and the model share blockName, so renaming one side means renaming both.
        variant.addProperty("model", "ascension_hephaestus:block/" + blockName);

        JsonObject variants = new JsonObject();
        variants.add("", variant);

        JsonObject state = new JsonObject();
        state.add("variants", variants);
        outputs.add(save(cache, state,
                blockStates.json(AscensionHephaestus.prefix(blockName))));
    }

    /** A flat generated item model and the item definition pointing at it. */
    private void itemModel(CachedOutput cache, List<CompletableFuture<?>> outputs, String itemName) {
        JsonObject textures = new JsonObject();
        textures.addProperty("layer0", "ascension_hephaestus:item/" + itemName);

        JsonObject model = new JsonObject();
        // The vanilla generated parent turns layer0 into a flat item.
        model.addProperty("parent", "minecraft:item/generated");
        model.add("textures", textures);
        outputs.add(save(cache, model,
                models.json(AscensionHephaestus.prefix("item/" + itemName))));

        // The item definition under items/ selects the model written just above, and both use the
        // same itemName.
        JsonObject selector = new JsonObject();
        selector.addProperty("type", "minecraft:model");
        selector.addProperty("model", "ascension_hephaestus:item/" + itemName);

        JsonObject definition = new JsonObject();
        definition.add("model", selector);
        outputs.add(save(cache, definition,
                itemModels.json(AscensionHephaestus.prefix(itemName))));
    }

    /** An item tag in the {@code c} namespace holding a single item. */
    private void tag(CachedOutput cache, List<CompletableFuture<?>> outputs,
                     String path, String item) {
        JsonObject json = new JsonObject();
        JsonArray values = new JsonArray();
        values.add(item);
        json.add("values", values);

        // The file lands in the c namespace's item tag folder, for example c:ingots/<name>,
        // whatever mod owns the item.
        outputs.add(save(cache, json, itemTags.json(Identifier.fromNamespaceAndPath("c", path))));
    }

    // --- Machine recipes -----------------------------------------------------

    /** A melting recipe, with its fuel picked from the temperature. */
    private void melting(CachedOutput cache, List<CompletableFuture<?>> outputs, String name,
                         String form, String ingredient, String fluidId, int amount,
                         int temperature, int processingTime) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "hephaestus:melting");
        json.addProperty("ingredient", ingredient);
        json.add("result", fluid(fluidId, amount));
        // The fuel follows from the recipe temperature through fuelFor, so hotter materials switch
        // fuel on their own.
        json.add("fuel", fuelFor(temperature));
        json.addProperty("temperature", temperature);
        json.addProperty("time", processingTime);

        outputs.add(save(cache, json,
                recipes.json(AscensionHephaestus.prefix("smeltery/melting/" + name + "/" + form))));
    }

    /** A casting-table recipe into the given cast. */
    private void castingTable(CachedOutput cache, List<CompletableFuture<?>> outputs, String name,
                              String form, String cast, String fluidId, int amount, String result,
                              int coolingTime) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "hephaestus:casting_table");
        // No cast_consumed key is written here, while partCasting sets it to false explicitly.
        json.addProperty("cast", cast);
        json.add("fluid", fluid(fluidId, amount));
        json.add("result", item(result));
        json.addProperty("cooling_time", coolingTime);
        outputs.add(save(cache, json,
                recipes.json(AscensionHephaestus.prefix("smeltery/casting/" + name + "/" + form))));
    }

    /** A casting-basin recipe, which takes no cast. */
    private void castingBasin(CachedOutput cache, List<CompletableFuture<?>> outputs, String name,
                              String form, String fluidId, int amount, String result,
                              int coolingTime) {
        JsonObject json = new JsonObject();
        // No cast key: the basin recipe takes the fluid straight into the result.
        json.addProperty("type", "hephaestus:casting_basin");
        json.add("fluid", fluid(fluidId, amount));
        json.add("result", item(result));
        json.addProperty("cooling_time", coolingTime);

        outputs.add(save(cache, json,
                recipes.json(AscensionHephaestus.prefix("smeltery/casting/" + name + "/" + form))));
    }

    // --- Tool parts: casting -------------------------------------------------

    /**
     * A part pour: molten metal into the part's own cast, which is not used up, giving one
     * part.
     */
    private static JsonObject partCasting(Part part, String fluidId) {
        JsonObject json = new JsonObject();
        // Conditions go in first, so that a part needing an absent mod has its recipe gated.
        addConditions(json, part);
        json.addProperty("type", "hephaestus:casting_table");
        // Each part has its own cast, named <part>_cast in the tools namespace.
        json.addProperty("cast", "hephaestus_tools:" + part.name() + "_cast");
        json.addProperty("cast_consumed", false);
        // The pour uses the part's full cost, for example 720 for a hammer_head.
        json.add("fluid", fluid(fluidId, part.cost()));
        JsonObject result = item("hephaestus_tools:" + part.name());
        result.addProperty("count", 1);
        json.add("result", result);
        // Cooling time scales with cost, for example pick_head 180 gives 80 + 360 / 9 = 120 ticks.
        json.addProperty("cooling_time", timeFor(part.cost()));
        return json;
    }

    /**
     * Melts a part back into its material's fluid. The ingredient names both the part and
     * its material component, so each part and material pair gets its own recipe.
     */
    private static JsonObject partMelting(Part part, String material, String fluidId,
                                          int temperature) {
        JsonObject json = new JsonObject();
        addConditions(json, part);
        json.addProperty("type", "hephaestus:melting");

        JsonObject ingredient = new JsonObject();
        // A NeoForge components ingredient matches the listed item only when its data components
        // include the given part material.
        ingredient.addProperty("neoforge:ingredient_type", "neoforge:components");
        JsonObject components = new JsonObject();
        components.addProperty("hephaestus_tools:part_material", "hephaestus_tools:" + material);
        ingredient.add("components", components);
        ingredient.addProperty("items", "hephaestus_tools:" + part.name());
        // With strict set to false, the part may carry other components as well and still match.
        ingredient.addProperty("strict", false);
        json.add("ingredient", ingredient);

        // The part melts to exactly its casting cost, so for a large_plate that is 360 in and 360
        // out.
        json.add("result", fluid(fluidId, part.cost()));
        json.add("fuel", fuelFor(temperature));
        json.addProperty("temperature", temperature);
        // This uses the same timeFor as casting, so melting a part takes as long as casting it.
        json.addProperty("time", timeFor(part.cost()));
        return json;
    }

    /** A NeoForge fluid-container bucket model showing the given fluid. */
    private static JsonObject bucketModel(String fluidId) {
        JsonObject textures = new JsonObject();
        textures.addProperty("base", "minecraft:item/bucket");
        textures.addProperty("fluid", "neoforge:item/mask/bucket_fluid");
        textures.addProperty("particle", "minecraft:item/bucket");

        JsonObject model = new JsonObject();
        model.addProperty("type", "neoforge:fluid_container");
        // With apply_fluid_luminosity false, a glowing fluid's light level does not change how the
        // bucket is lit.
        model.addProperty("apply_fluid_luminosity", false);
        model.addProperty("fluid", fluidId);
        model.add("textures", textures);

        JsonObject json = new JsonObject();
        json.add("model", model);
        return json;
    }

    /** Gates a part on the one mod it needs, by a condition on the recipe. */
    private static void addConditions(JsonObject json, Part part) {
        // Parts with an empty requiredMod get no neoforge:conditions key at all. Only staff_focus,
        // gated on neovitae, passes this check.
        if (part.requiredMod().isEmpty()) return;
        JsonObject condition = new JsonObject();
        condition.addProperty("type", "neoforge:mod_loaded");
        condition.addProperty("modid", part.requiredMod());
        JsonArray list = new JsonArray();
        list.add(condition);
        json.add("neoforge:conditions", list);
    }

    /** 80 ticks plus two for every 9 of fluid cost. */
    private static int timeFor(int cost) {
        // Every cost here is a multiple of 90, so the integer division is exact: 90 gives 100, 270
        // gives 140, 720 gives 240.
        return 80 + (cost * 2) / 9;
    }

    /** Lava up to 1000 degrees, molten blaze above. */
    private static JsonObject fuelFor(int temperature) {
        // 1000 exactly still uses lava, while 1001 and above use molten blaze. Both fuels are
        // charged 50 per recipe.
        return temperature <= 1000
                ? fluid("minecraft:lava", 50)
                : fluid("hephaestus:molten_blaze", 50);
    }

    /**
     * Every fluid reference in these recipes, whether ingredient, result or fuel, uses this
     * id-and-amount shape.
     */
    private static JsonObject fluid(String id, int amount) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("amount", amount);
        return json;
    }

    /**
     * Results carry only an id unless the caller adds more, as partCasting does with count.
     */
    private static JsonObject item(String id) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        return json;
    }

    private static CompletableFuture<?> save(CachedOutput cache, JsonObject json, Path path) {
        // Writes through the cache so that unchanged files are not rewritten. The returned future
        // is what run collects.
        return DataProvider.saveStable(cache, json, path);
    }

    @Override
    public String getName() {
        // The name this provider is reported under by the data generator.
        return "Ascension x Hephaestus - Smeltery";
    }
}
