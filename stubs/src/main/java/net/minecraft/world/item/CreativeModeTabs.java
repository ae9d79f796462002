// Stand-in for Minecraft's creative tab keys.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {

    private static final ResourceKey<Registry<CreativeModeTab>> TABS =
            ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("creative_mode_tab"));

    /**
     * Only three of Minecraft's creative tab keys are defined, under Minecraft's own names.
     */
    public static final ResourceKey<CreativeModeTab> COMBAT = ResourceKey.create(TABS, Identifier.withDefaultNamespace("combat"));
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = ResourceKey.create(TABS, Identifier.withDefaultNamespace("ingredients"));
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = ResourceKey.create(TABS, Identifier.withDefaultNamespace("tools_and_utilities"));

    private CreativeModeTabs() {
    }
}
