// Stand-in for Forge's SimpleChannel (the host is not available here): mod messages by discriminator; send() encodes to bytes, the player keeps the message, and on the client it is decoded and handled.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class SimpleChannel extends Channel<Object> {
    private final Map<Integer, MessageBuilder<?>> byId = new HashMap<>();
    private final Map<Class<?>, MessageBuilder<?>> byType = new HashMap<>();

    SimpleChannel(ResourceLocation name, int protocolVersion, VersionTest clientAcceptedVersions, VersionTest serverAcceptedVersions) {
        super(name, protocolVersion, clientAcceptedVersions, serverAcceptedVersions);
    }

    public <MSG> MessageBuilder<MSG> messageBuilder(Class<MSG> type, int id) { return new MessageBuilder<>(this, type, id); }

    /** Encodes the message (VarInt discriminator first); each target player receives it ("mod"); the local client decodes and handles it. */
    @SuppressWarnings("unchecked")
    public void send(Object msg, PacketDistributor.PacketTarget target) {
        MessageBuilder<Object> builder = (MessageBuilder<Object>) byType.get(msg.getClass());
        if (builder == null) throw new IllegalArgumentException("Unknown message type " + msg.getClass().getName() + " on channel " + getName());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeVarInt(builder.id);
        if (builder.encoder != null) builder.encoder.accept(msg, buf);
        byte[] bytes = buf.toByteArray();
        for (ServerPlayer player : target.getPlayers()) {
            // No bytes cross a network: the player only records the message object, and only the
            // local client's player gets the encoded bytes decoded, unlike Forge, which sends the
            // packet over each player's connection.
            player.receive("mod", msg);
            if (FMLEnvironment.dist == Dist.CLIENT && player == Minecraft.getInstance().player) receiveOnClient(bytes);
        }
    }

    @SuppressWarnings("unchecked")
    private void receiveOnClient(byte[] bytes) {
        FriendlyByteBuf buf = new FriendlyByteBuf(bytes);
        MessageBuilder<Object> builder = (MessageBuilder<Object>) byId.get(buf.readVarInt());
        if (builder == null || builder.decoder == null || builder.consumer == null) return;
        Object decoded = builder.decoder.apply(buf);
        // The handler runs at once on the sending thread, unlike Forge's consumerMainThread, which
        // queues it on the main thread and marks the packet handled.
        builder.consumer.accept(decoded, new CustomPayloadEvent.Context(Minecraft.getInstance()));
    }

    public static class MessageBuilder<MSG> {
        private final SimpleChannel channel;
        private final Class<MSG> type;
        private final int id;
        private BiConsumer<MSG, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, MSG> decoder;
        private BiConsumer<MSG, CustomPayloadEvent.Context> consumer;

        private MessageBuilder(SimpleChannel channel, Class<MSG> type, int id) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<MSG> encoder(BiConsumer<MSG, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<MSG> decoder(Function<FriendlyByteBuf, MSG> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<MSG> consumerMainThread(BiConsumer<MSG, CustomPayloadEvent.Context> consumer) {
            this.consumer = consumer;
            return this;
        }

        public SimpleChannel add() {
            if (channel.byId.containsKey(id)) throw new IllegalArgumentException("Duplicate discriminator " + id + " on channel " + channel.getName());
            channel.byId.put(id, this);
            channel.byType.put(type, this);
            return channel;
        }
    }
}
