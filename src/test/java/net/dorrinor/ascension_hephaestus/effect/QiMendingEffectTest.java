/*
 * Tests QiMendingEffect: its codec defaults and limits, and how inventory ticks charge a player's
 * qi and repair the tool after enough payments. Each tick sets the shared level's game time and
 * calls the chakram's inventoryTick. Qi is read and written through PassiveTriggerService.QI,
 * keyed by player UUID. Payment progress is counted separately for each hand, and it is cleared on
 * logout and on server stop.
 */
package net.dorrinor.ascension_hephaestus.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonParser;
import com.titammods.hephaestus_tools.effect.ActiveEffect;
import com.titammods.hephaestus_tools.effect.EffectRegistries;
import com.titammods.hephaestus_tools.effect.LevelValue;
import com.titammods.hephaestus_tools.effect.ToolEffects;

import java.util.List;

import net.dorrinor.ascension.api.ascension.core.skill.castable.ActiveSkillCostDefinition;
import net.dorrinor.ascension.impl.core.skill.passive.PassiveTriggerService;
import net.dorrinor.ascension_hephaestus.AscensionHephaestus;
import net.dorrinor.ascension_hephaestus.registry.AhItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

import org.junit.jupiter.api.Test;

class QiMendingEffectTest {

  /**
   * LEVEL is shared by every test. Each tick sets its game time, so a test can use earlier times
   * again.
   */
  private static final ModLoader LOADER = ModLoader.load();
  private static final ServerLevel LEVEL = new ServerLevel();

  /**
   * Package-private so that AttributeEffectTest can build a qi mending effect from JSON through
   * the registered codec.
   */
  static QiMendingEffect decode(final String json) {
    return (QiMendingEffect) LOADER.registry(EffectRegistries.EFFECT_TYPE_KEY)
        .getValue(AscensionHephaestus.prefix("qi_mending")).decode(JsonParser.parseString(json).getAsJsonObject());
  }

  /** A tool at damage 50 that mends {@code amount} after two payments of 1 qi, tried every 5 ticks. */
  private static ItemStack mendingTool(final String amount) {
    // Damage 50 leaves room to repair, and the single effect is active at level 1.
    final ItemStack tool = new ItemStack(AhItems.CHAKRAM.get());
    tool.setDamageValue(50);
    tool.set(ToolEffects.EFFECTS, List.of(new ActiveEffect(
        decode("{\"cost\": [{\"qi\": 1}], \"interval\": 5, \"payments\": 2, \"amount\": " + amount + "}"), 1)));
    return tool;
  }

  /**
   * Gives a fresh player the stated amount of qi in the shared QI map.
   */
  private static ServerPlayer player(final float qi) {
    final ServerPlayer player = new ServerPlayer();
    PassiveTriggerService.QI.put(player.getUUID(), qi);
    return player;
  }

  private static void tick(final long time, final ItemStack tool, final LivingEntity holder, final EquipmentSlot slot) {
    LEVEL.setGameTime(time);
    AhItems.CHAKRAM.get().inventoryTick(tool, LEVEL, holder, slot);
  }

  private static float qi(final ServerPlayer player) {
    return PassiveTriggerService.QI.get(player.getUUID());
  }

  @Test
  void decodesWithDefaultsAndRefusesZeroCounts() {
    final List<ActiveSkillCostDefinition> cost = List.of(new ActiveSkillCostDefinition(2), new ActiveSkillCostDefinition(3));
    // Only cost is required. The defaults are an interval of 20, 10 payments, an amount of 1 and
    // while_broken set to true.
    assertEquals(new QiMendingEffect(20, cost, 10, LevelValue.of(1), true),
        decode("{\"cost\": [{\"qi\": 2}, {\"qi\": 3}]}"));
    assertEquals(new QiMendingEffect(7, cost, 3, LevelValue.of(2.5F), false),
        decode("{\"cost\": [{\"qi\": 2}, {\"qi\": 3}], \"interval\": 7, \"payments\": 3, \"amount\": 2.5, \"while_broken\": false}"));
    // A zero interval or a zero payment count is refused, and so is JSON with no cost at all.
    assertThrows(IllegalArgumentException.class, () -> decode("{\"cost\": [], \"interval\": 0}"));
    assertThrows(IllegalArgumentException.class, () -> decode("{\"cost\": [], \"payments\": 0}"));
    assertThrows(IllegalArgumentException.class, () -> decode("{}"));
  }

  @Test
  void paidTicksRepairTheTruncatedAmountOnTheLastPayment() {
    final ItemStack tool = mendingTool("2.7");
    final ServerPlayer player = player(10);
    // Nothing is repaired at time 5, because two payments are needed first.
    tick(5, tool, player, EquipmentSlot.MAINHAND);
    assertEquals(50, tool.getDamageValue());
    // By time 7, one payment of 1 qi has been taken.
    tick(7, tool, player, EquipmentSlot.MAINHAND);
    assertEquals(9, qi(player));
    // The second payment, at time 10, repairs 2 (the 2.7 amount cut down to whole points), leaving
    // damage 48 and qi 8.
    tick(10, tool, player, EquipmentSlot.MAINHAND);
    assertEquals(48, tool.getDamageValue());
    assertEquals(8, qi(player));

    // An amount of 0.4 still repairs one point after its two payments, here made from the off
    // hand.
    final ItemStack small = mendingTool("0.4");
    tick(5, small, player, EquipmentSlot.OFFHAND);
    tick(10, small, player, EquipmentSlot.OFFHAND);
    assertEquals(49, small.getDamageValue());
  }

  @Test
  void unpaidAndIneligibleTicksCountNothing() {
    // A player with 0.5 qi cannot pay a cost of 1, and that failed try is not counted.
    final ItemStack tool = mendingTool("3");
    final ServerPlayer poor = player(0.5F);
    tick(5, tool, poor, EquipmentSlot.MAINHAND);
    // With qi raised to 1, the paid tick at time 10 is only the first payment, so the damage stays
    // at 50.
    PassiveTriggerService.QI.put(poor.getUUID(), 1F);
    tick(10, tool, poor, EquipmentSlot.MAINHAND);
    assertEquals(50, tool.getDamageValue());

    final ServerPlayer player = player(10);
    final ItemStack undamaged = mendingTool("3");
    undamaged.setDamageValue(0);
    // None of these three ticks pays, as qi staying at 10 shows: the tool worn on the head, an
    // undamaged tool, and a player who is using an item.
    tick(5, tool, player, EquipmentSlot.HEAD);
    tick(5, undamaged, player, EquipmentSlot.MAINHAND);
    player.startUsingItem(InteractionHand.MAIN_HAND);
    tick(5, tool, player, EquipmentSlot.MAINHAND);
    assertEquals(10, qi(player));

    // A plain Player is not a ServerPlayer, and its qi is left untouched.
    final Player clientSide = new Player();
    PassiveTriggerService.QI.put(clientSide.getUUID(), 10F);
    tick(5, tool, clientSide, EquipmentSlot.MAINHAND);
    assertEquals(10, PassiveTriggerService.QI.get(clientSide.getUUID()));
  }

  @Test
  void handsCountApartAndProgressClearsOnLogoutAndStop() {
    final ItemStack tool = mendingTool("3");
    final ServerPlayer player = player(10);
    // The main and off hand each pay once at time 5, but their counts are separate, so neither has
    // reached two payments yet.
    tick(5, tool, player, EquipmentSlot.MAINHAND);
    tick(5, tool, player, EquipmentSlot.OFFHAND);
    assertEquals(50, tool.getDamageValue());
    // The main hand's second payment, at time 10, repairs 3.
    tick(10, tool, player, EquipmentSlot.MAINHAND);
    assertEquals(47, tool.getDamageValue());

    // Logout clears progress, so the off hand's tick at time 15 is once again a first payment.
    LOADER.bus.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    tick(15, tool, player, EquipmentSlot.OFFHAND);
    assertEquals(47, tool.getDamageValue());
    // Server stop clears progress again. Time 20 is another first payment, and time 25 is the
    // second, which repairs the tool to 44.
    LOADER.bus.post(new ServerStoppedEvent());
    tick(20, tool, player, EquipmentSlot.OFFHAND);
    assertEquals(47, tool.getDamageValue());
    tick(25, tool, player, EquipmentSlot.OFFHAND);
    assertEquals(44, tool.getDamageValue());
  }
}
