// Stand-in for Minecraft's PacketListener (the host is not available here): the side that handles packets.
package net.minecraft.network;

public interface PacketListener {
}
