// Stand-in for Minecraft's CommandSource (the host is not available here): who receives a command's feedback (a player, the console).
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    void sendSystemMessage(Component message);
    boolean acceptsSuccess();
    boolean acceptsFailure();
}
