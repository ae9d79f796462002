// Stand-in for Hephaestus' tool station: the layouts it offers.
package com.titammods.hephaestus_tools.tables.layout;

import com.titammods.hephaestus_tools.registry.ModItems;

import java.util.List;

import net.minecraft.network.chat.Component;

public final class ToolLayouts {

    private ToolLayouts() {
    }

    public static List<ToolLayout> all() {
        return List.of(new ToolLayout("pickaxe", Component.translatable("layout.hephaestus_tools.pickaxe"),
                Component.translatable("layout.hephaestus_tools.pickaxe.description"), ModItems.PICKAXE.get(),
                new ToolLayout.ToolSlotDef(-1, -1, true), List.of(new ToolLayout.InputSlotDef(34, 40, ModItems.SMALL_BLADE.get()))));
    }
}
