/*
 * Throws the held tool as a ChakramEntity on the server side, after spending one point of
 * durability and starting a use cooldown, then counts the use. The other overrides return fixed
 * values: no tool categories, a 1.5 attack damage bonus and a 1.6 base attack speed.
 */
package net.dorrinor.ascension_hephaestus.tools;

import com.titammods.hephaestus_tools.tools.item.ModifiableItem;
import com.titammods.hephaestus_tools.tools.item.ToolCategory;
import com.titammods.hephaestus_tools.tools.nbt.ToolStack;

import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.dorrinor.ascension.common.entities.AscEntities;
import net.dorrinor.ascension.common.entities.weapons.ChakramEntity;
import net.dorrinor.ascension.common.sounds.AscSounds;

/**
 * Throwable ring tool built from two small blades.
 */
public class ChakramToolItem extends ModifiableItem {
    /**
     * Scaled by 1.8 at launch, so the projectile leaves at 3.6 velocity.
     */
    private static final float THROW_SPEED = 2.0F;

    public ChakramToolItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public Set<ToolCategory> categories() {
        // Returns an empty set, so the item reports no tool category.
        return Set.of();
    }

    @Override
    public float getAttackDamageBonus() {
        return 1.5F;
    }

    @Override
    public float getBaseAttackSpeed() {
        return 1.6F;
    }

    /** Releases the held Chakram as a thrown projectile instead of swinging it. */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // An unusable stack fails before any cooldown, durability cost or throw.
        if (!ToolStack.isUsable(stack)) return InteractionResult.FAIL;
        // Applied on both client and server, ahead of the server-only branch, for 10 ticks.
        player.getCooldowns().addCooldown(stack, 10);
        if (level instanceof ServerLevel serverLevel) {
            // Off-hand throws pass -1 instead of a hotbar slot index.
            int returnSlot = hand == InteractionHand.MAIN_HAND ? player.getInventory().getSelectedSlot() : -1;
            if (!player.hasInfiniteMaterials()) {
                // Damage is applied before the split, so the thrown copy carries the reduced
                // durability.
                stack.hurtAndBreak(1, player, hand.asEquipmentSlot());
            }
            // Removes one item from the held stack; for a single tool the hand is left empty.
            ItemStack thrown = stack.split(1);
            ChakramEntity chakram = new ChakramEntity(AscEntities.CHAKRAM.get(), serverLevel,
                    player, thrown, 1.0F, returnSlot, false);
            chakram.shootFromRotation(player, player.getXRot(), player.getYRot(),
                    0.0F, THROW_SPEED * 1.8F, 0.2F);
            serverLevel.addFreshEntity(chakram);
            serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                    AscSounds.CHAKRAM_THROW.get(), SoundSource.PLAYERS, 1.1F, 1.15F);
        }
        player.awardStat(Stats.ITEM_USED.get(this));
        return InteractionResult.SUCCESS;
    }
}
