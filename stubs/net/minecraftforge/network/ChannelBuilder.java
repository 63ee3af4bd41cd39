// Stand-in for Forge's ChannelBuilder (the host is not available here): builds a SimpleChannel from its name, protocol version and version tests.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;

public class ChannelBuilder {
    private final ResourceLocation name;
    private int networkProtocolVersion;
    private Channel.VersionTest clientAcceptedVersions;
    private Channel.VersionTest serverAcceptedVersions;

    private ChannelBuilder(ResourceLocation name) { this.name = name; }

    public static ChannelBuilder named(ResourceLocation name) { return new ChannelBuilder(name); }

    public ChannelBuilder networkProtocolVersion(int version) {
        this.networkProtocolVersion = version;
        return this;
    }

    public ChannelBuilder clientAcceptedVersions(Channel.VersionTest test) {
        this.clientAcceptedVersions = test;
        return this;
    }

    public ChannelBuilder serverAcceptedVersions(Channel.VersionTest test) {
        this.serverAcceptedVersions = test;
        return this;
    }

    public SimpleChannel simpleChannel() {
        Channel.VersionTest exact = Channel.VersionTest.exact(networkProtocolVersion);
        return new SimpleChannel(name, networkProtocolVersion,
            clientAcceptedVersions != null ? clientAcceptedVersions : exact, serverAcceptedVersions != null ? serverAcceptedVersions : exact);
    }
}
