// Stand-in for Hephaestus' value that grows with the effect level: a number, or {"flat", "each_level"}.
package com.titammods.hephaestus_tools.effect;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

public record LevelValue(float flat, float eachLevel) {

    public static final Codec<LevelValue> CODEC = json -> {
        if (json.isJsonPrimitive()) {
            return of(json.getAsFloat());
        }
        JsonObject object = json.getAsJsonObject();
        return new LevelValue(Codec.FLOAT.optionalFieldOf("flat", 0F).decode(object),
                Codec.FLOAT.optionalFieldOf("each_level", 0F).decode(object));
    };

    public static LevelValue of(float value) {
        return new LevelValue(value, 0);
    }

    public float get(int level) {
        return flat + eachLevel * level;
    }
}
