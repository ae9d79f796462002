// Stand-in for NeoForge's data generation event: collects the providers to run.
package net.neoforged.neoforge.data.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.Event;

public abstract class GatherDataEvent extends Event {

    public final List<DataProvider> providers = new ArrayList<>();
    private final PackOutput output;

    protected GatherDataEvent(PackOutput output) {
        this.output = output;
    }

    public <T extends DataProvider> T createProvider(Function<PackOutput, T> factory) {
        T provider = factory.apply(output);
        providers.add(provider);
        return provider;
    }

    public static class Client extends GatherDataEvent {

        public Client(PackOutput output) {
            super(output);
        }
    }
}
