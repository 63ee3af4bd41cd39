// Stand-in for Minecraft's ClientboundSetTitlesAnimationPacket (the host is not available here): keeps the title fade-in, stay and fade-out ticks.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ClientboundSetTitlesAnimationPacket implements Packet<ClientGamePacketListener> {
    private final int fadeIn, stay, fadeOut;

    public ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) { this.fadeIn = fadeIn; this.stay = stay; this.fadeOut = fadeOut; }

    @Override public String toString() { return "title times fadeIn=" + fadeIn + " stay=" + stay + " fadeOut=" + fadeOut; }
}
