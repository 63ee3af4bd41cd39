// Stand-in for Minecraft's ItemSupplier (the host is not available here): an entity drawn as an item.
package net.minecraft.world.entity.projectile;

public interface ItemSupplier {
}
