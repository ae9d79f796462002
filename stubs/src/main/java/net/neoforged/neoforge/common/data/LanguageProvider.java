// Stand-in for NeoForge's language provider: writes assets/<modid>/lang/<locale>.json.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public abstract class LanguageProvider implements DataProvider {

    private final Map<String, String> data = new TreeMap<>();
    private final PackOutput output;
    private final String modid;
    private final String locale;

    protected LanguageProvider(PackOutput output, String modid, String locale) {
        this.output = output;
        this.modid = modid;
        this.locale = locale;
    }

    protected abstract void addTranslations();

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // A file is written even with no translations; NeoForge's provider writes nothing then.
        addTranslations();
        JsonObject json = new JsonObject();
        data.forEach(json::addProperty);
        return DataProvider.saveStable(cache, json, output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "lang")
                .json(Identifier.fromNamespaceAndPath(modid, locale)));
    }

    @Override
    public String getName() {
        return "Languages: " + locale;
    }

    /**
     * A repeated key quietly replaces the earlier text, whereas NeoForge's provider throws on a
     * duplicate key.
     */
    public void add(String key, String value) {
        data.put(key, value);
    }

    public void add(Item item, String name) {
        add(BuiltInRegistries.ITEM.getKey(item).toLanguageKey("item"), name);
    }

    public void add(Block block, String name) {
        add(BuiltInRegistries.BLOCK.getKey(block).toLanguageKey("block"), name);
    }
}
