/*
 * Tests the chakram tool item: throwing it with use on a server and on a client, the broken case,
 * its entries in Hephaestus' role, mastery, renderer and layout tables, and which stack
 * ToolCombat.hurt reports as the hitting tool. A server throw moves the held stack into a
 * ChakramEntity that records its owner and a return slot. The other cases check what must stay
 * unchanged.
 */
package net.dorrinor.ascension_hephaestus.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.titammods.hephaestus_tools.client.renderer.ToolItemRenderer;
import com.titammods.hephaestus_tools.registry.ModItems;
import com.titammods.hephaestus_tools.table.ToolMastery;
import com.titammods.hephaestus_tools.table.ToolRole;
import com.titammods.hephaestus_tools.table.ToolUpgrades;
import com.titammods.hephaestus_tools.tables.layout.ToolLayout;
import com.titammods.hephaestus_tools.tables.layout.ToolLayouts;
import com.titammods.hephaestus_tools.tables.screen.MasteryPaths;
import com.titammods.hephaestus_tools.tools.helper.ToolCombat;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dorrinor.ascension.common.entities.AscEntities;
import net.dorrinor.ascension.common.entities.weapons.ChakramEntity;
import net.dorrinor.ascension.common.sounds.AscSounds;
import net.dorrinor.ascension_hephaestus.registry.AhItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.ModLoader;

import org.junit.jupiter.api.Test;

class ChakramTest {

    static {
        // Static initializers run in the order they are written, so the mod is loaded here before
        // the CHAKRAM field below reads from the registry.
        ModLoader.load();
    }

    private static final ChakramToolItem CHAKRAM = AhItems.CHAKRAM.get();
    /**
     * Both the renderer and the workbench must give these two textures, in this order.
     */
    private static final List<String> LAYERS = List.of("item/tool/chakram/left", "item/tool/chakram/right");

    /**
     * Builds a fresh server player holding the stack in the given hand.
     */
    private static ServerPlayer holding(InteractionHand hand, ItemStack stack) {
        ServerPlayer player = new ServerPlayer();
        player.setItemInHand(hand, stack);
        return player;
    }

    @Test
    void throwFromTheMainHandLaunchesTheChakram() {
        ServerLevel level = new ServerLevel();
        ItemStack held = new ItemStack(CHAKRAM);
        ServerPlayer player = holding(InteractionHand.MAIN_HAND, held);
        // Yaw 90 sets the throw direction checked below, and the selected hotbar slot 4 becomes
        // the thrown chakram's return slot.
        player.moveTo(1, 2, 3, 90, 0);
        player.getInventory().setSelectedSlot(4);

        // A main-hand throw on a server level succeeds, puts a cooldown of 10 on the item and
        // empties the held stack.
        assertEquals(InteractionResult.SUCCESS, CHAKRAM.use(level, player, InteractionHand.MAIN_HAND));
        assertEquals(Map.of(CHAKRAM, 10), player.getCooldowns().ticks);
        assertTrue(held.isEmpty());
        // Exactly one entity is spawned. It carries a chakram stack with 1 damage taken for the
        // throw and is owned by the thrower.
        ChakramEntity thrown = assertInstanceOf(ChakramEntity.class, level.entities.getFirst());
        assertEquals(1, level.entities.size());
        assertSame(CHAKRAM, thrown.getItem().getItem());
        assertEquals(1, thrown.getItem().getDamageValue());
        assertSame(player, thrown.getOwner());
        assertEquals(4, thrown.getReturnSlot());
        // With yaw 90 the launch is along negative x: the x velocity is -3.6 and the total speed
        // is 3.6, so the other velocity components are zero.
        assertEquals(-3.6F, thrown.getDeltaMovement().x(), 1e-5);
        assertEquals(3.6F, thrown.getDeltaMovement().length(), 1e-5);
        // One throw sound is played at the player's position (1, 2, 3) in the players category,
        // and one item-use stat is recorded.
        assertEquals(List.of(new ServerLevel.PlayedSound(AscSounds.CHAKRAM_THROW.get(), SoundSource.PLAYERS, 1, 2, 3)),
                level.sounds);
        assertEquals(Map.of(Stats.ITEM_USED.get(CHAKRAM), 1), player.stats);
    }

    @Test
    void offHandThrowReturnsNowhereAndInfiniteMaterialsSpareDurability() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = holding(InteractionHand.OFF_HAND, new ItemStack(CHAKRAM));
        // Instabuild is set, and the throw comes from the off hand while slot 4 is selected.
        player.getAbilities().instabuild = true;
        player.getInventory().setSelectedSlot(4);

        assertEquals(InteractionResult.SUCCESS, CHAKRAM.use(level, player, InteractionHand.OFF_HAND));
        ChakramEntity thrown = (ChakramEntity) level.entities.getFirst();
        // An off-hand throw gets return slot -1 even with a slot selected, and with instabuild the
        // thrown stack keeps damage 0.
        assertEquals(-1, thrown.getReturnSlot());
        assertEquals(0, thrown.getItem().getDamageValue());
    }

    @Test
    void onTheClientOnlyTheCooldownAndStatHappen() {
        ItemStack held = new ItemStack(CHAKRAM);
        ServerPlayer player = holding(InteractionHand.MAIN_HAND, held);

        // A plain Level is not a ServerLevel: use still succeeds and applies the cooldown and
        // stat, but the stack stays whole and undamaged.
        assertEquals(InteractionResult.SUCCESS, CHAKRAM.use(new Level(), player, InteractionHand.MAIN_HAND));
        assertEquals(Map.of(CHAKRAM, 10), player.getCooldowns().ticks);
        assertEquals(Map.of(Stats.ITEM_USED.get(CHAKRAM), 1), player.stats);
        assertEquals(1, held.getCount());
        assertEquals(0, held.getDamageValue());
    }

    @Test
    void brokenChakramFailsAndChangesNothing() {
        ServerLevel level = new ServerLevel();
        ItemStack held = new ItemStack(CHAKRAM);
        // Damage 100 equals the max damage, so use fails and leaves no cooldown, stat, stack
        // change or entity.
        held.setDamageValue(100);
        ServerPlayer player = holding(InteractionHand.MAIN_HAND, held);

        assertEquals(InteractionResult.FAIL, CHAKRAM.use(level, player, InteractionHand.MAIN_HAND));
        assertEquals(Map.of(), player.getCooldowns().ticks);
        assertEquals(Map.of(), player.stats);
        assertEquals(1, held.getCount());
        assertEquals(List.of(), level.entities);
    }

    @Test
    void hephaestusTablesKnowTheChakram() {
        // The chakram has the combat role and the same two mastery entries from both ToolMastery
        // and MasteryPaths.
        assertEquals(Set.of(ToolRole.COMBAT), ToolUpgrades.rolesOf(CHAKRAM));
        assertEquals(List.of("duelist", "executioner"), ToolMastery.forTool(CHAKRAM));
        assertEquals(List.of("duelist", "executioner"), MasteryPaths.forTool(CHAKRAM));
        // The renderer layers and the workbench layers are both the two chakram textures.
        assertEquals(LAYERS, ToolItemRenderer.layersFor(CHAKRAM));
        assertEquals(LAYERS, ToolItemRenderer.workbenchLayersFor(CHAKRAM));
    }

    @Test
    void otherItemsKeepHephaestusOwnAnswers() {
        // An item with no tool entry gets empty sets and lists and null layers.
        Item ingot = AhItems.SPIRIT_STEEL_INGOT.get();
        assertEquals(Set.of(), ToolUpgrades.rolesOf(ingot));
        assertEquals(List.of(), ToolMastery.forTool(ingot));
        assertEquals(List.of(), MasteryPaths.forTool(ingot));
        assertNull(ToolItemRenderer.layersFor(ingot));
        assertNull(ToolItemRenderer.workbenchLayersFor(ingot));

        // The pickaxe's ToolMastery and MasteryPaths answers differ, and both must come through
        // unchanged, so the chakram entries sit alongside Hephaestus' own and do not replace them.
        Item pickaxe = ModItems.PICKAXE.get();
        assertEquals(Set.of(ToolRole.HARVEST), ToolUpgrades.rolesOf(pickaxe));
        assertEquals(List.of("miner"), ToolMastery.forTool(pickaxe));
        assertEquals(List.of("miner", "prospector"), MasteryPaths.forTool(pickaxe));
        assertEquals(List.of("item/tool/pickaxe/head", "item/tool/pickaxe/handle"), ToolItemRenderer.layersFor(pickaxe));
    }

    @Test
    void toolStationOffersTheChakramLayoutBesideHephaestusOwn() {
        // The layouts come back with Hephaestus' pickaxe first and the chakram appended after it.
        List<ToolLayout> layouts = ToolLayouts.all();
        assertEquals(List.of("pickaxe", "chakram"), layouts.stream().map(ToolLayout::id).toList());
        ToolLayout chakram = layouts.get(1);
        assertSame(CHAKRAM, chakram.icon());
        // The chakram layout takes two small blades at (24, 30) and (44, 50), and its name and
        // description use this mod's layout keys.
        assertEquals(List.of(new ToolLayout.InputSlotDef(24, 30, ModItems.SMALL_BLADE.get()),
                new ToolLayout.InputSlotDef(44, 50, ModItems.SMALL_BLADE.get())), chakram.inputs());
        assertEquals("layout.ascension_hephaestus.chakram", chakram.name().key());
        assertEquals("layout.ascension_hephaestus.chakram.description", chakram.description().key());
    }

    /**
     * Wraps the stack in a ChakramEntity thrown by the given entity, makes that entity the direct
     * source of a hit, and returns the tool that ToolCombat.hurt reports for it.
     */
    private static ItemStack hitTool(ItemStack thrown, LivingEntity thrower) {
        ChakramEntity chakram = new ChakramEntity(AscEntities.CHAKRAM.get(), new ServerLevel(), thrower, thrown, 1, 0, false);
        return ToolCombat.hurt(new LivingEntity(), new DamageSource(chakram, thrower), false).tool();
    }

    @Test
    void playersThrownChakramHitsAsThatTool() {
        // The hit reports the very stack carried by the thrown chakram.
        ItemStack thrown = new ItemStack(CHAKRAM);
        assertSame(thrown, hitTool(thrown, new Player()));
    }

    @Test
    void otherHitsKeepTheStackTheyHad() {
        // A broken chakram, a chakram thrown by a non-player, and a pickaxe inside the entity all
        // give an empty tool.
        ItemStack broken = new ItemStack(CHAKRAM);
        broken.setDamageValue(100);
        assertTrue(hitTool(broken, new Player()).isEmpty());
        assertTrue(hitTool(new ItemStack(CHAKRAM), new LivingEntity()).isEmpty());
        assertTrue(hitTool(new ItemStack(ModItems.PICKAXE.get()), new Player()).isEmpty());

        // A hit whose source is the player itself, with the flag set to true, still reports the
        // stack in the player's main hand.
        ItemStack held = new ItemStack(ModItems.PICKAXE.get());
        Player player = holding(InteractionHand.MAIN_HAND, held);
        assertSame(held, ToolCombat.hurt(new LivingEntity(), new DamageSource(player, player), true).tool());
    }
}
