/*
 * Carries a jumpscare's kind, duration, two text lines, palette and intensity, and on arrival
 * queues ClientEvents.jumpscare on the client's main thread.
 */
package com.altevik.kitty.network;

import com.altevik.kitty.client.ClientEvents;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

/** server -> client: trigger a jumpscare, optionally with headline and subline text. */
public record JumpscarePacket(int kind, int duration, String headline, String subline, int palette, int intensity) {
    /**
     * Short form with empty texts, palette 0 and intensity 1.
     */
    public JumpscarePacket(int kind, int duration) { this(kind, duration, "", "", 0, 1); }

    public static void encode(JumpscarePacket p, FriendlyByteBuf b) {
        b.writeVarInt(p.kind); b.writeVarInt(p.duration);
        // The write order must match decode's read order; both strings are capped at 128
        // characters on each end.
        b.writeUtf(p.headline, 128); b.writeUtf(p.subline, 128);
        b.writeVarInt(p.palette); b.writeVarInt(p.intensity);
    }

    public static JumpscarePacket decode(FriendlyByteBuf b) {
        return new JumpscarePacket(b.readVarInt(), b.readVarInt(), b.readUtf(128), b.readUtf(128), b.readVarInt(), b.readVarInt());
    }

    public static void handle(JumpscarePacket p, CustomPayloadEvent.Context ctx) {
        ctx.enqueueWork(() -> ClientEvents.jumpscare(p.kind, p.duration, p.headline, p.subline, p.palette, p.intensity));
        ctx.setPacketHandled(true);
    }
}
