/*
 * Tests what loading the mod registers: counts per registry in this mod's namespace, the chakram
 * and ingot items, each molten fluid's type, fluids, block and bucket, and both effect codecs. It
 * also checks creative tab contents. For molten fluids it checks source state, amount, the links
 * between each fluid's parts and the level of the legacy block.
 */
package net.dorrinor.ascension_hephaestus.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.serialization.MapCodec;
import com.titammods.hephaestus_tools.effect.EffectRegistries;
import com.titammods.hephaestus_tools.effect.ToolEffect;
import com.titammods.registry.fluids.MoltenFluidType;

import java.util.List;

import net.dorrinor.ascension_hephaestus.AscensionHephaestus;
import net.dorrinor.ascension_hephaestus.PlainLava;
import net.dorrinor.ascension_hephaestus.effect.AttributeEffect;
import net.dorrinor.ascension_hephaestus.effect.QiMendingEffect;
import net.dorrinor.ascension_hephaestus.tools.ChakramToolItem;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

class AhRegistryTest {

  private static final ModLoader LOADER = ModLoader.load();

  /**
   * Counts only ids in this mod's namespace, so entries from vanilla or other mods do not affect
   * the totals.
   */
  private static long ours(final Registry<?> registry) {
    return registry.entries().keySet().stream()
        .filter(id -> id.getNamespace().equals(AscensionHephaestus.MOD_ID)).count();
  }

  @Test
  void loadingFillsEveryRegister() {
    final Registry<FluidType> types = LOADER.registry(NeoForgeRegistries.Keys.FLUID_TYPES);
    final Registry<MapCodec<? extends ToolEffect>> effects = LOADER.registry(EffectRegistries.EFFECT_TYPE_KEY);
    // The counts are, in order, fluid types, fluids, blocks, items and effect codecs. The 10
    // fluids match a source and a flowing fluid for each of the 5 types. The 7 items fit the 5
    // buckets plus the chakram and the ingot checked below.
    assertEquals(List.of(5L, 10L, 5L, 7L, 2L),
        List.of(ours(types), ours(BuiltInRegistries.FLUID), ours(BuiltInRegistries.BLOCK), ours(BuiltInRegistries.ITEM), ours(effects)));

    final ItemStack chakram = new ItemStack(BuiltInRegistries.ITEM.getValue(AscensionHephaestus.prefix("chakram")));
    assertInstanceOf(ChakramToolItem.class, chakram.getItem());
    assertEquals(1, chakram.getMaxStackSize());
    // ChakramTest sets damage 100 for its broken chakram, which is this max damage.
    assertEquals(100, chakram.getMaxDamage());
    assertSame(AhItems.SPIRIT_STEEL_INGOT.get(), BuiltInRegistries.ITEM.getValue(AscensionHephaestus.prefix("spirit_steel_ingot")));

    for (final AhFluids.MoltenFluid fluid : AhFluids.ALL) {
      // Each fluid id is used on its own for the type and source fluid, with a flowing_ prefix for
      // the flowing fluid and _block and _bucket suffixes for the block and the bucket.
      final MoltenFluidType type = assertInstanceOf(MoltenFluidType.class, types.getValue(AscensionHephaestus.prefix(fluid.id)));
      // The type's tint and temperature come from the fluid's material.
      assertEquals(fluid.material.color(), type.tintColor);
      assertEquals(fluid.material.temperature(), type.getTemperature());
      assertSame(fluid.source.get(), BuiltInRegistries.FLUID.getValue(AscensionHephaestus.prefix(fluid.id)));
      assertSame(fluid.flowing.get(), BuiltInRegistries.FLUID.getValue(AscensionHephaestus.prefix("flowing_" + fluid.id)));
      assertInstanceOf(LiquidBlock.class, BuiltInRegistries.BLOCK.getValue(AscensionHephaestus.prefix(fluid.id + "_block")));
      assertInstanceOf(BucketItem.class, BuiltInRegistries.ITEM.getValue(AscensionHephaestus.prefix(fluid.id + "_bucket")));
    }
    // Both registered codecs are the same objects as the classes' CODEC fields; they make up the 2
    // effect entries counted above.
    assertSame(QiMendingEffect.CODEC, effects.getValue(AscensionHephaestus.prefix("qi_mending")));
    assertSame(AttributeEffect.CODEC, effects.getValue(AscensionHephaestus.prefix("attribute")));
  }

  @Test
  void creativeTabsGetTheIngotAndTheBuckets() {
    // The ingredients tab gets only the ingot, tools and utilities gets the buckets in
    // AhFluids.ALL order, and the combat tab gets nothing.
    assertEquals(List.of(AhItems.SPIRIT_STEEL_INGOT.get()), items(CreativeModeTabs.INGREDIENTS));
    assertEquals(AhFluids.ALL.stream().map(fluid -> (Item) fluid.bucket.get()).toList(),
        items(CreativeModeTabs.TOOLS_AND_UTILITIES));
    assertEquals(List.of(), items(CreativeModeTabs.COMBAT));
  }

  /**
   * Reads the stacks the loader recorded for a tab and keeps only their items, in order.
   */
  private static List<Item> items(final ResourceKey<CreativeModeTab> tab) {
    return LOADER.tabs.get(tab).stream().map(ItemStack::getItem).toList();
  }

  @Test
  void moltenFluidsReportTheirAmountAndLinks() {
    final AhFluids.MoltenFluid jade = AhFluids.JADE;
    // A source state is full at 8, while a flowing state reports its LEVEL, here 3.
    final FluidState source = jade.source.get().defaultFluidState();
    assertTrue(source.isSource());
    assertEquals(8, source.getAmount());
    final FluidState flowing = jade.flowing.get().defaultFluidState().setValue(FlowingFluid.LEVEL, 3);
    assertFalse(flowing.isSource());
    assertEquals(3, flowing.getAmount());

    // The source and flowing fluid share one type and one bucket and point at each other, and
    // isSame holds in both directions between them.
    for (final FlowingFluid fluid : List.<FlowingFluid>of(jade.source.get(), jade.flowing.get())) {
      assertSame(jade.type.get(), fluid.getFluidType());
      assertSame(jade.bucket.get(), fluid.getBucket());
      assertSame(jade.source.get(), fluid.getSource());
      assertSame(jade.flowing.get(), fluid.getFlowing());
      assertTrue(fluid.isSame(jade.source.get()));
      assertTrue(fluid.isSame(jade.flowing.get()));
    }
    // isSame is false for plain lava and for another material's molten fluids, so a molten fluid
    // matches only its own pair.
    for (final Fluid other : List.of(new PlainLava(), AhFluids.SPIRIT_STEEL.source.get(), AhFluids.SPIRIT_STEEL.flowing.get())) {
      assertFalse(jade.source.get().isSame(other));
      assertFalse(jade.flowing.get().isSame(other));
    }
  }

  @Test
  void legacyBlockTakesItsLevelFromTheFluidState() {
    final AhFluids.MoltenFluid jade = AhFluids.JADE;
    // A source becomes the material's liquid block at level 0.
    final BlockState fromSource = jade.source.get().createLegacyBlock(jade.source.get().defaultFluidState());
    assertSame(jade.block.get(), fromSource.getBlock());
    assertEquals(0, fromSource.getValue(LiquidBlock.LEVEL));

    final FluidState flowing = jade.flowing.get().defaultFluidState().setValue(FlowingFluid.LEVEL, 3);
    // A flowing fluid at level 3 becomes a block at level 8 - 3 = 5.
    assertEquals(5, jade.flowing.get().createLegacyBlock(flowing).getValue(LiquidBlock.LEVEL));
  }
}
