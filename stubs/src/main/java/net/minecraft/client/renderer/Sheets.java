// Stand-in for Minecraft's atlas sheets.
package net.minecraft.client.renderer;

public final class Sheets {

    /**
     * Named only, with no atlas texture.
     */
    private static final RenderType CUTOUT_ITEM_SHEET = new RenderType("cutout_item_sheet");

    private Sheets() {
    }

    public static RenderType cutoutItemSheet() {
        return CUTOUT_ITEM_SHEET;
    }
}
