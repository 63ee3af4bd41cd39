// Stand-in for Minecraft's Packet (the host is not available here): a message to a connection; packets keep their fields and print readably.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
}
