// Stand-in for Minecraft's player: inventory, cooldowns, abilities and stats.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.stats.Stat;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;

public class Player extends LivingEntity {

    public final Map<Stat<?>, Integer> stats = new HashMap<>();
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Abilities abilities = new Abilities();

    public Inventory getInventory() {
        return inventory;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public boolean hasInfiniteMaterials() {
        return abilities.instabuild;
    }

    /**
     * Counts one per call in stats; Minecraft's base Player keeps no count and leaves that to its
     * server subclass.
     */
    public void awardStat(Stat<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }
}
