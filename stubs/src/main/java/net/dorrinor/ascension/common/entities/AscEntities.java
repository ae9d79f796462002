// Stand-in for Ascension's entity types.
package net.dorrinor.ascension.common.entities;

import java.util.function.Supplier;

import net.dorrinor.ascension.common.entities.weapons.ChakramEntity;
import net.minecraft.world.entity.EntityType;

public final class AscEntities {

    private static final EntityType<ChakramEntity> CHAKRAM_TYPE = new EntityType<>();
    public static final Supplier<EntityType<ChakramEntity>> CHAKRAM = () -> CHAKRAM_TYPE;

    private AscEntities() {
    }
}
