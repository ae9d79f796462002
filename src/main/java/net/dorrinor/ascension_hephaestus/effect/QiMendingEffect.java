/*
 * Defines a data-driven tool effect that slowly repairs a damaged tool held in either hand by
 * charging qi. On each inventory tick it passes on only when game time is a multiple of interval,
 * the slot is a hand, the tool is damaged, and the holder is a server player who is not using an
 * item. It then asks PassiveTriggerService to charge the cost list and, on success, records one
 * payment in QiMendingProgress. Only when that counter reaches payments does the tool's damage
 * drop by the level-scaled amount.
 */
package net.dorrinor.ascension_hephaestus.effect;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.titammods.hephaestus_tools.effect.EffectContext;
import com.titammods.hephaestus_tools.effect.LevelValue;
import com.titammods.hephaestus_tools.effect.ToolEffect;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.dorrinor.ascension.api.ascension.core.skill.castable.ActiveSkillCostDefinition;
import net.dorrinor.ascension.impl.core.skill.passive.PassiveTriggerService;
import net.dorrinor.ascension_hephaestus.AscensionHephaestus;

import org.jspecify.annotations.NullMarked;

/** Repairs the held tool by {@code amount} after {@code payments} qi payments, one attempt per {@code interval} ticks. */
@NullMarked
public record QiMendingEffect(
    int interval, List<ActiveSkillCostDefinition> cost, int payments, LevelValue amount, boolean whileBroken)
    implements ToolEffect {

  /**
   * Only cost is required. With the defaults, an attempt every 20 ticks and 10 paid attempts give
   * 1 point of repair per 200 ticks. The intRange bounds keep interval and payments at 1 or more,
   * so the modulo and the counter never see zero.
   */
  public static final MapCodec<QiMendingEffect> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
      Codec.intRange(1, Integer.MAX_VALUE).optionalFieldOf("interval", 20).forGetter(QiMendingEffect::interval),
      ActiveSkillCostDefinition.LIST_CODEC.fieldOf("cost").forGetter(QiMendingEffect::cost),
      Codec.intRange(1, Integer.MAX_VALUE).optionalFieldOf("payments", 10).forGetter(QiMendingEffect::payments),
      LevelValue.CODEC.optionalFieldOf("amount", LevelValue.of(1.0F)).forGetter(QiMendingEffect::amount),
      Codec.BOOL.optionalFieldOf("while_broken", true).forGetter(QiMendingEffect::whileBroken))
      .apply(inst, QiMendingEffect::new));

  /** Passive skill id used to run the qi cost gate. */
  private static final Identifier SKILL_ID = AscensionHephaestus.prefix("qi_mending");

  @Override
  public MapCodec<QiMendingEffect> codec() {
    return CODEC;
  }

  @Override
  public boolean ticksWhileBroken() {
    return whileBroken;
  }

  @Override
  public void inventoryTick(final EffectContext context, final int level) {
    if (context.level().getGameTime() % interval != 0) {
      return;
    }
    final EquipmentSlot slot = context.slot();
    if (slot != EquipmentSlot.MAINHAND && slot != EquipmentSlot.OFFHAND) {
      return;
    }
    final ItemStack tool = context.tool();
    if (tool.isDamaged() && context.holder() instanceof final ServerPlayer player && !player.isUsingItem()) {
      // A false result from the cost gate ends this attempt before any payment is recorded, so
      // unpaid attempts never advance the counter.
      if (!PassiveTriggerService.run(player, null, SKILL_ID, List.of(), cost, List.of(), Map.of())) {
        return;
      }
      if (QiMendingProgress.addPayment(player, slot, payments)) {
        // The level value is truncated toward zero and raised to at least 1: 0.6 gives 1 and 2.9
        // gives 2. The new damage is clamped at 0, so a repair larger than the remaining damage
        // cannot go negative.
        final int repaired = Math.max(1, (int) amount.get(level));
        tool.setDamageValue(Math.max(0, tool.getDamageValue() - repaired));
      }
    }
  }
}
