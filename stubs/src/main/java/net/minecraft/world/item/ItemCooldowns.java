// Stand-in for Minecraft's item cooldowns: ticks left per item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public final class ItemCooldowns {

    public final Map<Item, Integer> ticks = new HashMap<>();

    public void addCooldown(ItemStack stack, int duration) {
        ticks.put(stack.getItem(), duration);
    }
}
