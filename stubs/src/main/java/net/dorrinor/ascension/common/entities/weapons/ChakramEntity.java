// Stand-in for Ascension's thrown chakram: its owner, stack, return slot and launch velocity.
package net.dorrinor.ascension.common.entities.weapons;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class ChakramEntity extends Entity {

    private final LivingEntity owner;
    private final ItemStack stack;
    private final int returnSlot;
    private final Vector3f deltaMovement = new Vector3f();

    public ChakramEntity(EntityType<? extends ChakramEntity> type, Level level, LivingEntity owner, ItemStack stack,
                         float damageMultiplier, int returnSlot, boolean returning) {
        this.owner = owner;
        this.stack = stack;
        this.returnSlot = returnSlot;
    }

    public LivingEntity getOwner() {
        return owner;
    }

    public ItemStack getItem() {
        return stack;
    }

    public int getReturnSlot() {
        return returnSlot;
    }

    public Vector3f getDeltaMovement() {
        return deltaMovement;
    }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(yRot);
        deltaMovement.set(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(Math.toRadians(xRot + roll)), Math.cos(yaw) * Math.cos(pitch))
                .normalize().mul(velocity);
    }
}
