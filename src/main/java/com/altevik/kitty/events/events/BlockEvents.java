/*
 * Registers a set of world-altering scary events, each an anonymous ScaryEvent whose execute edits
 * blocks around the given ServerPlayer. registerAll is the single entry point. It builds the
 * parameterized cross and nearby-placement events through the addCrossPlace and addNearbyPlace
 * factories and declares the rest inline. Most events pick spots with EventUtil.randomNearby,
 * settle them onto ground with the shared findFloor downward scan, and draw random choices from
 * EventUtil.RNG. Each execute reads the player's level at call time and writes blocks directly, so
 * no state is kept between runs.
 */
package com.altevik.kitty.events.events;

import com.altevik.kitty.block.CobblestoneCrossBlock;
import com.altevik.kitty.events.EventUtil;
import com.altevik.kitty.events.ScaryEvent;
import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.registry.ModBlocks;
import com.altevik.kitty.sanity.SanityData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Holds only static members; the private constructor at the end stops it from being instantiated.
 */
public final class BlockEvents {
    /**
     * Registers events in source order: five cross events, eight nearby placements, three
     * replace_with_cross copies, then the inline events. ModBlocks suppliers passed to the two
     * factories are resolved with get() here, while the inline events call get() only when they
     * execute.
     */
    public static void registerAll() {
        // Cross carvings around the player
        addCrossPlace("place_cobblestone_cross", ModBlocks.COBBLESTONE_CROSS.get());
        addCrossPlace("place_mossy_cross", ModBlocks.MOSSY_CROSS.get());
        addCrossPlace("place_blood_cross", ModBlocks.BLOOD_CROSS.get());
        addCrossPlace("place_bone_cross", ModBlocks.BONE_CROSS.get());
        addCrossPlace("place_obsidian_cross", ModBlocks.OBSIDIAN_CROSS.get());

        // Fleshy / bloody stuff
        addNearbyPlace("place_blood", ModBlocks.BLOOD_BLOCK.get(), 6, 1);
        addNearbyPlace("place_bleeding_flesh", ModBlocks.BLEEDING_FLESH.get(), 6, 1);
        addNearbyPlace("place_withered_grass", ModBlocks.WITHERED_GRASS.get(), 8, 1);
        addNearbyPlace("place_corrupted_dirt", ModBlocks.CORRUPTED_DIRT.get(), 8, 2);
        addNearbyPlace("place_corrupted_stone", ModBlocks.CORRUPTED_STONE.get(), 12, 2);
        addNearbyPlace("place_ash", ModBlocks.ASH_BLOCK.get(), 8, 1);
        addNearbyPlace("place_eye", ModBlocks.EYE_BLOCK.get(), 4, 1);
        addNearbyPlace("place_whispering_flower", ModBlocks.WHISPERING_FLOWER.get(), 4, 1);

        // Several cobblestone crosses placed on the floor nearby
        for (int i = 0; i < 3; i++) {
            // A copy is needed because the anonymous class can only capture an effectively final
            // local, and i changes each pass; this gives names replace_with_cross_0 through
            // replace_with_cross_2 with identical bodies.
            final int index = i;
            ScaryEventRegistry.register(new ScaryEvent() {
                @Override public String name() { return "replace_with_cross_" + index; }
                // Overrides the ScaryEvent default sanity ceiling for this event; events that do
                // not override maxTriggerSanity keep the interface default.
                @Override public int maxTriggerSanity() { return 70; }
                @Override public void execute(ServerPlayer p, SanityData d) {
                    Level level = p.level();
                    int placed = 0;
                    // Up to 12 attempts, ending early once 3 crosses are placed. A sample with no
                    // floor within 16 blocks below costs an attempt, so a run can place fewer than
                    // 3.
                    for (int t = 0; t < 12 && placed < 3; t++) {
                        BlockPos pos = EventUtil.randomNearby(p, 12);
                        BlockPos floor = findFloor(level, pos);
                        if (floor == null) continue;
                        BlockState above = level.getBlockState(floor.above());
                        if (!above.isAir()) continue;
                        // Uses the cross's default state, so these crosses get no random facing,
                        // unlike the ones from addCrossPlace.
                        level.setBlockAndUpdate(floor.above(), ModBlocks.COBBLESTONE_CROSS.get().defaultBlockState());
                        placed++;
                    }
                }
            });
        }

        // Open/close nearby doors
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "doors_open"; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Level level = p.level();
                BlockPos.MutableBlockPos cur = new BlockPos.MutableBlockPos();
                // Scans a 21 by 21 column box from 3 below to 5 above the player, 3969 positions.
                // set with double coordinates floors each value, and the mutable position is
                // reused to avoid allocating per cell.
                for (int dx = -10; dx <= 10; dx++)
                    for (int dy = -3; dy <= 5; dy++)
                        for (int dz = -10; dz <= 10; dz++) {
                            cur.set(p.getX()+dx, p.getY()+dy, p.getZ()+dz);
                            BlockState s = level.getBlockState(cur);
                            // Both halves of a door are DoorBlock, so setOpen is reached for the
                            // lower and the upper half of each door in range.
                            if (s.getBlock() instanceof DoorBlock door)
                                door.setOpen(p, level, s, cur, true);
                        }
            }
        });
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "doors_close"; }
            // Same 3969-position scan as doors_open, passing false so doors in range are closed.
            @Override public void execute(ServerPlayer p, SanityData d) {
                Level level = p.level();
                BlockPos.MutableBlockPos cur = new BlockPos.MutableBlockPos();
                for (int dx = -10; dx <= 10; dx++)
                    for (int dy = -3; dy <= 5; dy++)
                        for (int dz = -10; dz <= 10; dz++) {
                            cur.set(p.getX()+dx, p.getY()+dy, p.getZ()+dz);
                            BlockState s = level.getBlockState(cur);
                            if (s.getBlock() instanceof DoorBlock door)
                                door.setOpen(p, level, s, cur, false);
                        }
            }
        });

        // Torches extinguished (replaced by redstone torches)
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "torches_out"; }
            @Override public int maxTriggerSanity() { return 80; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Level level = p.level();
                BlockPos.MutableBlockPos cur = new BlockPos.MutableBlockPos();
                // Covers a 17 by 17 box, 3 below to 5 above the player.
                for (int dx = -8; dx <= 8; dx++)
                    for (int dy = -3; dy <= 5; dy++)
                        for (int dz = -8; dz <= 8; dz++) {
                            cur.set(p.getX()+dx, p.getY()+dy, p.getZ()+dz);
                            BlockState s = level.getBlockState(cur);
                            // Standing torches become a default redstone torch. Wall torches
                            // become a redstone wall torch with the old HORIZONTAL_FACING copied
                            // over, so they stay attached to the same wall.
                            if (s.is(Blocks.TORCH) || s.is(Blocks.WALL_TORCH))
                                level.setBlockAndUpdate(cur, s.is(Blocks.WALL_TORCH)
                                    ? Blocks.REDSTONE_WALL_TORCH.defaultBlockState().setValue(
                                        BlockStateProperties.HORIZONTAL_FACING,
                                        s.getValue(BlockStateProperties.HORIZONTAL_FACING))
                                    : Blocks.REDSTONE_TORCH.defaultBlockState());
                        }
            }
        });

        // Blood blocks appear a few blocks above the player
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "ceiling_blood"; }
            @Override public int maxTriggerSanity() { return 60; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Level level = p.level();
                for (int i = 0; i < 6; i++) {
                    // Each of the six samples is lifted 3 blocks above the random spot and filled
                    // only if air, so anywhere from zero to six blood blocks appear.
                    BlockPos pos = EventUtil.randomNearby(p, 6).above(3);
                    BlockState s = level.getBlockState(pos);
                    if (s.isAir()) level.setBlockAndUpdate(pos, ModBlocks.BLOOD_BLOCK.get().defaultBlockState());
                }
            }
        });

        // Hallucination blocks placed in empty spots nearby
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "phantom_block_place"; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Level level = p.level();
                for (int i = 0; i < 4; i++) {
                    BlockPos pos = EventUtil.randomNearby(p, 6);
                    // No floor check here, so hallucination blocks can end up floating in open
                    // air.
                    if (level.getBlockState(pos).isAir())
                        level.setBlockAndUpdate(pos, ModBlocks.HALLUCINATION_BLOCK.get().defaultBlockState());
                }
            }
        });

        // Solid ring just below the player's feet turned into hallucination blocks
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "fake_bedrock_around"; }
            @Override public int maxTriggerSanity() { return 30; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Level level = p.level();
                BlockPos pos = p.blockPosition();
                for (int dx = -1; dx <= 1; dx++)
                    for (int dz = -1; dz <= 1; dz++) {
                        // Skips the centre so the block directly under the player is left alone;
                        // only the eight surrounding blocks one level down are considered.
                        if (dx == 0 && dz == 0) continue;
                        BlockPos n = pos.offset(dx, -1, dz);
                        // Only solid blocks are swapped, so gaps in the ring stay open.
                        if (level.getBlockState(n).isSolid())
                            level.setBlockAndUpdate(n, ModBlocks.HALLUCINATION_BLOCK.get().defaultBlockState());
                    }
            }
        });

        // Wither roses scattered within a circle around the player
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "wither_rose_circle"; }
            @Override public int maxTriggerSanity() { return 40; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Level level = p.level();
                int r = 5;
                for (int dx = -r; dx <= r; dx++)
                    for (int dz = -r; dz <= r; dz++) {
                        // Keeps offsets inside radius 5, for example (3,4) since 9+16=25, but not
                        // (4,4) at 32; 81 columns pass.
                        if (dx*dx + dz*dz > r*r) continue;
                        // Coordinates are cast with (int), which truncates toward zero, and the
                        // scan starts at the player's own y before findFloor walks downward.
                        BlockPos pos = new BlockPos((int)p.getX()+dx, (int)p.getY(), (int)p.getZ()+dz);
                        BlockPos floor = findFloor(level, pos);
                        if (floor == null) continue;
                        // Each qualifying column gets a rose with probability one in three, so
                        // about 27 of the 81 appear on flat open ground.
                        if (level.getBlockState(floor.above()).isAir() && EventUtil.RNG.nextInt(3) == 0)
                            level.setBlockAndUpdate(floor.above(), Blocks.WITHER_ROSE.defaultBlockState());
                    }
            }
        });

        // Soul fire ring
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "soul_fire_ring"; }
            @Override public int maxTriggerSanity() { return 50; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Level level = p.level();
                int r = 4;
                for (int i = 0; i < 16; i++) {
                    // Sixteen points 22.5 degrees apart. For example, i=0 gives x+4 and z+0, and
                    // i=4 gives about x+0 and z+4. Truncation can map two angles to the same
                    // block, which then fails the air check the second time.
                    double a = i * Math.PI * 2 / 16;
                    int x = (int)(p.getX() + Math.cos(a)*r);
                    int z = (int)(p.getZ() + Math.sin(a)*r);
                    BlockPos pos = new BlockPos(x, (int)p.getY(), z);
                    // Fire is placed only in air directly on a solid block, at the player's own y
                    // level; soul fire lasts only on a soul block, so soul soil goes under it.
                    if (level.getBlockState(pos).isAir() && level.getBlockState(pos.below()).isSolid()) {
                        level.setBlockAndUpdate(pos.below(), Blocks.SOUL_SOIL.defaultBlockState());
                        level.setBlockAndUpdate(pos, Blocks.SOUL_FIRE.defaultBlockState());
                    }
                }
            }
        });

        // Cobweb cage around player
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "cobweb_cage"; }
            @Override public int maxTriggerSanity() { return 35; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Level level = p.level();
                BlockPos center = p.blockPosition();
                for (int dx = -2; dx <= 2; dx++)
                    for (int dy = 0; dy < 3; dy++)
                        for (int dz = -2; dz <= 2; dz++) {
                            // Keeps only cells on the border of the 5 by 5 square: 16 columns,
                            // each three blocks high, up to 48 webs, leaving the inner 3 by 3
                            // free.
                            if (Math.abs(dx) != 2 && Math.abs(dz) != 2) continue;
                            BlockPos pos = center.offset(dx, dy, dz);
                            if (level.getBlockState(pos).isAir())
                                level.setBlockAndUpdate(pos, Blocks.COBWEB.defaultBlockState());
                        }
            }
        });

        // Sculk patches on the floor, with a sensor on the first one
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "sculk_infestation"; }
            @Override public int maxTriggerSanity() { return 50; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Level level = p.level();
                for (int i = 0; i < 6; i++) {
                    BlockPos pos = EventUtil.randomNearby(p, 6);
                    BlockPos floor = findFloor(level, pos);
                    if (floor == null) continue;
                    // The floor block itself is replaced by sculk rather than the air above it.
                    level.setBlockAndUpdate(floor, Blocks.SCULK.defaultBlockState());
                    // Only the first sample gets a sensor on top; if that sample finds no floor,
                    // the run places no sensor.
                    if (i == 0) level.setBlockAndUpdate(floor.above(), Blocks.SCULK_SENSOR.defaultBlockState());
                }
            }
        });

        // Creepy bookshelf standing alone
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "creepy_bookshelf"; }
            @Override public int maxTriggerSanity() { return 70; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Level level = p.level();
                BlockPos pos = EventUtil.randomNearby(p, 8);
                // One attempt only: the spot must be air directly over a solid block, otherwise
                // nothing happens.
                if (level.getBlockState(pos).isAir() && level.getBlockState(pos.below()).isSolid())
                    level.setBlockAndUpdate(pos, Blocks.CHISELED_BOOKSHELF.defaultBlockState());
            }
        });

        // Blood track (redstone dust) on the floor in a straight line
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "blood_trail"; }
            @Override public int maxTriggerSanity() { return 50; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Level level = p.level();
                BlockPos start = p.blockPosition();
                // Each component is -1, 0 or 1; the all-zero case is forced to (1,0), so the trail
                // always moves along one of eight horizontal directions.
                int dx = EventUtil.RNG.nextInt(3) - 1;
                int dz = EventUtil.RNG.nextInt(3) - 1;
                if (dx == 0 && dz == 0) dx = 1;
                BlockPos cur = start;
                for (int i = 0; i < 8; i++) {
                    // Steps stay at the player's y, for example (-1,+1) up to (-8,+8) for a
                    // diagonal. Each step finds its own floor, so the dust follows the terrain
                    // down.
                    cur = cur.offset(dx, 0, dz);
                    BlockPos floor = findFloor(level, cur);
                    if (floor == null) continue;
                    BlockPos above = floor.above();
                    if (level.getBlockState(above).isAir())
                        level.setBlockAndUpdate(above, Blocks.REDSTONE_WIRE.defaultBlockState());
                }
            }
        });

        // Jack o'lantern appears
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "carve_a_pumpkin"; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Level level = p.level();
                for (int t = 0; t < 16; t++) {
                    BlockPos pos = EventUtil.randomNearby(p, 12);
                    BlockState s = level.getBlockState(pos);
                    // The first sample that is a pumpkin or air becomes a jack o'lantern, and the
                    // loop breaks, so at most one appears per run; air spots are not checked for
                    // support.
                    if (s.is(Blocks.PUMPKIN) || s.isAir()) {
                        level.setBlockAndUpdate(pos, Blocks.JACK_O_LANTERN.defaultBlockState());
                        break;
                    }
                }
            }
        });

        // Column of soul lanterns above the floor
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "soul_lantern_pillar"; }
            @Override public int maxTriggerSanity() { return 60; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Level level = p.level();
                BlockPos pos = EventUtil.randomNearby(p, 8);
                BlockPos floor = findFloor(level, pos);
                if (floor == null) return;
                // Fills the four positions above the floor independently. A non-air block in
                // between is skipped rather than ending the column, so the lanterns can have gaps.
                for (int dy = 1; dy <= 4; dy++) {
                    BlockPos at = floor.above(dy);
                    if (level.getBlockState(at).isAir())
                        level.setBlockAndUpdate(at, Blocks.SOUL_LANTERN.defaultBlockState());
                }
            }
        });

        // Cobwebs scattered nearby
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "cobweb_cluster"; }
            @Override public int maxTriggerSanity() { return 55; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Level level = p.level();
                for (int i = 0; i < 12; i++) {
                    BlockPos pos = EventUtil.randomNearby(p, 6);
                    if (level.getBlockState(pos).isAir())
                        level.setBlockAndUpdate(pos, Blocks.COBWEB.defaultBlockState());
                }
            }
        });

        // Redstone block placed somewhere nearby
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "hidden_redstone_block"; }
            @Override public int maxTriggerSanity() { return 70; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Level level = p.level();
                BlockPos pos = EventUtil.randomNearby(p, 14);
                // A single sample within 14 blocks. The event gives up unless it is air resting on
                // a solid block.
                if (!level.getBlockState(pos).isAir() || !level.getBlockState(pos.below()).isSolid()) return;
                level.setBlockAndUpdate(pos, Blocks.REDSTONE_BLOCK.defaultBlockState());
            }
        });

        // Two-block gap cut out above a floor block
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "phantom_doorway"; }
            @Override public int maxTriggerSanity() { return 35; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Level level = p.level();
                BlockPos pos = EventUtil.randomNearby(p, 8);
                BlockPos floor = findFloor(level, pos);
                if (floor == null) return;
                // findFloor only returns a floor with air directly above it, so when checked the
                // block at dy 1 is air and only the block at dy 2 can be removed.
                for (int dy = 1; dy <= 2; dy++) {
                    BlockPos at = floor.above(dy);
                    if (level.getBlockState(at).isSolid())
                        level.removeBlock(at, false);
                }
            }
        });

        // Church brick pillar topped with an obsidian cross
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "cross_obelisk"; }
            @Override public int maxTriggerSanity() { return 40; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Level level = p.level();
                BlockPos pos = EventUtil.randomNearby(p, 8);
                BlockPos floor = findFloor(level, pos);
                if (floor == null) return;
                // Four brick positions above the floor are filled only where air. The cross at dy
                // 5 is checked separately, so it can sit on a partial pillar.
                for (int dy = 1; dy <= 4; dy++) {
                    BlockPos at = floor.above(dy);
                    if (level.getBlockState(at).isAir())
                        level.setBlockAndUpdate(at, ModBlocks.CHURCH_BRICK.get().defaultBlockState());
                }
                BlockPos top = floor.above(5);
                if (level.getBlockState(top).isAir())
                    level.setBlockAndUpdate(top, ModBlocks.OBSIDIAN_CROSS.get().defaultBlockState());
            }
        });
    }

    /**
     * Builds and registers a cross event that tries 12 times to place up to 2 of the given block
     * on floors within 12 blocks. The name and block are captured by the anonymous class.
     */
    private static void addCrossPlace(String name, Block block) {
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return name; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Level level = p.level();
                int placed = 0;
                for (int t = 0; t < 12 && placed < 2; t++) {
                    BlockPos pos = EventUtil.randomNearby(p, 12);
                    BlockPos floor = findFloor(level, pos);
                    if (floor == null) continue;
                    BlockPos above = floor.above();
                    if (!level.getBlockState(above).isAir()) continue;
                    // Picks one of the four horizontal directions uniformly, using the 2D data
                    // values 0 to 3.
                    Direction facing = Direction.from2DDataValue(EventUtil.RNG.nextInt(4));
                    BlockState st = block.defaultBlockState();
                    // The facing is applied only when the block's state has that property; other
                    // blocks are placed in their default state.
                    if (st.hasProperty(CobblestoneCrossBlock.FACING)) {
                        st = st.setValue(CobblestoneCrossBlock.FACING, facing);
                    }
                    level.setBlockAndUpdate(above, st);
                    placed++;
                }
            }
        });
    }

    /**
     * Builds and registers an event that makes up to 16 random samples within radius and stops
     * after amount placements. Placement needs air directly over a solid block, so on open ground
     * most tries succeed, while in caves or midair they mostly fail.
     */
    private static void addNearbyPlace(String name, Block block, int radius, int amount) {
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return name; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Level level = p.level();
                int placed = 0;
                for (int t = 0; t < 16 && placed < amount; t++) {
                    BlockPos pos = EventUtil.randomNearby(p, radius);
                    // Both checks must pass before placing; a failed sample still uses up one of
                    // the 16 tries.
                    if (!level.getBlockState(pos).isAir()) continue;
                    if (!level.getBlockState(pos.below()).isSolid()) continue;
                    level.setBlockAndUpdate(pos, block.defaultBlockState());
                    placed++;
                }
            }
        });
    }

    /**
     * Walks straight down from start through 16 positions, start itself down to 15 below, and
     * returns the first solid block with air directly above it. It never moves upward, so a start
     * buried in solid rock only finds an open pocket beneath it.
     */
    private static BlockPos findFloor(Level level, BlockPos start) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(start.getX(), start.getY(), start.getZ());
        for (int i = 0; i < 16; i++) {
            BlockState s = level.getBlockState(pos);
            BlockState above = level.getBlockState(pos.above());
            // For example, from y 64 with air at 64 and 63 and stone at 62, the third check
            // returns y 62. The result is copied to an immutable position because the mutable one
            // keeps moving.
            if (s.isSolid() && above.isAir()) return pos.immutable();
            pos.move(0, -1, 0);
        }
        // Callers treat null as no usable floor and skip the sample or end the event.
        return null;
    }

    private BlockEvents() {}
}
