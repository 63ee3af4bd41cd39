// Stand-in for Minecraft's StringRepresentable (the host is not available here): a value with a lowercase serialized name.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
