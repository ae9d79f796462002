// Stand-in for Minecraft's spreading fluid: source and flowing forms, LEVEL and FALLING.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class FlowingFluid extends Fluid {

    public static final Property<Boolean> FALLING = new Property<>("falling", false);
    /**
     * A plain property with a default, lacking the 1 to 8 range of Minecraft's integer property.
     */
    public static final Property<Integer> LEVEL = new Property<>("level", 8);

    public abstract Fluid getFlowing();

    public abstract Fluid getSource();

    @Override
    protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
        builder.add(FALLING);
    }

    public static int getLegacyLevel(FluidState state) {
        if (state.isSource()) {
            return 0;
        }
        return 8 - Math.min(state.getAmount(), 8) + (state.getValue(FALLING) ? 8 : 0);
    }
}
