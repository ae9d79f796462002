// Stand-in for NeoForge's event that collects client resource reload listeners.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.bus.api.Event;

public class AddClientReloadListenersEvent extends Event {

    public final Map<Identifier, ResourceManagerReloadListener> listeners = new LinkedHashMap<>();

    public void addListener(Identifier id, ResourceManagerReloadListener listener) {
        // A repeated id silently replaces the earlier listener; NeoForge throws on a duplicate id.
        listeners.put(id, listener);
    }
}
