/*
 * Drives world degradation through the kitty degrade command and the day change, then counts
 * blocks at surface height to see what rotted. start resolves the mod blocks once the world is up.
 * lay paves a chunk's y 63 layer with one block, and count tallies matching blocks in a square of
 * chunks at one height. Tests shape the result with Config switches, the chunk radius, MAX_DAYS
 * and the world day. They check the change budget of a run, severity by day, the source-to-result
 * block pairs, crosses placed above the surface, and the timed removal of mobs spawned by an
 * event.
 */
package com.altevik.kitty.world;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.altevik.kitty.Config;
import com.altevik.kitty.TestWorld;
import com.altevik.kitty.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

class WorldDegradationTest {
    /**
     * These are filled in start, after TestWorld.start, because the mod's registry objects are
     * only resolved once the world is up.
     */
    static Block WITHERED, DIRT, BLOOD;

    static TestWorld start() {
        TestWorld w = TestWorld.start();
        WITHERED = ModBlocks.WITHERED_GRASS.get(); DIRT = ModBlocks.CORRUPTED_DIRT.get(); BLOOD = ModBlocks.BLOOD_BLOCK.get();
        return w;
    }

    /** Lays a surface of this block at y 63 over the whole chunk. */
    static void lay(ServerLevel l, int cx, int cz, Block b) {
        // Flag 3 makes setBlock both update neighbours and send the change to clients.
        for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) l.setBlock(new BlockPos(cx * 16 + x, 63, cz * 16 + z), b.defaultBlockState(), 3);
    }

    /** Blocks at y in the square of chunks c0..c1 (both axes) that are one of bs. */
    static int count(ServerLevel l, int c0, int c1, int y, Block... bs) {
        int n = 0;
        // For c0 -1 and c1 1, x and z run from -16 to 31, a 48 by 48 square; a block is counted
        // once for each entry of bs it matches.
        for (int x = c0 * 16; x < c1 * 16 + 16; x++) for (int z = c0 * 16; z < c1 * 16 + 16; z++)
            for (Block b : bs) if (l.getBlockState(new BlockPos(x, y, z)).is(b)) n++;
        return n;
    }

    @Test
    void degradeCommandAndDayChangeRotTheSurfaceAroundPlayers() {
        TestWorld w = start();
        w.tick(1);
        assertEquals(1, w.run("kitty degrade"));
        // 33 x 33 ground: grass or what grass rots to, and 9 water.
        assertEquals(33 * 33 - 9, count(w.level, -1, 1, 63, Blocks.GRASS_BLOCK, WITHERED, DIRT));
        assertTrue(count(w.level, -1, 1, 63, WITHERED, DIRT) > 0);
        assertTrue(w.received("chat").contains("Day 1. The world rots a little more."));

        // Jumping to day 5 and ticking 201 times is expected to be enough for the day change to
        // run degradation and announce it.
        w.level.setDayTime(5 * 24000L);
        w.tick(201);
        assertTrue(w.received("chat").contains("Day 5. The world rots a little more."));
    }

    @Test
    void configStopsAndShapesDegradation() {
        TestWorld w = start();
        w.tick(1);
        lay(w.level, -3, -3, Blocks.WATER);
        // Chunk -3,-3 covers x and z -48 to -33; chunk 1,1 covers 16 to 31.
        lay(w.level, 1, 1, Blocks.WATER);
        Config.ENABLE_DEGRADATION.set(false);
        w.run("kitty degrade");
        // While degradation is off, the command changes no block and sends no "rots" message.
        assertEquals(0, count(w.level, -1, 1, 63, WITHERED, DIRT));
        assertTrue(w.received("chat").stream().noneMatch(s -> s.contains("rots")));

        Config.ENABLE_DEGRADATION.set(true);
        Config.CHUNK_CORRUPTION_RADIUS.set(1); // chunk -3 is out of reach
        Config.MAX_DAYS.set(1); // day 1 is full severity: water turns to blood
        for (int i = 0; i < 5; i++) w.run("kitty degrade");
        // All 256 water blocks of chunk -3,-3 are still water, since a radius of 1 never reached
        // them.
        assertEquals(256, count(w.level, -3, -3, 63, Blocks.WATER));
        assertTrue(count(w.level, 1, 1, 63, BLOOD) > 0);
        Config.CHUNK_CORRUPTION_RADIUS.set(4);
        for (int i = 0; i < 3; i++) w.run("kitty degrade");
        // With radius 4, chunk -3,-3 is in reach and its water starts turning to blood.
        assertTrue(count(w.level, -3, -3, 63, BLOOD) > 0);
    }

    @Test
    void budgetSeverityAndBlocksThatNeverChange() {
        TestWorld w = start();
        // 9 by 9 chunks of grass, 81 in all, each with 256 surface blocks.
        for (int cx = -4; cx <= 4; cx++) for (int cz = -4; cz <= 4; cz++) lay(w.level, cx, cz, Blocks.GRASS_BLOCK);
        // Day 1: budget 66, checked between chunks; every chunk changes 1 to 8 blocks, 81 chunks.
        w.run("kitty degrade");
        Block cross = ModBlocks.COBBLESTONE_CROSS.get();
        // Each change either replaces a grass block at y 63 or places a cross at y 64 or 65, so
        // replaced grass plus crosses counts the changes made.
        int ops = 81 * 256 - count(w.level, -4, 4, 63, Blocks.GRASS_BLOCK) + count(w.level, -4, 4, 64, cross) + count(w.level, -4, 4, 65, cross);
        // The last chunk can start with at most 65 changes spent and adds at most 8, so the total
        // lies between 66 and 73.
        assertTrue(ops >= 66 && ops <= 73, "ops " + ops);

        // The first chunks of the walk (x chunk -4) hold one source block each.
        List<Block> src = List.of(Blocks.WATER, Blocks.STONE, Blocks.OAK_LOG, Blocks.SPRUCE_PLANKS,
                Blocks.SAND, Blocks.GRAVEL, Blocks.PODZOL, Blocks.OBSIDIAN, Blocks.BLACKSTONE);
        // Source i paves chunk x -4, z i - 4, so water goes to chunk -4,-4 and blackstone to chunk
        // -4,4.
        for (int i = 0; i < 9; i++) lay(w.level, -4, i - 4, src.get(i));
        w.level.setDayTime(14 * 24000L); // day 15 of 30: severity 0.5, no blood yet
        for (int i = 0; i < 5; i++) w.run("kitty degrade");
        assertEquals(0, count(w.level, -4, 4, 63, BLOOD));

        w.level.setDayTime(29 * 24000L);
        for (int i = 0; i < 5; i++) w.run("kitty degrade");
        List<Block> dst = List.of(BLOOD, ModBlocks.CORRUPTED_STONE.get(), ModBlocks.ROTTEN_LOG.get(),
                ModBlocks.ROTTEN_PLANKS.get(), ModBlocks.ASH_BLOCK.get(), ModBlocks.SOUL_DUST.get(),
                DIRT, Blocks.OBSIDIAN, Blocks.BLACKSTONE);
        for (int i = 0; i < 9; i++) {
            int changed = 0, crosses = 0;
            // x -64 to -49 is chunk -4; z from i * 16 - 64 is chunk i - 4, the one paved with
            // source i.
            for (int x = -64; x < -48; x++) for (int z = i * 16 - 64; z < i * 16 - 48; z++) {
                Block b = w.level.getBlockState(new BlockPos(x, 63, z)).getBlock();
                assertTrue(b == src.get(i) || b == dst.get(i), src.get(i) + " became " + b);
                if (b != src.get(i)) changed++;
                if (w.level.getBlockState(new BlockPos(x, 64, z)).is(cross)) crosses++;
            }
            // Only the first seven sources change; obsidian and blackstone are paired with
            // themselves, so they never do.
            assertEquals(i < 7, changed > 0, src.get(i).toString());
            // Every source chunk, even one whose ground can't change, must get at least one cross
            // at y 64.
            assertTrue(crosses > 0);
        }
    }

    @Test
    void vanishingMobsLeaveWhenTheirTimeIsUp() {
        TestWorld w = start();
        // The event is triggered by its index, which TestWorld.index looks up from the name
        // surround_4.
        assertEquals(1, w.run("kitty event trigger Dev " + TestWorld.index("surround_4")));
        List<Mob> mobs = w.level.getEntitiesOfClass(Mob.class, w.player.getBoundingBox().inflate(10));
        assertEquals(4, mobs.size());
        w.tick(590);
        assertTrue(mobs.stream().noneMatch(Entity::isRemoved));
        w.tick(320); // deadline 600..899 ticks, checked once a second
        // 590 + 320 = 910 ticks passes the latest deadline of 899 plus the up to 20 ticks until
        // the next once-a-second check.
        assertTrue(mobs.stream().allMatch(Entity::isRemoved));
    }
}
