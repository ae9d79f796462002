// Stand-in for NeoForge's deferred register: fills its entries when its registry's RegisterEvent fires.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {

    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<DeferredHolder<T, ?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return create(registry.key(), namespace);
    }

    public static Blocks createBlocks(String namespace) {
        return new Blocks(namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        return add(new DeferredHolder<>(id(name)), factory);
    }

    protected Identifier id(String name) {
        return Identifier.fromNamespaceAndPath(namespace, name);
    }

    protected <H extends DeferredHolder<T, ?>> H add(H holder, Supplier<? extends T> factory) {
        // Holders compare by identity in this stub, so a repeated name adds a second entry rather
        // than throwing as NeoForge does.
        entries.put(holder, factory);
        return holder;
    }

    /**
     * NeoForge also throws when the same register is hooked to a second bus; this stub does not
     * check.
     */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, this::addEntries);
    }

    private void addEntries(RegisterEvent event) {
        // Unlike NeoForge, nothing here rejects entries added after this event has fired, so those
        // entries are never registered.
        if (event.getRegistryKey().equals(registryKey)) {
            entries.forEach((holder, factory) -> holder.bind(event.register(holder.getId(), factory.get())));
        }
    }

    public static final class Blocks extends DeferredRegister<Block> {

        private Blocks(String namespace) {
            super(BuiltInRegistries.BLOCK.key(), namespace);
        }

        public <B extends Block> DeferredBlock<B> registerBlock(String name,
                Function<BlockBehaviour.Properties, ? extends B> factory, Supplier<BlockBehaviour.Properties> properties) {
            return add(new DeferredBlock<>(id(name)), () -> factory.apply(properties.get()));
        }
    }

    public static final class Items extends DeferredRegister<Item> {

        private Items(String namespace) {
            super(BuiltInRegistries.ITEM.key(), namespace);
        }

        public <I extends Item> DeferredItem<I> registerItem(String name,
                Function<Item.Properties, ? extends I> factory, Supplier<Item.Properties> properties) {
            return add(new DeferredItem<>(id(name)), () -> factory.apply(properties.get()));
        }

        public DeferredItem<Item> registerSimpleItem(String name, Supplier<Item.Properties> properties) {
            return registerItem(name, Item::new, properties);
        }
    }
}
