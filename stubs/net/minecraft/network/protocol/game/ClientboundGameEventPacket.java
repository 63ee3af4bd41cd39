// Stand-in for Minecraft's ClientboundGameEventPacket (the host is not available here): keeps the game event (rain, thunder, effects...) and its value.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * Only six event types are defined, and there are no getEvent or getParam getters nor wire
 * encoding as in Minecraft.
 */
public class ClientboundGameEventPacket implements Packet<ClientGamePacketListener> {
    public static final Type START_RAINING = new Type(1, "START_RAINING");
    public static final Type STOP_RAINING = new Type(2, "STOP_RAINING");
    public static final Type RAIN_LEVEL_CHANGE = new Type(7, "RAIN_LEVEL_CHANGE");
    public static final Type THUNDER_LEVEL_CHANGE = new Type(8, "THUNDER_LEVEL_CHANGE");
    public static final Type PUFFER_FISH_STING = new Type(9, "PUFFER_FISH_STING");
    public static final Type GUARDIAN_ELDER_EFFECT = new Type(10, "GUARDIAN_ELDER_EFFECT");
    private final Type event;
    private final float param;

    public ClientboundGameEventPacket(Type event, float param) { this.event = event; this.param = param; }

    @Override public String toString() { return "game event " + event + " " + param; }

    public static class Type {
        private final int id;
        private final String name; // stand-in: for printing

        public Type(int id, String name) { this.id = id; this.name = name; }

        @Override public String toString() { return name; }
    }
}
