/*
 * Slows any living entity inside the block and now and then gives it nausea and the mod's despair
 * effect; other entities are left alone.
 */
package com.altevik.kitty.block;

import com.altevik.kitty.registry.ModEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class BloodBlock extends Block {
    public BloodBlock(BlockBehaviour.Properties p) { super(p); }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // The slowdown runs on both sides, since a player's client moves that player; the effects
        // come from the server only.
        if (entity instanceof LivingEntity living) {
            // The vector scales the entity's motion while inside: 40% horizontally and 50%
            // vertically.
            entity.makeStuckInBlock(state, new Vec3(0.4D, 0.5D, 0.4D));
            // entityInside runs each tick of overlap, so one in 60 averages an effect roughly
            // every 3 seconds at 20 ticks per second.
            if (!level.isClientSide && level.random.nextInt(60) == 0) {
                // 100 ticks is 5 seconds of nausea and 200 ticks is 10 seconds of despair, both at
                // the lowest level, non-ambient and without particles.
                living.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 100, 0, false, false));
                living.addEffect(new MobEffectInstance(ModEffects.holder(ModEffects.DESPAIR), 200, 0, false, false));
            }
        }
    }
}
