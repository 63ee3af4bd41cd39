// Stand-in for Minecraft's RedstoneTorchBlock (the host is not available here): a redstone torch (no redstone signal here).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class RedstoneTorchBlock extends Block {
    /**
     * No LIT state here; Minecraft's redstone torch has one.
     */
    public RedstoneTorchBlock(BlockBehaviour.Properties properties) { super(properties); }
}
