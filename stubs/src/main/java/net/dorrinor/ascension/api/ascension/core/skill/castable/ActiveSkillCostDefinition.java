// Stand-in for Ascension's skill cost: an amount of qi, as {"qi": amount}.
package net.dorrinor.ascension.api.ascension.core.skill.castable;

import com.mojang.serialization.Codec;

import java.util.List;

public record ActiveSkillCostDefinition(float qi) {

    public static final Codec<ActiveSkillCostDefinition> CODEC =
            json -> new ActiveSkillCostDefinition(Codec.FLOAT.fieldOf("qi").decode(json.getAsJsonObject()));
    public static final Codec<List<ActiveSkillCostDefinition>> LIST_CODEC = CODEC.listOf();
}
