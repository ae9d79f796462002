// Stand-in for Minecraft's block state.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState extends StateHolder<Block, BlockState> {

    /**
     * Takes a plain map; Minecraft's constructor also takes the state codec.
     */
    public BlockState(Block owner, Map<Property<?>, Object> values) {
        super(owner, values);
    }

    @Override
    protected BlockState create(Block owner, Map<Property<?>, Object> values) {
        return new BlockState(owner, values);
    }

    public Block getBlock() {
        return owner;
    }
}
