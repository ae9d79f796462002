// Stand-in for Hephaestus' upgrade table: the roles of its own tools.
package com.titammods.hephaestus_tools.table;

import com.titammods.hephaestus_tools.registry.ModItems;

import java.util.Set;

import net.minecraft.world.item.Item;

public final class ToolUpgrades {

    private ToolUpgrades() {
    }

    public static Set<ToolRole> rolesOf(Item item) {
        return item == ModItems.PICKAXE.get() ? Set.of(ToolRole.HARVEST) : Set.of();
    }
}
