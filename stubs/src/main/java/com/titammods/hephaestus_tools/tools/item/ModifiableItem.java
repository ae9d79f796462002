// Stand-in for Hephaestus' tool item: ticks the tool's effects while it is held.
package com.titammods.hephaestus_tools.tools.item;

import com.titammods.hephaestus_tools.effect.ActiveEffect;
import com.titammods.hephaestus_tools.effect.EffectContext;
import com.titammods.hephaestus_tools.effect.ToolEffects;
import com.titammods.hephaestus_tools.tools.nbt.ToolStack;

import java.util.Set;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ModifiableItem extends Item {

    protected ModifiableItem(Properties properties) {
        super(properties);
    }

    public abstract Set<ToolCategory> categories();

    public abstract float getAttackDamageBonus();

    public abstract float getBaseAttackSpeed();

    public void inventoryTick(ItemStack stack, Level level, LivingEntity holder, EquipmentSlot slot) {
        for (ActiveEffect active : ToolEffects.collect(stack)) {
            if (ToolStack.isUsable(stack) || active.effect().ticksWhileBroken()) {
                active.effect().inventoryTick(new EffectContext(level, holder, slot, stack), active.level());
            }
        }
    }
}
