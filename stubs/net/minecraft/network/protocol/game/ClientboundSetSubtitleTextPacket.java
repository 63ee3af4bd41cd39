// Stand-in for Minecraft's ClientboundSetSubtitleTextPacket (the host is not available here): keeps the subtitle text.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public record ClientboundSetSubtitleTextPacket(Component text) implements Packet<ClientGamePacketListener> {
    @Override public String toString() { return "subtitle \"" + text.getString() + "\""; }
}
