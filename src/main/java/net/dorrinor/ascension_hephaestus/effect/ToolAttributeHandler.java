/*
 * Rebuilds a tool's attribute modifier component whenever Hephaestus reports a recalculation. It
 * copies the existing entries and strips any whose modifier id is in this mod's namespace. It then
 * appends one modifier for each AttributeEffect found by ToolEffects.collect, valued at the
 * effect's amount for its level. Stripping first keeps repeated recalculations from stacking
 * duplicate modifiers.
 */
package net.dorrinor.ascension_hephaestus.effect;

import com.titammods.hephaestus_tools.api.event.ToolRecalculatedEvent;
import com.titammods.hephaestus_tools.effect.ActiveEffect;
import com.titammods.hephaestus_tools.effect.ToolEffects;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.dorrinor.ascension_hephaestus.AscensionHephaestus;

import org.jspecify.annotations.NullMarked;

/** Projects {@link AttributeEffect}s onto the tool's ATTRIBUTE_MODIFIERS component, replacing this mod's earlier ones. */
@NullMarked
@EventBusSubscriber(modid = "ascension_hephaestus")
public final class ToolAttributeHandler {

  private ToolAttributeHandler() {}

  @SubscribeEvent
  public static void onToolRecalculated(final ToolRecalculatedEvent event) {
    final ItemStack stack = event.getStack();
    final List<ItemAttributeModifiers.Entry> entries = new ArrayList<>(
        stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).modifiers());
    entries.removeIf(entry -> entry.modifier().id().getNamespace().equals("ascension_hephaestus"));
    final ItemAttributeModifiers.Builder added = ItemAttributeModifiers.builder();
    // Modifier ids are numbered in collection order (tool_attribute_0, tool_attribute_1 and so
    // on), so two effects on the same attribute get distinct ids and both apply.
    int index = 0;
    for (final ActiveEffect active : ToolEffects.collect(stack)) {
      if (active.effect() instanceof final AttributeEffect effect) {
        final AttributeModifier modifier = new AttributeModifier(
            AscensionHephaestus.prefix("tool_attribute_" + index++),
            effect.amount().get(active.level()),
            effect.operation());
        added.add(effect.attribute(), modifier, effect.slot());
      }
    }
    entries.addAll(added.build().modifiers());
    // The component is replaced with an immutable copy of the merged list. Entries from other
    // namespaces keep their relative order, ahead of this mod's entries.
    stack.set(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(List.copyOf(entries)));
  }
}
