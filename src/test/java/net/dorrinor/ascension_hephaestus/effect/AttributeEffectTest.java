/*
 * Tests that AttributeEffect decodes through the codec registered under this mod's "attribute" id,
 * and that a ToolRecalculatedEvent rewrites a tool's attribute modifiers. The recalculation test
 * starts from a stack holding a foreign modifier, a leftover modifier from this mod and three
 * active effects. It then posts the event twice to show that a repeat gives the same list.
 */
package net.dorrinor.ascension_hephaestus.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonParser;
import com.titammods.hephaestus_tools.api.event.ToolRecalculatedEvent;
import com.titammods.hephaestus_tools.effect.ActiveEffect;
import com.titammods.hephaestus_tools.effect.EffectRegistries;
import com.titammods.hephaestus_tools.effect.LevelValue;
import com.titammods.hephaestus_tools.effect.ToolEffects;

import java.util.List;

import net.dorrinor.ascension_hephaestus.AscensionHephaestus;
import net.dorrinor.ascension_hephaestus.registry.AhItems;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.fml.loading.ModLoader;

import org.junit.jupiter.api.Test;

class AttributeEffectTest {

  private static final ModLoader LOADER = ModLoader.load();

  /**
   * Looks the codec up by id in the effect type registry instead of using AttributeEffect.CODEC
   * directly, so the registration is tested too. The cast fails if that id holds a different
   * effect type.
   */
  private static AttributeEffect decode(final String json) {
    return (AttributeEffect) LOADER.registry(EffectRegistries.EFFECT_TYPE_KEY)
        .getValue(AscensionHephaestus.prefix("attribute")).decode(JsonParser.parseString(json).getAsJsonObject());
  }

  @Test
  void decodesFromTheRegisteredCodec() {
    // The amount can be given as an object with flat and each_level, and the operation and slot
    // use their lower-case names.
    assertEquals(
        new AttributeEffect(Attributes.ATTACK_DAMAGE, new LevelValue(1, 0.5F),
            AttributeModifier.Operation.ADD_MULTIPLIED_BASE, EquipmentSlotGroup.MAINHAND),
        decode("{\"attribute\": \"minecraft:attack_damage\", \"amount\": {\"flat\": 1, \"each_level\": 0.5},"
            + " \"operation\": \"add_multiplied_base\", \"slot\": \"mainhand\"}"));
    // Decoding with minecraft:luck ends in IllegalArgumentException even though every field is
    // present. A plain number for amount is accepted elsewhere, as QiMendingEffectTest shows.
    assertThrows(IllegalArgumentException.class, () -> decode(
        "{\"attribute\": \"minecraft:luck\", \"amount\": 1, \"operation\": \"add_value\", \"slot\": \"any\"}"));
  }

  @Test
  void recalculationReplacesThisModsModifiersInEffectOrder() {
    // This modifier lies outside this mod's namespace, so it must survive recalculation and keep
    // its first place.
    final ItemAttributeModifiers.Entry foreign = new ItemAttributeModifiers.Entry(Attributes.ATTACK_DAMAGE,
        new AttributeModifier(Identifier.fromNamespaceAndPath("hephaestus_tools", "base"), 4,
            AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
    // No current effect produces tool_attribute_9, so recalculation must drop this entry from this
    // mod.
    final ItemAttributeModifiers.Entry stale = new ItemAttributeModifiers.Entry(Attributes.ATTACK_DAMAGE,
        new AttributeModifier(AscensionHephaestus.prefix("tool_attribute_9"), 9,
            AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
    // At level 2 the amount is 1 + 0.5 * 2 = 2, which is the value in the first expected modifier.
    final AttributeEffect damage = new AttributeEffect(Attributes.ATTACK_DAMAGE, new LevelValue(1, 0.5F),
        AttributeModifier.Operation.ADD_VALUE, EquipmentSlotGroup.MAINHAND);
    // LevelValue.of(0.25F) still gives 0.25 at level 3, as the second expected modifier shows.
    final AttributeEffect scaled = new AttributeEffect(Attributes.ATTACK_DAMAGE, LevelValue.of(0.25F),
        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL, EquipmentSlotGroup.HAND);
    final ItemStack tool = new ItemStack(AhItems.CHAKRAM.get());
    tool.set(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(List.of(foreign, stale)));
    // A qi mending effect sits between the two attribute effects, yet the ids below are 0 and 1.
    // Only attribute effects advance the index.
    tool.set(ToolEffects.EFFECTS, List.of(new ActiveEffect(damage, 2),
        new ActiveEffect(QiMendingEffectTest.decode("{\"cost\": []}"), 1), new ActiveEffect(scaled, 3)));

    // The foreign entry comes first, then this mod's entries in effect order, each with an id of
    // tool_attribute_ followed by its index.
    final List<ItemAttributeModifiers.Entry> expected = List.of(foreign,
        new ItemAttributeModifiers.Entry(Attributes.ATTACK_DAMAGE, new AttributeModifier(
            AscensionHephaestus.prefix("tool_attribute_0"), 2, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND),
        new ItemAttributeModifiers.Entry(Attributes.ATTACK_DAMAGE, new AttributeModifier(
            AscensionHephaestus.prefix("tool_attribute_1"), 0.25, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL), EquipmentSlotGroup.HAND));
    LOADER.bus.post(new ToolRecalculatedEvent(tool));
    assertEquals(expected, tool.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers());
    // A second post gives the same list, so this mod's earlier output is replaced rather than
    // added to.
    LOADER.bus.post(new ToolRecalculatedEvent(tool));
    assertEquals(expected, tool.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers());
  }
}
