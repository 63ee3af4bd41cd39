// Stand-in for Forge's ServerLifecycleHooks (the host is not available here): remembers the running server.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    /**
     * Never reset to null here, unlike Forge, which clears it when the server stops.
     */
    private static volatile MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() { return currentServer; }

    /** Called by MinecraftServer.start(). */
    public static void handleServerAboutToStart(MinecraftServer server) { currentServer = server; }
}
