/*
 * Sends a float intensity and a varint duration to the client, which passes them to
 * ClientEvents.shake on the main thread.
 */
package com.altevik.kitty.network;

import com.altevik.kitty.client.ClientEvents;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

/** server -> client: shake the screen. */
public record ScreenShakePacket(float intensity, int duration) {
    public static void encode(ScreenShakePacket p, FriendlyByteBuf b) {
        // The float-then-varint order matches decode's read order.
        b.writeFloat(p.intensity);
        b.writeVarInt(p.duration);
    }

    public static ScreenShakePacket decode(FriendlyByteBuf b) {
        return new ScreenShakePacket(b.readFloat(), b.readVarInt());
    }

    public static void handle(ScreenShakePacket p, CustomPayloadEvent.Context ctx) {
        ctx.enqueueWork(() -> ClientEvents.shake(p.intensity, p.duration));
        ctx.setPacketHandled(true);
    }
}
