// Stand-in for Minecraft's EntitySelector (the host is not available here): a parsed player name or @s, resolved against the source's server.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class EntitySelector {
    public static final SimpleCommandExceptionType NO_PLAYERS_FOUND = new SimpleCommandExceptionType(
            Component.translatableWithFallback("argument.entity.notfound.player", "No player was found"));
    private final String playerName; // null for @s

    /** Stand-in: a selector for the player with that name, or for the source itself (@s) when the name is null. */
    public EntitySelector(String playerName) { this.playerName = playerName; }


    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = playerName == null
                ? (source.getEntity() instanceof ServerPlayer p ? p : null)
                : source.getServer().getPlayerList().getPlayerByName(playerName);
        if (player == null) throw NO_PLAYERS_FOUND.create();
        return player;
    }
    @Override public String toString() { return playerName == null ? "@s" : playerName; }
}
