// Stand-in for Minecraft's ItemLore (the host is not available here): the lore lines of a stack.
package net.minecraft.world.item.component;

import java.util.List;
import net.minecraft.network.chat.Component;

public record ItemLore(List<Component> lines) {
    /**
     * Unlike Minecraft, the lines are not given the lore style.
     */
    public ItemLore { lines = List.copyOf(lines); }
}
