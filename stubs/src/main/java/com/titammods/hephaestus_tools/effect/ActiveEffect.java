// Stand-in for Hephaestus' tool effect at the level a tool holds it.
package com.titammods.hephaestus_tools.effect;

public record ActiveEffect(ToolEffect effect, int level) {
}
