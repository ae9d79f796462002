/*
 * Declares five smeltery materials and, for each one, a molten fluid made of a fluid type, a
 * source fluid, a flowing fluid, a liquid block and a bucket, all placed in four deferred
 * registers under this mod's namespace. Each MoltenFluid constructor does its own registrations,
 * so initialising the static fields is what fills the registers. The register method then attaches
 * the registers to the mod bus and adds the buckets to the Tools and Utilities creative tab.
 * Source and Flowing extend lava behaviour and reach their sibling objects lazily through the
 * owning MoltenFluid's holders.
 */
package net.dorrinor.ascension_hephaestus.registry;

import com.titammods.registry.fluids.MoltenFluidType;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.LavaFluid;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.SoundActions;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.jspecify.annotations.NullMarked;

/** Molten smeltery fluids for this mod's materials, with their blocks and buckets. */
@NullMarked
public final class AhFluids {

  public static final DeferredRegister<FluidType> FLUID_TYPES =
      DeferredRegister.create(NeoForgeRegistries.Keys.FLUID_TYPES, "ascension_hephaestus");
  public static final DeferredRegister<Fluid> FLUIDS =
      DeferredRegister.create(BuiltInRegistries.FLUID, "ascension_hephaestus");
  public static final DeferredRegister.Blocks BLOCKS =
      DeferredRegister.createBlocks("ascension_hephaestus");
  public static final DeferredRegister.Items ITEMS =
      DeferredRegister.createItems("ascension_hephaestus");

  public enum Form { METAL, GEM, ALLOY }

  /**
   * color is an ARGB value (all five use full alpha 0xFF) handed to MoltenFluidType, and
   * temperature becomes the fluid type's temperature property.
   */
  public record SmelteryMaterial(String name, int color, int temperature, Form form, boolean toolParts) {}

  public static final SmelteryMaterial BLACK_IRON_MATERIAL =
      new SmelteryMaterial("black_iron", 0xFF34333A, 1000, Form.METAL, true);
  public static final SmelteryMaterial FROST_SILVER_MATERIAL =
      new SmelteryMaterial("frost_silver", 0xFFA0BFCC, 1000, Form.METAL, true);
  public static final SmelteryMaterial SPIRITUAL_STONE_MATERIAL =
      new SmelteryMaterial("spiritual_stone", 0xFF66D6F7, 1400, Form.GEM, true);
  public static final SmelteryMaterial JADE_MATERIAL =
      new SmelteryMaterial("jade", 0xFF4FB07A, 1000, Form.GEM, true);
  public static final SmelteryMaterial SPIRIT_STEEL_MATERIAL =
      new SmelteryMaterial("spirit_steel", 0xFF35587A, 1600, Form.ALLOY, true);

  /**
   * These fields must be initialised after FLUID_TYPES, FLUIDS, BLOCKS and ITEMS, because each
   * constructor registers into those registers. Moving these fields above the registers would make
   * the constructors use registers that are still null.
   */
  public static final MoltenFluid BLACK_IRON = new MoltenFluid(BLACK_IRON_MATERIAL);
  public static final MoltenFluid FROST_SILVER = new MoltenFluid(FROST_SILVER_MATERIAL);
  public static final MoltenFluid SPIRITUAL_STONE = new MoltenFluid(SPIRITUAL_STONE_MATERIAL);
  public static final MoltenFluid JADE = new MoltenFluid(JADE_MATERIAL);
  public static final MoltenFluid SPIRIT_STEEL = new MoltenFluid(SPIRIT_STEEL_MATERIAL);

  /**
   * This fixed list is what addBucketsToTab walks, so a new material needs its MoltenFluid added
   * here for its bucket to be listed.
   */
  public static final List<MoltenFluid> ALL =
      List.of(BLACK_IRON, FROST_SILVER, SPIRITUAL_STONE, JADE, SPIRIT_STEEL);

  private AhFluids() {}

  public static void register(final IEventBus modEventBus) {
    FLUID_TYPES.register(modEventBus);
    FLUIDS.register(modEventBus);
    BLOCKS.register(modEventBus);
    ITEMS.register(modEventBus);
    modEventBus.addListener(AhFluids::addBucketsToTab);
  }

  private static void addBucketsToTab(final BuildCreativeModeTabContentsEvent event) {
    // Events for every other tab are ignored, so the buckets appear only in Tools and Utilities.
    if (event.getTabKey() != CreativeModeTabs.TOOLS_AND_UTILITIES) {
      return;
    }
    for (final MoltenFluid fluid : ALL) {
      event.accept(fluid.bucket);
    }
  }

  /** One molten material: fluid type, source/flowing fluids, block and bucket, linked through deferred holders. */
  public static final class MoltenFluid {

    public final SmelteryMaterial material;
    public final String id;
    public final DeferredHolder<FluidType, MoltenFluidType> type;
    public final DeferredHolder<Fluid, Source> source;
    public final DeferredHolder<Fluid, Flowing> flowing;
    public final DeferredBlock<LiquidBlock> block;
    public final DeferredItem<BucketItem> bucket;

    MoltenFluid(final SmelteryMaterial material) {
      this.material = material;
      // The id is the base of every registry name. For black_iron it yields molten_black_iron for
      // the type and source fluid, plus flowing_molten_black_iron, molten_black_iron_block and
      // molten_black_iron_bucket.
      this.id = "molten_" + material.name();
      // Lava-like properties: the fluid cannot be swum in, drowned in or boated on, cannot form
      // new sources and cannot extinguish. Pathfinding treats it as lava, and bucket sounds reuse
      // the lava ones.
      this.type = FLUID_TYPES.register(id, () -> new MoltenFluidType(
          FluidType.Properties.create()
              .temperature(material.temperature())
              .density(2000)
              .viscosity(10000)
              .lightLevel(10)
              .fallDistanceModifier(0.0F)
              .canExtinguish(false)
              .canConvertToSource(false)
              .supportsBoating(false)
              .motionScale(0.0023333333333333335)
              .canSwim(false)
              .canDrown(false)
              .pathType(PathType.LAVA)
              .adjacentPathType(null)
              .sound(SoundActions.BUCKET_FILL, SoundEvents.BUCKET_FILL_LAVA)
              .sound(SoundActions.BUCKET_EMPTY, SoundEvents.BUCKET_EMPTY_LAVA),
          material.color()));
      // Source and Flowing receive this MoltenFluid while it is still being constructed. They read
      // its holders only inside later method calls, by which point every field is assigned.
      this.source = FLUIDS.register(id, () -> new Source(this));
      this.flowing = FLUIDS.register("flowing_" + id, () -> new Flowing(this));
      // source.get() sits inside the supplier, so the fluid is resolved when the registry builds
      // the block rather than during this constructor. With no loot table the block drops nothing,
      // and strength 100 makes it very hard to break.
      this.block = BLOCKS.registerBlock(id + "_block",
          properties -> new LiquidBlock(source.get(), properties),
          () -> BlockBehaviour.Properties.of()
              .noCollision()
              .replaceable()
              .randomTicks()
              .strength(100.0F)
              .lightLevel(state -> 10)
              .pushReaction(PushReaction.DESTROY)
              .noLootTable()
              .liquid()
              .sound(SoundType.EMPTY));
      // The bucket places the source fluid and does not stack. Used as a crafting ingredient, it
      // leaves an empty bucket behind.
      this.bucket = ITEMS.registerItem(id + "_bucket",
          properties -> new BucketItem(source.get(), properties),
          () -> new Item.Properties().craftRemainder(Items.BUCKET).stacksTo(1));
    }
  }

  /**
   * Each accessor goes through the owner's deferred holders, so the fluid type, sibling fluid,
   * bucket and block are looked up only when queried, after registration.
   */
  private abstract static class MoltenBase extends LavaFluid {

    protected final MoltenFluid owner;

    MoltenBase(final MoltenFluid owner) {
      this.owner = owner;
    }

    @Override
    public FluidType getFluidType() {
      return owner.type.get();
    }

    @Override
    public Fluid getFlowing() {
      return owner.flowing.get();
    }

    @Override
    public Fluid getSource() {
      return owner.source.get();
    }

    @Override
    public Item getBucket() {
      return owner.bucket.get();
    }

    /**
     * The source and flowing variants of one material count as the same fluid for lava flow logic,
     * while other molten materials stay distinct.
     */
    @Override
    public boolean isSame(final Fluid fluid) {
      return fluid == owner.source.get() || fluid == owner.flowing.get();
    }

    /**
     * The block's LEVEL comes from FlowingFluid.getLegacyLevel; for example, a source state maps
     * to level 0.
     */
    @Override
    public BlockState createLegacyBlock(final FluidState state) {
      final Block block = owner.block.get();
      return block.defaultBlockState()
          .setValue(LiquidBlock.LEVEL, FlowingFluid.getLegacyLevel(state));
    }
  }

  public static final class Source extends MoltenBase {

    Source(final MoltenFluid owner) {
      super(owner);
    }

    @Override
    public boolean isSource(final FluidState state) {
      return true;
    }

    @Override
    public int getAmount(final FluidState state) {
      // A source always reports 8, the full amount.
      return 8;
    }
  }

  public static final class Flowing extends MoltenBase {

    Flowing(final MoltenFluid owner) {
      super(owner);
    }

    @Override
    protected void createFluidStateDefinition(final StateDefinition.Builder<Fluid, FluidState> builder) {
      super.createFluidStateDefinition(builder);
      builder.add(FlowingFluid.LEVEL);
    }

    @Override
    public boolean isSource(final FluidState state) {
      return false;
    }

    @Override
    public int getAmount(final FluidState state) {
      // The amount is read straight from LEVEL, so it depends on the property added in
      // createFluidStateDefinition.
      return state.getValue(FlowingFluid.LEVEL);
    }
  }
}
