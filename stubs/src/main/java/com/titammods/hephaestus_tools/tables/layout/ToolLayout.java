// Stand-in for Hephaestus' tool station layout.
package com.titammods.hephaestus_tools.tables.layout;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

public record ToolLayout(String id, Component name, Component description, Item icon, ToolSlotDef toolSlot,
                         List<InputSlotDef> inputs) {

    public record ToolSlotDef(int x, int y, boolean defaultPosition) {
    }

    public record InputSlotDef(int x, int y, Item item) {
    }
}
