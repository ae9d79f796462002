/*
 * Creates this mod's item register with a rare spirit steel ingot and a chakram tool item that
 * does not stack and has 100 durability. The register method attaches the register to the mod bus
 * and adds a creative-tab listener. That listener puts only the ingot into the Ingredients tab, so
 * the chakram gets no tab entry from this class.
 */
package net.dorrinor.ascension_hephaestus.registry;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.dorrinor.ascension_hephaestus.tools.ChakramToolItem;

/** Registers this mod's items and adds them to creative tabs. */
public final class AhItems {

  public static final DeferredRegister.Items ITEMS =
      DeferredRegister.createItems("ascension_hephaestus");

  public static final DeferredItem<Item> SPIRIT_STEEL_INGOT = ITEMS.registerSimpleItem(
      "spirit_steel_ingot", () -> new Item.Properties().rarity(Rarity.RARE));

  public static final DeferredItem<ChakramToolItem> CHAKRAM = ITEMS.registerItem(
      "chakram", ChakramToolItem::new, () -> new Item.Properties().stacksTo(1).durability(100));

  private AhItems() {}

  public static void register(final IEventBus modEventBus) {
    ITEMS.register(modEventBus);
    modEventBus.addListener(AhItems::addToTabs);
  }

  private static void addToTabs(final BuildCreativeModeTabContentsEvent event) {
    if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
      event.accept(SPIRIT_STEEL_INGOT);
    }
  }
}
