// Stand-in for Ascension's sound events.
package net.dorrinor.ascension.common.sounds;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public final class AscSounds {

    private static final SoundEvent CHAKRAM_THROW_SOUND =
            new SoundEvent(Identifier.fromNamespaceAndPath("ascension", "chakram_throw"));
    public static final Supplier<SoundEvent> CHAKRAM_THROW = () -> CHAKRAM_THROW_SOUND;

    private AscSounds() {
    }
}
