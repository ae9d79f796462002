// Stand-in for Minecraft's player inventory: the selected hotbar slot.
package net.minecraft.world.entity.player;

public final class Inventory {

    private int selected;

    public int getSelectedSlot() {
        return selected;
    }

    public void setSelectedSlot(int selected) {
        this.selected = selected;
    }
}
