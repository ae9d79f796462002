// Stand-in for Minecraft's fluid block, whose states carry a LEVEL.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FlowingFluid;

public class LiquidBlock extends Block {

    public static final Property<Integer> LEVEL = new Property<>("level", 0);

    /**
     * The fluid is ignored, unlike Minecraft's liquid block, which keeps it.
     */
    public LiquidBlock(FlowingFluid fluid, BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LEVEL);
    }
}
