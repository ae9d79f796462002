// Stand-in for NeoForge's fluid type; of its properties only the temperature is kept.
package net.neoforged.neoforge.fluids;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.pathfinder.PathType;

public class FluidType {

    private final int temperature;

    public FluidType(Properties properties) {
        this.temperature = properties.temperature;
    }

    public int getTemperature() {
        return temperature;
    }

    public static final class Properties {

        private int temperature = 300;

        public static Properties create() {
            return new Properties();
        }

        public Properties temperature(int temperature) {
            this.temperature = temperature;
            return this;
        }

        /**
         * Each setter below except temperature ignores its argument in this stub, while NeoForge's
         * Properties stores every value for the matching FluidType getter.
         */
        public Properties density(int density) {
            return this;
        }

        public Properties viscosity(int viscosity) {
            return this;
        }

        public Properties lightLevel(int lightLevel) {
            return this;
        }

        public Properties fallDistanceModifier(float modifier) {
            return this;
        }

        public Properties canExtinguish(boolean canExtinguish) {
            return this;
        }

        public Properties canConvertToSource(boolean canConvertToSource) {
            return this;
        }

        public Properties supportsBoating(boolean supportsBoating) {
            return this;
        }

        public Properties motionScale(double motionScale) {
            return this;
        }

        public Properties canSwim(boolean canSwim) {
            return this;
        }

        public Properties canDrown(boolean canDrown) {
            return this;
        }

        public Properties pathType(PathType pathType) {
            return this;
        }

        public Properties adjacentPathType(PathType pathType) {
            return this;
        }

        public Properties sound(String action, SoundEvent sound) {
            return this;
        }
    }
}
