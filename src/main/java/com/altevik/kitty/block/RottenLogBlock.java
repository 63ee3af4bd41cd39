/*
 * Log-shaped block whose axis follows placement, adding nothing beyond RotatedPillarBlock.
 */
package com.altevik.kitty.block;

import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class RottenLogBlock extends RotatedPillarBlock {
    public RottenLogBlock(BlockBehaviour.Properties p) { super(p); }
}
