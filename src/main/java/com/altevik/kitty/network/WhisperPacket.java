/*
 * Carries one line of text, capped at 256 characters on both write and read, which the client
 * passes to ClientEvents.whisper on its main thread.
 */
package com.altevik.kitty.network;

import com.altevik.kitty.client.ClientEvents;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

/** server -> client: a whispered line of text. */
public record WhisperPacket(String text) {
    public static void encode(WhisperPacket p, FriendlyByteBuf b) { b.writeUtf(p.text, 256); }
    public static WhisperPacket decode(FriendlyByteBuf b) { return new WhisperPacket(b.readUtf(256)); }
    /**
     * The packet is marked handled right after queuing; the whisper itself runs later on the main
     * thread.
     */
    public static void handle(WhisperPacket p, CustomPayloadEvent.Context ctx) {
        ctx.enqueueWork(() -> ClientEvents.whisper(p.text));
        ctx.setPacketHandled(true);
    }
}
