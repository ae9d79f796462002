// Stand-in for Minecraft's fluid, with NeoForge's fluid type link.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.neoforged.neoforge.fluids.FluidType;

public abstract class Fluid {

    private final FluidState defaultState;

    protected Fluid() {
        StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>();
        createFluidStateDefinition(builder);
        this.defaultState = new FluidState(this, builder.values());
    }

    protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
    }

    /**
     * Fixed once from each property's default; Minecraft lets a fluid register a different default
     * state.
     */
    public final FluidState defaultFluidState() {
        return defaultState;
    }

    public abstract FluidType getFluidType();

    public abstract Item getBucket();

    public boolean isSame(Fluid fluid) {
        return fluid == this;
    }

    public abstract BlockState createLegacyBlock(FluidState state);

    public abstract boolean isSource(FluidState state);

    public abstract int getAmount(FluidState state);
}
