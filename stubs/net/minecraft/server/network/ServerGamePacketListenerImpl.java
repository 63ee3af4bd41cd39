// Stand-in for Minecraft's ServerGamePacketListenerImpl (the host is not available here): a player's connection; what is sent is kept on the player ("packet").
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    private final MinecraftServer server;

    /** The real constructor also takes the network Connection and a cookie; there are no sockets here. */
    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    /** Declared in ServerCommonPacketListenerImpl in the host. */
    public void send(Packet<?> packet) { player.receive("packet", packet); }
}
