// Stand-in for Minecraft's living entity: what it holds and whether it is using an item.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity {

    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private boolean usingItem;

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    /**
     * Ignores the hand; Minecraft starts only if that hand's stack is non-empty.
     */
    public void startUsingItem(InteractionHand hand) {
        usingItem = true;
    }

    public boolean isUsingItem() {
        return usingItem;
    }
}
