/*
 * Holds one tool effect as four values (an attribute, a level-dependent amount, a modifier
 * operation and an equipment slot group) and supplies the map codec that reads and writes those
 * values. The record does no work of its own. Other code reads its fields and is handed the codec
 * through codec().
 */
package net.dorrinor.ascension_hephaestus.effect;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.titammods.hephaestus_tools.effect.LevelValue;
import com.titammods.hephaestus_tools.effect.ToolEffect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

import org.jspecify.annotations.NullMarked;

/** An attribute modifier of {@code amount} at the effect's level, put on the tool by {@link ToolAttributeHandler}. */
@NullMarked
public record AttributeEffect(
    Attribute attribute, LevelValue amount, AttributeModifier.Operation operation, EquipmentSlotGroup slot)
    implements ToolEffect {

  /**
   * Every key is required because each field uses fieldOf with no default. The attribute is looked
   * up by its registry name, so an unknown id fails to decode. The fields are passed to
   * AttributeEffect::new by position, so their order here must match the record's component order.
   */
  public static final MapCodec<AttributeEffect> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
      BuiltInRegistries.ATTRIBUTE.byNameCodec().fieldOf("attribute").forGetter(AttributeEffect::attribute),
      LevelValue.CODEC.fieldOf("amount").forGetter(AttributeEffect::amount),
      AttributeModifier.Operation.CODEC.fieldOf("operation").forGetter(AttributeEffect::operation),
      EquipmentSlotGroup.CODEC.fieldOf("slot").forGetter(AttributeEffect::slot))
      .apply(inst, AttributeEffect::new));

  /**
   * Returns the single static codec, so every instance reports the same codec object that the
   * effect registry holds for this type.
   */
  @Override
  public MapCodec<AttributeEffect> codec() {
    return CODEC;
  }
}
