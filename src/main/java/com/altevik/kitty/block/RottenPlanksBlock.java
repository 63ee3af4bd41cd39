/*
 * Plain block with no behaviour beyond Block, shaped only by its properties.
 */
package com.altevik.kitty.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class RottenPlanksBlock extends Block {
    public RottenPlanksBlock(BlockBehaviour.Properties p) { super(p); }
}
