// Stand-in for NeoForge's mod loader: loads the mod on one event bus, fills its registers and tabs, plays the client.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import com.titammods.hephaestus_tools.effect.EffectRegistries;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.AddClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterFluidModelsEvent;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class ModLoader {

    private static ModLoader loaded;

    public final IEventBus bus = BusBuilder.builder().build();
    public final List<Registry<?>> registries = List.of(new Registry<>(NeoForgeRegistries.Keys.FLUID_TYPES),
            BuiltInRegistries.FLUID, BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM,
            new Registry<>(EffectRegistries.EFFECT_TYPE_KEY));
    public final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabs = new LinkedHashMap<>();
    public final RegisterFluidModelsEvent fluidModels = new RegisterFluidModelsEvent();
    private final AddClientReloadListenersEvent reloadListeners = new AddClientReloadListenersEvent();
    private String modId;

    private ModLoader() {
    }

    public static synchronized ModLoader load() {
        if (loaded == null) {
            ModLoader loader = new ModLoader();
            try {
                loader.start();
            } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
                throw new IllegalStateException("Could not load the mod", e);
            }
            loaded = loader;
        }
        return loaded;
    }

    private void start() throws ReflectiveOperationException, IOException, URISyntaxException {
        Path root = Path.of(ClassLoader.getSystemResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(root)) {
            classFiles = files.filter(file -> file.toString().endsWith(".class")).toList();
        }
        List<Class<?>> mods = new ArrayList<>();
        List<Class<?>> subscribers = new ArrayList<>();
        for (Path file : classFiles) {
            // Read without loading, as a mixin class must never be loaded.
            ClassNode node = new ClassNode();
            new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
            for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                if (annotation.desc.equals(Type.getDescriptor(Mod.class))) {
                    mods.add(Class.forName(Type.getObjectType(node.name).getClassName()));
                } else if (annotation.desc.equals(Type.getDescriptor(EventBusSubscriber.class))) {
                    subscribers.add(Class.forName(Type.getObjectType(node.name).getClassName()));
                }
            }
        }
        for (Class<?> mod : mods) {
            modId = mod.getAnnotation(Mod.class).value();
            // Only a constructor taking the bus alone is found here; FML also accepts other
            // constructor parameters such as the mod container.
            mod.getConstructor(IEventBus.class).newInstance(bus);
        }
        // Every subscriber class is registered whatever sides its annotation names; FML skips
        // those whose sides exclude the running one.
        subscribers.forEach(bus::register);
        registries.forEach(registry -> bus.post(new RegisterEvent(registry)));
        // Only these three tabs are filled here; NeoForge posts the event for every creative tab.
        for (ResourceKey<CreativeModeTab> tab : List.of(CreativeModeTabs.COMBAT, CreativeModeTabs.INGREDIENTS,
                CreativeModeTabs.TOOLS_AND_UTILITIES)) {
            tabs.put(tab, bus.post(new BuildCreativeModeTabContentsEvent(tab)).entries);
        }
        bus.post(fluidModels);
        bus.post(reloadListeners);
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) registries.stream().filter(registry -> registry.key().equals(key)).findFirst().orElseThrow();
    }

    public void reloadResources() {
        reloadListeners.listeners.values()
                .forEach(listener -> listener.onResourceManagerReload(Minecraft.getInstance().getResourceManager()));
    }

    public void runData(Path output) {
        GatherDataEvent.Client event = bus.post(new GatherDataEvent.Client(new PackOutput(output)));
        CachedOutput cache = (path, data) -> {
            if (Files.exists(path) && Arrays.equals(Files.readAllBytes(path), data)) {
                return;
            }
            Files.createDirectories(path.getParent());
            Files.write(path, data);
        };
        CompletableFuture.allOf(event.providers.stream().map(provider -> provider.run(cache))
                .toArray(CompletableFuture[]::new)).join();
    }

    public static void main(String[] args) {
        if (args.length == 0) {
            System.err.println("Usage: ModLoader <data output folder>");
            System.exit(2);
        }
        ModLoader loader = load();
        for (Registry<?> registry : loader.registries) {
            System.out.println(registry.key().location() + ":");
            registry.entries().keySet().stream().filter(id -> id.getNamespace().equals(loader.modId))
                    .forEach(id -> System.out.println("  " + id));
        }
        loader.tabs.forEach((tab, entries) -> {
            System.out.println("tab " + tab.location() + ":");
            entries.stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()))
                    .filter(id -> id.getNamespace().equals(loader.modId)).forEach(id -> System.out.println("  " + id));
        });
        loader.runData(Path.of(args[0]));
        System.out.println("data generated in " + args[0]);
    }
}
