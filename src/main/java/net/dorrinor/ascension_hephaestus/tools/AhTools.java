package net.dorrinor.ascension_hephaestus.tools;

import com.titammods.hephaestus_tools.registry.ModItems;
import com.titammods.hephaestus_tools.table.ToolRole;
import com.titammods.hephaestus_tools.tables.layout.ToolLayout;
import com.titammods.hephaestus_tools.tools.nbt.ToolStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.dorrinor.ascension.common.entities.weapons.ChakramEntity;
import net.dorrinor.ascension_hephaestus.registry.AhItems;

import org.jspecify.annotations.NullMarked;
import org.jspecify.annotations.Nullable;

/** Resolves Hephaestus tool hooks for Ascension tools. */
@NullMarked
public final class AhTools {

    /** Texture layers for the Chakram, one per blade. */
    private static final List<String> CHAKRAM_LAYERS = List.of(
            "item/tool/chakram/left", "item/tool/chakram/right");

    /** Masteries available to the Chakram. */
    private static final List<String> CHAKRAM_MASTERIES = List.of("duelist", "executioner");

    private AhTools() {
    }

    /** Returns the tool-layer textures to stack for the given item, or null if it is not a tool. */
    public static @Nullable List<String> layersFor(Item item) {
        // Checking isBound first means get() is never called on an unbound entry. Until the
        // Chakram is bound, every item answers null here and in the two lookups below.
        if (AhItems.CHAKRAM.isBound() && item == AhItems.CHAKRAM.get()) return CHAKRAM_LAYERS;
        return null;
    }

    /** Returns the masteries for the given item, or null if it is not a tool. */
    public static @Nullable List<String> masteriesFor(Item item) {
        if (AhItems.CHAKRAM.isBound() && item == AhItems.CHAKRAM.get()) return CHAKRAM_MASTERIES;
        return null;
    }

    /** Returns the tool roles of the given item, or null when it is not a tool. */
    public static @Nullable Set<ToolRole> rolesOf(Item item) {
        if (AhItems.CHAKRAM.isBound() && item == AhItems.CHAKRAM.get()) return Set.of(ToolRole.COMBAT);
        return null;
    }

    /** Returns the usable Chakram stack behind damage dealt by a player's thrown Chakram, or an empty stack. */
    public static ItemStack thrownTool(DamageSource source) {
        // Both conditions must hold: the damage must come directly from a Chakram entity, and its
        // owner must be a player. Anything else gives an empty stack.
        if (source.getDirectEntity() instanceof ChakramEntity chakram && source.getEntity() instanceof Player) {
            ItemStack stack = chakram.getItem();
            // A stack that is no longer usable, or one that holds some other item, counts as no
            // tool.
            if (stack.getItem() instanceof ChakramToolItem && ToolStack.isUsable(stack)) return stack;
        }
        return ItemStack.EMPTY;
    }

    /** Returns the Ascension tool layouts this addon contributes, or an empty list when none resolve. */
    public static List<ToolLayout> layouts() {
        List<ToolLayout> layouts = new ArrayList<>();
        // An unbound Chakram contributes no layout, so the list can come back empty.
        if (AhItems.CHAKRAM.isBound()) {
            // The two small-blade inputs sit at (24, 30) and (44, 50). One is a separate slot for
            // each blade.
            layouts.add(layout("chakram", AhItems.CHAKRAM.get(),
                    List.of(new ToolLayout.InputSlotDef(24, 30, ModItems.SMALL_BLADE.get()),
                            new ToolLayout.InputSlotDef(44, 50, ModItems.SMALL_BLADE.get()))));
        }
        return layouts;
    }

    private static ToolLayout layout(String id, Item icon, List<ToolLayout.InputSlotDef> inputs) {
        // The id forms both translation keys. For example, "chakram" gives
        // "layout.ascension_hephaestus.chakram" and
        // "layout.ascension_hephaestus.chakram.description".
        return new ToolLayout(id,
                Component.translatable("layout.ascension_hephaestus." + id),
                Component.translatable("layout.ascension_hephaestus." + id + ".description"),
                icon, new ToolLayout.ToolSlotDef(-1, -1, true), inputs);
    }
}
