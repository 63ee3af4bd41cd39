// Stand-in for Minecraft's ClientboundSetTitleTextPacket (the host is not available here): keeps the title text.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public record ClientboundSetTitleTextPacket(Component text) implements Packet<ClientGamePacketListener> {
    @Override public String toString() { return "title \"" + text.getString() + "\""; }
}
