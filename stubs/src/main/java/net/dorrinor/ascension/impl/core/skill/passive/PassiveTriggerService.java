// Stand-in for Ascension's passive skill trigger: pays the summed qi cost from the player's qi.
package net.dorrinor.ascension.impl.core.skill.passive;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.dorrinor.ascension.api.ascension.core.skill.castable.ActiveSkillCostDefinition;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

public final class PassiveTriggerService {

    public static final Map<UUID, Float> QI = new HashMap<>();

    private PassiveTriggerService() {
    }

    public static boolean run(Player player, Object target, Identifier skill, List<?> conditions,
                              List<ActiveSkillCostDefinition> costs, List<?> effects, Map<?, ?> context) {
        float cost = 0;
        for (ActiveSkillCostDefinition definition : costs) {
            cost += definition.qi();
        }
        float qi = QI.getOrDefault(player.getUUID(), 0F);
        if (qi < cost) {
            return false;
        }
        QI.put(player.getUUID(), qi - cost);
        return true;
    }
}
