/*
 * Torch that burns with soul fire flame particles and, on animation ticks, sometimes adds a rising
 * whisper particle and rarely plays a faint whisper sound.
 */
package com.altevik.kitty.block;

import com.altevik.kitty.registry.ModParticles;
import com.altevik.kitty.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class WhisperingTorchBlock extends TorchBlock {
    public WhisperingTorchBlock(BlockBehaviour.Properties p) { super(ParticleTypes.SOUL_FIRE_FLAME, p); }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource rand) {
        // Keeps the standard torch flame and smoke before adding the extra effects.
        super.animateTick(state, level, pos, rand);
        // One call in eight, the particle spawns at the block's centre, 0.7 above its base,
        // drifting up at 0.06 per tick.
        if (rand.nextInt(8) == 0) {
            level.addParticle(ModParticles.WHISPER.get(),
                pos.getX() + 0.5D, pos.getY() + 0.7D, pos.getZ() + 0.5D, 0.0D, 0.06D, 0.0D);
        }
        // playLocalSound plays only for the local client, hence the side check; the sound sits at
        // the block's corner, and the final false means no distance delay.
        if (rand.nextInt(800) == 0 && level.isClientSide) {
            // Rarely, a faint whisper plays from the torch.
            // One call in 800; quiet at 0.15 volume and pitched down to 0.7.
            level.playLocalSound(pos.getX(), pos.getY(), pos.getZ(), ModSounds.WHISPER_1.get(),
                SoundSource.BLOCKS, 0.15F, 0.7F, false);
        }
    }
}
