// Stand-in for Hephaestus' effect registries.
package com.titammods.hephaestus_tools.effect;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class EffectRegistries {

    public static final ResourceKey<Registry<MapCodec<? extends ToolEffect>>> EFFECT_TYPE_KEY =
            ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("hephaestus_tools", "effect_type"));

    private EffectRegistries() {
    }
}
