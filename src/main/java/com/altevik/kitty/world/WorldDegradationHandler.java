/*
 * Runs two timed server effects: a once-per-second vanishing mob tracker tick, and a daily
 * corruption of surface blocks near each player. On each new day, severity grows linearly with the
 * day count up to 1. The loaded chunks around every player are processed under a block-change
 * budget that also grows with severity. Sampled surface blocks are remapped to corrupted forms,
 * crosses appear on top, and above half severity nearby water turns to blood.
 */
package com.altevik.kitty.world;

import com.altevik.kitty.Config;
import com.altevik.kitty.events.events.MobEvents;
import com.altevik.kitty.registry.ModBlocks;

import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class WorldDegradationHandler {
    private static final Random RNG = new Random();

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent e) {
        // ServerTickEvent fires at both the START and the END of each tick; keeping only END runs
        // the check once per tick before the 20-tick modulo thins it out.
        if (e.phase != TickEvent.Phase.END) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        if (server.overworld().getGameTime() % 20 != 0L) return; // once per second
        MobEvents.VanishingMobTracker.tick(server);
    }

    /**
     * Called on new-day. Gradually corrupts chunks around players.
     */
    public static void onDayChanged(MinecraftServer server, long previousDay, long nextDay) {
        if (!Config.ENABLE_DEGRADATION.get()) return;

        // Clamping to at least 1 means day 0 still yields nonzero severity; e.g. with MAX_DAYS of
        // 10, day 5 gives severity 0.5 and day 15 is capped at 1.0.
        long days = Math.max(1L, nextDay);
        int radius = Config.CHUNK_CORRUPTION_RADIUS.get();
        double severity = Math.min(1.0, (double) days / Config.MAX_DAYS.get());

        for (ServerPlayer p : server.getPlayerList().getPlayers()) {
            ServerLevel level = (ServerLevel) p.level();
            corruptChunksAround(level, p.blockPosition(), radius, severity, days);
            if (server.overworld().getGameTime() > 0) {
                p.displayClientMessage(Component.translatable("message.kitty.world_decays", days).withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC), false);
            }
        }
    }

    /**
     * Visits the (2·radius+1)² chunks around the player's chunk, starting at the negative X and Z
     * corner, and skips unloaded ones. The budget is checked before each chunk, so the last chunk
     * can overshoot it; severity 0.5 gives 160.
     */
    private static void corruptChunksAround(ServerLevel level, BlockPos center, int radius, double severity, long day) {
        ChunkPos cp = new ChunkPos(center);
        int operations = 0;
        int maxOps = (int)(60 + 200 * severity); // gradually increase work per day
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                if (operations >= maxOps) return;
                ChunkPos chunkPos = new ChunkPos(cp.x + dx, cp.z + dz);
                LevelChunk chunk = level.getChunkSource().getChunkNow(chunkPos.x, chunkPos.z);
                if (chunk == null) continue;
                operations += corruptChunk(level, chunk, severity, day);
            }
        }
    }

    /**
     * Counts one operation per block actually changed. The number of sampled columns is (int)(1 +
     * 12·severity) plus 0 to 3, e.g. 7 to 10 at severity 0.5 and 13 to 16 at severity 1.
     */
    private static int corruptChunk(ServerLevel level, LevelChunk chunk, double severity, long day) {
        int ops = 0;
        int corruptions = (int)(1 + severity * 12) + RNG.nextInt(4);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int i = 0; i < corruptions; i++) {
            int x = chunk.getPos().getMinBlockX() + RNG.nextInt(16);
            int z = chunk.getPos().getMinBlockZ() + RNG.nextInt(16);
            int y = chunk.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            // Skips columns whose surface height lies within five blocks of the chunk's minimum
            // build height.
            if (y <= chunk.getMinBuildHeight() + 5) continue;
            pos.set(x, y, z);

            BlockState state = level.getBlockState(pos);
            BlockState replacement = chooseCorruption(state, severity, day);
            // A null replacement leaves the block alone, and a replacement of the same block type
            // is skipped so it is not counted as an operation.
            if (replacement != null && !replacement.is(state.getBlock())) {
                level.setBlock(pos, replacement, Block.UPDATE_ALL);
                ops++;
            }
            // Place a cursed cross on top of the surface sometimes
            if (RNG.nextInt(Math.max(2, 20 - (int)(severity * 18))) == 0) {
                BlockPos top = pos.above();
                if (level.getBlockState(top).isAir()) {
                    level.setBlock(top, ModBlocks.COBBLESTONE_CROSS.get().defaultBlockState(), Block.UPDATE_ALL);
                    ops++;
                }
            }
        }

        // Occasionally turn water near the surface into blood.
        if (severity > 0.5 && RNG.nextInt(4) == 0) {
            int sx = chunk.getPos().getMinBlockX() + RNG.nextInt(16);
            int sz = chunk.getPos().getMinBlockZ() + RNG.nextInt(16);
            int sy = chunk.getHeight(Heightmap.Types.WORLD_SURFACE, sx, sz);
            // Checks the surface block and the five below it, converting each water, seagrass or
            // kelp cell, so one column can add up to six operations.
            for (int dy = 0; dy < 6; dy++) {
                pos.set(sx, sy - dy, sz);
                BlockState s = level.getBlockState(pos);
                if (s.is(Blocks.WATER) || s.is(Blocks.SEAGRASS) || s.is(Blocks.KELP)) {
                    level.setBlock(pos, ModBlocks.BLOOD_BLOCK.get().defaultBlockState(), Block.UPDATE_ALL);
                    ops++;
                }
            }
        }

        return ops;
    }

    /**
     * The first matching branch wins; when a branch's random roll fails, the block falls through
     * and usually ends in null, e.g. stone is kept two times in three.
     */
    private static BlockState chooseCorruption(BlockState src, double severity, long day) {
        Block b = src.getBlock();
        if (b == Blocks.GRASS_BLOCK) return RNG.nextInt(3) == 0 ? ModBlocks.WITHERED_GRASS.get().defaultBlockState() : ModBlocks.CORRUPTED_DIRT.get().defaultBlockState();
        if (b == Blocks.DIRT || b == Blocks.COARSE_DIRT || b == Blocks.PODZOL) return ModBlocks.CORRUPTED_DIRT.get().defaultBlockState();
        if (b == Blocks.STONE && RNG.nextInt(3) == 0) return ModBlocks.CORRUPTED_STONE.get().defaultBlockState();
        if (b == Blocks.OAK_LOG || b == Blocks.SPRUCE_LOG || b == Blocks.BIRCH_LOG || b == Blocks.JUNGLE_LOG || b == Blocks.ACACIA_LOG || b == Blocks.DARK_OAK_LOG) return ModBlocks.ROTTEN_LOG.get().defaultBlockState();
        if (b == Blocks.OAK_PLANKS || b == Blocks.SPRUCE_PLANKS || b == Blocks.BIRCH_PLANKS || b == Blocks.JUNGLE_PLANKS || b == Blocks.ACACIA_PLANKS || b == Blocks.DARK_OAK_PLANKS) return ModBlocks.ROTTEN_PLANKS.get().defaultBlockState();
        if (b == Blocks.OAK_LEAVES || b == Blocks.SPRUCE_LEAVES || b == Blocks.BIRCH_LEAVES || b == Blocks.JUNGLE_LEAVES || b == Blocks.ACACIA_LEAVES || b == Blocks.DARK_OAK_LEAVES) return Blocks.AIR.defaultBlockState();
        if (b == Blocks.WATER && severity > 0.5 && RNG.nextInt(4) == 0) return ModBlocks.BLOOD_BLOCK.get().defaultBlockState();
        if (b == Blocks.SAND && RNG.nextInt(4) == 0) return ModBlocks.ASH_BLOCK.get().defaultBlockState();
        if (b == Blocks.GRAVEL && RNG.nextInt(4) == 0) return ModBlocks.SOUL_DUST.get().defaultBlockState();
        if (severity > 0.4 && b instanceof FlowerBlock && RNG.nextInt(2) == 0) {
            return ModBlocks.WHISPERING_FLOWER.get().defaultBlockState();
        }
        return null;
    }
}
