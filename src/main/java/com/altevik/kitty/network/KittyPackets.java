/*
 * Builds one Forge SimpleChannel named kitty:main and registers four server-to-client message
 * types on it, each with an encoder, a decoder and a main-thread consumer. register is called with
 * the common setup event; sendTo then routes any message to a single ServerPlayer.
 */
package com.altevik.kitty.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

/** Network registration and a single place to send packets. */
public final class KittyPackets {
    private static final int PROTOCOL = 1;
    /**
     * Both acceptance checks return true for any value, so the protocol number never rejects a
     * connection.
     */
    public static final SimpleChannel CHANNEL = ChannelBuilder
        .named(ResourceLocation.fromNamespaceAndPath("kitty", "main"))
        .networkProtocolVersion(PROTOCOL)
        .clientAcceptedVersions((status, ver) -> true)
        .serverAcceptedVersions((status, ver) -> true)
        .simpleChannel();

    /** Register all packet types on the common setup pass. */
    public static void register(FMLCommonSetupEvent event) {
        // Discriminators 0 to 3 identify each type on the wire, so client and server must agree on
        // which id maps to which class.
        CHANNEL.messageBuilder(SyncSanityPacket.class, 0)
            .encoder(SyncSanityPacket::encode).decoder(SyncSanityPacket::decode)
            .consumerMainThread(SyncSanityPacket::handle).add();
        CHANNEL.messageBuilder(ScreenShakePacket.class, 1)
            .encoder(ScreenShakePacket::encode).decoder(ScreenShakePacket::decode)
            .consumerMainThread(ScreenShakePacket::handle).add();
        CHANNEL.messageBuilder(JumpscarePacket.class, 2)
            .encoder(JumpscarePacket::encode).decoder(JumpscarePacket::decode)
            .consumerMainThread(JumpscarePacket::handle).add();
        CHANNEL.messageBuilder(WhisperPacket.class, 3)
            .encoder(WhisperPacket::encode).decoder(WhisperPacket::decode)
            .consumerMainThread(WhisperPacket::handle).add();
    }

    /** Send a message to one player. */
    public static <T> void sendTo(ServerPlayer player, T message) {
        // The PLAYER target delivers only to the given player's connection.
        CHANNEL.send(message, PacketDistributor.PLAYER.with(player));
    }

    private KittyPackets() {}
}
