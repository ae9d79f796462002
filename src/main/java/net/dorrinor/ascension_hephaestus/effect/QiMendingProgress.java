/*
 * Counts qi-mending payments per player and per hand in a static in-memory map keyed by UUID,
 * where each value is a two-slot array. QiMendingEffect calls addPayment after each successful
 * cost charge. Logout drops that player's entry and server stop clears the whole map, so progress
 * restarts from zero after either.
 */
package net.dorrinor.ascension_hephaestus.effect;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

import org.jspecify.annotations.NullMarked;

/** Per-player, per-hand qi-mending payment progress kept server-side and not persisted. */
@NullMarked
@EventBusSubscriber(modid = "ascension_hephaestus")
public final class QiMendingProgress {

  private static final int MAIN_HAND = 0;
  private static final int OFF_HAND = 1;

  private static final Map<UUID, int[]> PROGRESS = new HashMap<>();

  private QiMendingProgress() {}

  /** Register one qi payment in {@code slot}; returns true (and resets) once {@code needed} have accrued. */
  public static boolean addPayment(final ServerPlayer player, final EquipmentSlot slot, final int needed) {
    final int[] hands = PROGRESS.computeIfAbsent(player.getUUID(), id -> new int[2]);
    // Every slot other than OFFHAND counts as the main hand. With needed 3, the first two calls
    // return false, and the third returns true and resets that hand to 0.
    final int hand = slot == EquipmentSlot.OFFHAND ? OFF_HAND : MAIN_HAND;
    hands[hand]++;
    if (hands[hand] >= needed) {
      hands[hand] = 0;
      return true;
    }
    return false;
  }

  @SubscribeEvent
  public static void onLogout(final PlayerEvent.PlayerLoggedOutEvent event) {
    PROGRESS.remove(event.getEntity().getUUID());
  }

  @SubscribeEvent
  public static void onServerStopped(final ServerStoppedEvent event) {
    PROGRESS.clear();
  }
}
