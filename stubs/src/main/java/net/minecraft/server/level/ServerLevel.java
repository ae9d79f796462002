// Stand-in for Minecraft's server level: the entities added and the sounds played.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {

    public final List<Entity> entities = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        // Drops volume, pitch and excluded entity; Minecraft broadcasts with all three.
        sounds.add(new PlayedSound(sound, source, x, y, z));
    }

    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z) {
    }
}
