/*
 * Grass-like block that, when randomly ticked, may spread its withering to one adjacent block,
 * turning grass into withered grass and sometimes dirt into corrupted dirt.
 */
package com.altevik.kitty.block;

import com.altevik.kitty.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class WitheredGrassBlock extends Block {
    public WitheredGrassBlock(BlockBehaviour.Properties p) { super(p); }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand) {
        // Runs the base random tick before the spread logic, which may return early.
        super.randomTick(state, level, pos, rand);
        // Sporadic: occasionally the withering spreads to a neighbouring grass or dirt block.
        if (rand.nextInt(12) != 0) return;
        // Picks one of all six faces, up and down included, so a given neighbour is chosen with a
        // chance of 1/12 × 1/6 = 1/72 per random tick.
        BlockPos target = pos.relative(Direction.values()[rand.nextInt(6)]);
        BlockState there = level.getBlockState(target);
        // A grass neighbour always withers once chosen, taking this block's default state.
        if (there.is(Blocks.GRASS_BLOCK)) {
            level.setBlockAndUpdate(target, this.defaultBlockState());
        } else if (there.is(Blocks.DIRT) && rand.nextInt(4) == 0) {
            // Dirt needs an extra one-in-four roll, so a chosen dirt neighbour corrupts at 1/12 ×
            // 1/4 = 1/48; setBlockAndUpdate notifies neighbours and clients.
            level.setBlockAndUpdate(target, ModBlocks.CORRUPTED_DIRT.get().defaultBlockState());
        }
    }
}
