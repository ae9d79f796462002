// Stand-in for Minecraft's render submission queue: keeps what was submitted, in order.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class SubmitNodeCollector {

    public final List<Object> submitted = new ArrayList<>();

    public void submit(Object node) {
        submitted.add(node);
    }
}
