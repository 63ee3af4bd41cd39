/*
 * Serialises sanity, max, broken and days in a fixed order; on receipt it copies them into
 * ClientSanityState's static fields.
 */
package com.altevik.kitty.network;

import com.altevik.kitty.sanity.ClientSanityState;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

/** server -> client: push the player's current sanity state. */
public record SyncSanityPacket(int sanity, int max, boolean broken, int days) {
    public static void encode(SyncSanityPacket p, FriendlyByteBuf b) {
        b.writeVarInt(p.sanity);
        b.writeVarInt(p.max);
        b.writeBoolean(p.broken);
        b.writeVarInt(p.days);
    }

    public static SyncSanityPacket decode(FriendlyByteBuf b) {
        return new SyncSanityPacket(b.readVarInt(), b.readVarInt(), b.readBoolean(), b.readVarInt());
    }

    public static void handle(SyncSanityPacket p, CustomPayloadEvent.Context ctx) {
        // All four fields are set in one queued task, so the main thread sees them change together
        // rather than one by one.
        ctx.enqueueWork(() -> {
            ClientSanityState.sanity = p.sanity;
            ClientSanityState.max = p.max;
            ClientSanityState.broken = p.broken;
            ClientSanityState.days = p.days;
        });
        ctx.setPacketHandled(true);
    }
}
