// Stand-in for Minecraft's equipment slot groups, decoded by name.
package net.minecraft.world.entity;

import com.mojang.serialization.Codec;

import java.util.Locale;

public enum EquipmentSlotGroup {
    ANY, MAINHAND, OFFHAND, HAND;

    public static final Codec<EquipmentSlotGroup> CODEC = json -> valueOf(json.getAsString().toUpperCase(Locale.ROOT));
}
