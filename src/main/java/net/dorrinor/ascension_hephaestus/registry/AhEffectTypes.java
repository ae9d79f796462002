/*
 * Creates a deferred register of tool-effect codecs under the Hephaestus effect-type registry and
 * adds the qi_mending and attribute entries, which map those ids to QiMendingEffect.CODEC and
 * AttributeEffect.CODEC. The register method must be called with the mod event bus for these
 * entries to reach the registry.
 */
package net.dorrinor.ascension_hephaestus.registry;

import com.mojang.serialization.MapCodec;
import com.titammods.hephaestus_tools.effect.EffectRegistries;
import com.titammods.hephaestus_tools.effect.ToolEffect;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.dorrinor.ascension_hephaestus.effect.AttributeEffect;
import net.dorrinor.ascension_hephaestus.effect.QiMendingEffect;

/** Registers this mod's tool effect types. */
public final class AhEffectTypes {

  public static final DeferredRegister<MapCodec<? extends ToolEffect>> EFFECT_TYPES =
      DeferredRegister.create(EffectRegistries.EFFECT_TYPE_KEY, "ascension_hephaestus");

  public static final Supplier<MapCodec<QiMendingEffect>> QI_MENDING =
      EFFECT_TYPES.register("qi_mending", () -> QiMendingEffect.CODEC);

  public static final Supplier<MapCodec<AttributeEffect>> ATTRIBUTE =
      EFFECT_TYPES.register("attribute", () -> AttributeEffect.CODEC);

  private AhEffectTypes() {}

  public static void register(final IEventBus modEventBus) {
    EFFECT_TYPES.register(modEventBus);
  }
}
