/*
 * A lava fluid for tests whose type is a plain FluidType built here. Tests can use it to check
 * that the mod's tinting and isSame reject a fluid that is not one of the mod's molten fluids.
 */
package net.dorrinor.ascension_hephaestus;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.LavaFluid;
import net.neoforged.neoforge.fluids.FluidType;

/** A lava source of a plain, not molten, fluid type: the fluid the mod's own fluids must not match. */
public final class PlainLava extends LavaFluid {

    /**
     * Each instance builds its own FluidType, so two PlainLava objects never share a type.
     */
    private final FluidType type = new FluidType(FluidType.Properties.create().temperature(1300));

    @Override
    public FluidType getFluidType() {
        return type;
    }

    /**
     * Both getFlowing and getSource return this, so the fluid acts as its own source and its own
     * flowing form.
     */
    @Override
    public Fluid getFlowing() {
        return this;
    }

    @Override
    public Fluid getSource() {
        return this;
    }

    @Override
    public Item getBucket() {
        return Items.BUCKET;
    }

    /**
     * No block state is ever built from this fluid, so any attempt to place it as a block throws.
     */
    @Override
    public BlockState createLegacyBlock(FluidState state) {
        throw new UnsupportedOperationException();
    }

    /**
     * Every state counts as a source and reports amount 8, the full amount of a source fluid.
     */
    @Override
    public boolean isSource(FluidState state) {
        return true;
    }

    @Override
    public int getAmount(FluidState state) {
        return 8;
    }
}
