// Stand-in for Minecraft's BlockItem (the host is not available here): the item form of a block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/**
 * Unlike Minecraft, useOn is inherited, so using it on a block places nothing.
 */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    @Override public String getDescriptionId() { return block.getDescriptionId(); }
}
