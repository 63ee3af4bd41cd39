// Stand-in for Minecraft's DataFixTypes (the host is not available here): no data fixing is done, so no fix types are listed.
package net.minecraft.util.datafix;

public enum DataFixTypes {
}
