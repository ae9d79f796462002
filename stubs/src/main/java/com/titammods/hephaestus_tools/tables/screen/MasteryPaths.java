// Stand-in for Hephaestus' mastery screen: the paths shown for its own tools.
package com.titammods.hephaestus_tools.tables.screen;

import com.titammods.hephaestus_tools.registry.ModItems;

import java.util.List;

import net.minecraft.world.item.Item;

public final class MasteryPaths {

    private MasteryPaths() {
    }

    public static List<String> forTool(Item item) {
        return item == ModItems.PICKAXE.get() ? List.of("miner", "prospector") : List.of();
    }
}
