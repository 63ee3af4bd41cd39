// Stand-in for Forge's PacketDistributor (the host is not available here): chooses which players a mod packet goes to.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> List.of(player));

    private final Function<T, List<ServerPlayer>> targets;

    private PacketDistributor(Function<T, List<ServerPlayer>> targets) { this.targets = targets; }

    public PacketTarget with(T input) { return new PacketTarget(targets.apply(input)); }

    /** The chosen receivers. */
    public static class PacketTarget {
        private final List<ServerPlayer> players;

        PacketTarget(List<ServerPlayer> players) { this.players = List.copyOf(players); }

        /** Stand-in reader of the receiving players. */
        public List<ServerPlayer> getPlayers() { return players; }
    }
}
