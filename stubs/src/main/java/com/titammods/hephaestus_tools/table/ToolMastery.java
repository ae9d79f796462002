// Stand-in for Hephaestus' mastery table: the masteries of its own tools.
package com.titammods.hephaestus_tools.table;

import com.titammods.hephaestus_tools.registry.ModItems;

import java.util.List;

import net.minecraft.world.item.Item;

public final class ToolMastery {

    private ToolMastery() {
    }

    public static List<String> forTool(Item item) {
        return item == ModItems.PICKAXE.get() ? List.of("miner") : List.of();
    }
}
