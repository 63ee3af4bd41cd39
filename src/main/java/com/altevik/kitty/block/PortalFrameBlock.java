package com.altevik.kitty.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Portal frame block. On its own it does nothing.
 */
public class PortalFrameBlock extends Block {

    /**
     * Adds no behaviour over a plain Block.
     */
    public PortalFrameBlock(BlockBehaviour.Properties p) { super(p); }
}
