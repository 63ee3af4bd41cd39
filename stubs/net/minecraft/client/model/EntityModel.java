// Stand-in for Minecraft's EntityModel (the host is not available here): base of entity models; draws nothing.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    protected EntityModel() {}
}
