// Stand-in for Minecraft's block behaviour; its properties are accepted as given.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.PushReaction;

public final class BlockBehaviour {

    private BlockBehaviour() {
    }

    /**
     * Each setter here ignores its argument and returns the same object, whereas Minecraft's
     * properties record the setting.
     */
    public static final class Properties {

        public static Properties of() {
            return new Properties();
        }

        public Properties noCollision() {
            return this;
        }

        public Properties replaceable() {
            return this;
        }

        public Properties randomTicks() {
            return this;
        }

        public Properties strength(float strength) {
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightLevel) {
            return this;
        }

        public Properties pushReaction(PushReaction reaction) {
            return this;
        }

        public Properties noLootTable() {
            return this;
        }

        public Properties liquid() {
            return this;
        }

        public Properties sound(SoundType sound) {
            return this;
        }
    }
}
