// Stand-in for Forge's Channel (the host is not available here): a named mod channel with its protocol version and version tests.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;

public abstract class Channel<MSG> {
    private final ResourceLocation name;
    private final int protocolVersion;
    private final VersionTest clientAcceptedVersions;
    private final VersionTest serverAcceptedVersions;

    protected Channel(ResourceLocation name, int protocolVersion, VersionTest clientAcceptedVersions, VersionTest serverAcceptedVersions) {
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public ResourceLocation getName() { return name; }

    @FunctionalInterface
    public interface VersionTest {
        enum Status { MISSING, VANILLA, PRESENT }

        boolean accepts(Status status, int version);

        static VersionTest exact(int version) { return (status, v) -> status == Status.PRESENT && v == version; }
    }
}
