// Stand-in for Minecraft's DataComponentType (the host is not available here): the key of one item data component, compared by identity.
package net.minecraft.core.component;

/**
 * This stub carries no codecs, unlike Minecraft's, which has persistent and network codecs.
 */
public interface DataComponentType<T> {
}
