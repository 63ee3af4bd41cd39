// Stand-in for Minecraft's ClientboundSetTimePacket (the host is not available here): keeps the game time and day time (negative day time: clock stopped, as the host sends it).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ClientboundSetTimePacket implements Packet<ClientGamePacketListener> {
    private final long gameTime;
    private final long dayTime;

    public ClientboundSetTimePacket(long gameTime, long dayTime, boolean doDaylightCycle) {
        this.gameTime = gameTime;
        this.dayTime = doDaylightCycle ? dayTime : dayTime == 0 ? -1L : -dayTime;
    }

    @Override public String toString() {
        return "time gameTime=" + gameTime + " dayTime=" + Math.abs(dayTime) + (dayTime < 0 ? " (clock stopped)" : "");
    }
}
