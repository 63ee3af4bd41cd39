// Stand-in for Minecraft's LeavesBlock (the host is not available here): leaves (no decay here); heightmaps without leaves skip them.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class LeavesBlock extends Block {
    public LeavesBlock(BlockBehaviour.Properties properties) { super(properties); }
}
