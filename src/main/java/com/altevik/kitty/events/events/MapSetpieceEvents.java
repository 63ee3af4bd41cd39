/*
 * Builds one of twelve small horror set pieces on open ground near a player, as randomized scary
 * events with eight variants per map. registerAll wraps each map and variant pair in a ScaryEvent
 * whose execute calls build. build asks findSite for a spot, then dispatches to the matching
 * builder, and finally adds particles and a sound at the spot. Every builder lays blocks through
 * rectangle, border, pillars, line or safeSet, so they only fill air or replaceable blocks. Each
 * builder ends by calling spawn for one or two mobs, which are tagged with a despawn time.
 */
package com.altevik.kitty.events.events;

import com.altevik.kitty.events.EventUtil;
import com.altevik.kitty.events.ScaryEvent;
import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.registry.ModBlocks;
import com.altevik.kitty.registry.ModEntities;
import com.altevik.kitty.registry.ModParticles;
import com.altevik.kitty.registry.ModSounds;
import com.altevik.kitty.sanity.SanityData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class MapSetpieceEvents {
    /**
     * Index order matters: build's switch and registerAll's sanity threshold both use the array
     * position, not the string.
     */
    private static final String[] MAPS = {
        "chapel","mirror_hall","basement","catacomb","radio_room","schoolroom",
        "clinic","void_bridge","grave_garden","red_kitchen","bell_tower","cat_alley"
    };

    private MapSetpieceEvents() {}

    /**
     * Registers 12 maps times 8 variants, so 96 events, each with weight 10. For example map 4
     * with variant 3 is named "map_radio_room_3". Maps whose index is divisible by 3 (chapel,
     * catacomb, clinic, red_kitchen) have a sanity threshold of 70; the rest have 55.
     */
    public static void registerAll() {
        for (int m = 0; m < MAPS.length; m++) {
            for (int v = 0; v < 8; v++) {
                // The anonymous class can only capture effectively final locals, so the loop
                // counters are copied here.
                final int map = m, variant = v;
                ScaryEventRegistry.register(new ScaryEvent() {
                    @Override public String name() { return "map_" + MAPS[map] + "_" + variant; }
                    @Override public int weight() { return 10; }
                    @Override public int maxTriggerSanity() { return map % 3 == 0 ? 70 : 55; }
                    @Override public void execute(ServerPlayer p, SanityData data) {
                        build(p, map, variant, data);
                    }
                });
            }
        }
    }

    /**
     * Only the chapel builder and the closing sound use the variant. If findSite finds no spot,
     * nothing is built and no particles or sound play.
     */
    static void build(ServerPlayer p, int map, int variant, SanityData data) {
        ServerLevel level = (ServerLevel) p.level();
        // The clearance radius passed to findSite is 5, 6 or 7, cycling with the map index.
        BlockPos base = findSite(p, 5 + (map % 3));
        if (base == null) return;
        switch (map) {
            case 0 -> chapel(level, p, base, variant);
            case 1 -> mirrorHall(level, p, base, variant);
            case 2 -> basement(level, p, base, variant);
            case 3 -> catacomb(level, p, base, variant);
            case 4 -> radioRoom(level, p, base, variant);
            case 5 -> schoolroom(level, p, base, variant);
            case 6 -> clinic(level, p, base, variant);
            case 7 -> voidBridge(level, p, base, variant);
            case 8 -> graveGarden(level, p, base, variant);
            case 9 -> redKitchen(level, p, base, variant);
            case 10 -> bellTower(level, p, base, variant);
            // The default branch handles index 11, cat_alley, and any index outside 0 to 10.
            default -> catAlley(level, p, base, variant);
        }
        // The particles go only to this player, with the force flag set. The count grows as sanity
        // drops, with integer division: at sanity 40 it is 20 + 60/3 = 40 particles.
        level.sendParticles(p, ModParticles.NIGHTMARE.get(), true,
            base.getX() + 0.5, base.getY() + 2, base.getZ() + 0.5,
            20 + (100 - data.sanity()) / 3, 3, 1.5, 3, 0.02);
        // Even variants play dread ambience and odd variants play the cross hum.
        EventUtil.playSoundAt(level, base.getX() + 0.5, base.getY() + 1, base.getZ() + 0.5,
            variant % 2 == 0 ? ModSounds.AMBIENT_DREAD_3 : ModSounds.CROSS_HUM, 0.7f, 0.65f);
    }

    private static void chapel(ServerLevel l, ServerPlayer p, BlockPos c, int v) {
        // The floor covers 9 by 13 positions at the site layer, which is the layer just above the
        // ground found. Pillars stand at its four corners.
        rectangle(l, c, -4, -6, 4, 6, ModBlocks.CHURCH_BRICK.get());
        pillars(l, c, 4, 6, ModBlocks.CROSS_PEDESTAL.get());
        // z takes the values -4, -2, 0 and 2, giving four rows of two-block benches on each side
        // of a center aisle.
        for (int z = -4; z <= 3; z += 2) {
            line(l, c.offset(-3,1,z), c.offset(-2,1,z), ModBlocks.ROTTEN_PLANKS.get());
            line(l, c.offset(2,1,z), c.offset(3,1,z), ModBlocks.ROTTEN_PLANKS.get());
        }
        safeSet(l, c.offset(0,1,5), ModBlocks.ALTAR_OF_THE_KITTY.get().defaultBlockState());
        safeSet(l, c.offset(0,2,6), ModBlocks.BONE_CROSS.get().defaultBlockState());
        safeSet(l, c.offset(-2,1,5), ModBlocks.WHISPERING_TORCH.get().defaultBlockState());
        safeSet(l, c.offset(2,1,5), ModBlocks.WHISPERING_TORCH.get().defaultBlockState());
        spawn(l, p, v % 2 == 0 ? ModEntities.WATCHER.get() : ModEntities.BLOOD_PRIEST.get(), c.offset(0,1,3), true);
    }

    private static void mirrorHall(ServerLevel l, ServerPlayer p, BlockPos c, int v) {
        // The glass walls at x = -3 and x = 3 sit one block outside the 5-wide floor. Eye blocks
        // go at z = -6, -3, 0, 3 and 6, since Java's % gives 0 for negative multiples of 3 as
        // well.
        rectangle(l, c, -2, -7, 2, 7, ModBlocks.ASH_BLOCK.get());
        for (int z = -7; z <= 7; z++) {
            safeSet(l, c.offset(-3,1,z), ModBlocks.MEMORY_GLASS.get().defaultBlockState());
            safeSet(l, c.offset(3,1,z), ModBlocks.MEMORY_GLASS.get().defaultBlockState());
            if (z % 3 == 0) safeSet(l, c.offset(0,1,z), ModBlocks.EYE_BLOCK.get().defaultBlockState());
        }
        spawn(l, p, ModEntities.MIRROR_SELF.get(), c.offset(0,1,7), true);
        EventUtil.playSoundAt(l, c.getX(), c.getY(), c.getZ(), ModSounds.RADIO_STATIC, 0.7f, 0.55f);
    }

    private static void basement(ServerLevel l, ServerPlayer p, BlockPos c, int v) {
        rectangle(l, c, -4, -4, 4, 4, ModBlocks.ROTTEN_PLANKS.get());
        // border places its ring at height 1 above the floor. The two extra log stacks add height
        // at just two opposite corners.
        border(l, c, 4, 4, ModBlocks.ROTTEN_LOG.get());
        for (int y = 1; y <= 3; y++) {
            safeSet(l, c.offset(-4,y,-4), ModBlocks.ROTTEN_LOG.get().defaultBlockState());
            safeSet(l, c.offset(4,y,4), ModBlocks.ROTTEN_LOG.get().defaultBlockState());
        }
        safeSet(l, c.offset(0,1,0), Blocks.IRON_TRAPDOOR.defaultBlockState());
        safeSet(l, c.offset(2,1,-2), Blocks.BARREL.defaultBlockState());
        safeSet(l, c.offset(-2,1,2), Blocks.COBWEB.defaultBlockState());
        spawn(l, p, ModEntities.CRAWLER.get(), c.offset(0,1,-3), false);
    }

    private static void catacomb(ServerLevel l, ServerPlayer p, BlockPos c, int v) {
        // The floor is 11 by 7. The row of cobwebs and the row of crosses each use x = -4, -2, 0,
        // 2 and 4.
        rectangle(l, c, -5, -3, 5, 3, Blocks.BONE_BLOCK);
        border(l, c, 5, 3, ModBlocks.CORRUPTED_STONE.get());
        for (int x = -4; x <= 4; x += 2) {
            safeSet(l, c.offset(x,1,-2), Blocks.COBWEB.defaultBlockState());
            safeSet(l, c.offset(x,1,2), ModBlocks.BONE_CROSS.get().defaultBlockState());
        }
        spawn(l, p, ModEntities.WHISPERER.get(), c.offset(-4,1,0), false);
        spawn(l, p, ModEntities.WHISPERER.get(), c.offset(4,1,0), false);
    }

    private static void radioRoom(ServerLevel l, ServerPlayer p, BlockPos c, int v) {
        rectangle(l, c, -3, -3, 3, 3, ModBlocks.CORRUPTED_STONE.get());
        border(l, c, 3, 3, Blocks.IRON_BARS);
        safeSet(l, c.offset(0,1,0), Blocks.NOTE_BLOCK.defaultBlockState());
        safeSet(l, c.offset(1,1,0), Blocks.REDSTONE_LAMP.defaultBlockState());
        safeSet(l, c.offset(-1,1,0), Blocks.JUKEBOX.defaultBlockState());
        EventUtil.playSoundAt(l, c.getX(), c.getY()+1, c.getZ(), ModSounds.RADIO_STATIC, 1.0f, 0.45f);
        spawn(l, p, ModEntities.WATCHER.get(), c.offset(0,1,-3), true);
    }

    private static void schoolroom(ServerLevel l, ServerPlayer p, BlockPos c, int v) {
        rectangle(l, c, -5, -4, 5, 4, ModBlocks.ROTTEN_PLANKS.get());
        for (int x = -4; x <= 4; x += 2) {
            safeSet(l, c.offset(x,1,-1), Blocks.OAK_STAIRS.defaultBlockState());
            safeSet(l, c.offset(x,1,1), Blocks.OAK_STAIRS.defaultBlockState());
        }
        safeSet(l, c.offset(0,1,4), Blocks.LECTERN.defaultBlockState());
        safeSet(l, c.offset(-5,1,4), Blocks.BOOKSHELF.defaultBlockState());
        safeSet(l, c.offset(5,1,4), Blocks.BOOKSHELF.defaultBlockState());
        spawn(l, p, ModEntities.WEEPING_CHILD.get(), c.offset(0,1,0), false);
    }

    private static void clinic(ServerLevel l, ServerPlayer p, BlockPos c, int v) {
        rectangle(l, c, -4, -4, 4, 4, Blocks.QUARTZ_BLOCK);
        border(l, c, 4, 4, Blocks.IRON_BARS);
        for (int x = -2; x <= 2; x += 2) {
            safeSet(l, c.offset(x,1,0), Blocks.WHITE_WOOL.defaultBlockState());
            safeSet(l, c.offset(x,1,-1), Blocks.RED_CARPET.defaultBlockState());
        }
        safeSet(l, c.offset(0,1,4), ModBlocks.MEMORY_GLASS.get().defaultBlockState());
        spawn(l, p, ModEntities.MIRROR_SELF.get(), c.offset(0,1,3), true);
    }

    private static void voidBridge(ServerLevel l, ServerPlayer p, BlockPos c, int v) {
        // No floor is laid: the bridge is a single 17-block glass strip along z. It is flanked by
        // eye blocks at z = -8, -4, 0, 4 and 8.
        for (int z = -8; z <= 8; z++) {
            safeSet(l, c.offset(0,0,z), ModBlocks.MEMORY_GLASS.get().defaultBlockState());
            if (z % 4 == 0) {
                safeSet(l, c.offset(-1,1,z), ModBlocks.EYE_BLOCK.get().defaultBlockState());
                safeSet(l, c.offset(1,1,z), ModBlocks.EYE_BLOCK.get().defaultBlockState());
            }
        }
        spawn(l, p, ModEntities.EFFIGY.get(), c.offset(0,1,8), true);
    }

    private static void graveGarden(ServerLevel l, ServerPlayer p, BlockPos c, int v) {
        rectangle(l, c, -6, -6, 6, 6, ModBlocks.WITHERED_GRASS.get());
        // nextInt(13) - 6 gives -6 to 6, matching the 13 by 13 floor. Positions can repeat. For i
        // = 0, 3, 6, 9, 12 and 15 the cross is mossy (six of them), and the other twelve are bone.
        for (int i = 0; i < 18; i++) {
            int x = EventUtil.RNG.nextInt(13) - 6;
            int z = EventUtil.RNG.nextInt(13) - 6;
            safeSet(l, c.offset(x,1,z), (i % 3 == 0 ? ModBlocks.MOSSY_CROSS.get() : ModBlocks.BONE_CROSS.get()).defaultBlockState());
        }
        spawn(l, p, ModEntities.WATCHER.get(), c.offset(-5,1,-5), true);
        spawn(l, p, ModEntities.SHADOW.get(), c.offset(5,1,5), false);
    }

    private static void redKitchen(ServerLevel l, ServerPlayer p, BlockPos c, int v) {
        rectangle(l, c, -4, -4, 4, 4, ModBlocks.BLOOD_BLOCK.get());
        safeSet(l, c.offset(0,1,0), Blocks.CAULDRON.defaultBlockState());
        safeSet(l, c.offset(1,1,0), ModBlocks.CONGEALED_BLOOD.get().defaultBlockState());
        safeSet(l, c.offset(-1,1,0), Blocks.SMOKER.defaultBlockState());
        border(l, c, 4, 4, ModBlocks.ROTTEN_LOG.get());
        spawn(l, p, ModEntities.CRAWLER.get(), c.offset(3,1,3), false);
    }

    private static void bellTower(ServerLevel l, ServerPlayer p, BlockPos c, int v) {
        rectangle(l, c, -3, -3, 3, 3, ModBlocks.CHURCH_BRICK.get());
        // Four corner columns of five bricks hold up a bell at height 5 over the center.
        for (int y = 1; y <= 5; y++) {
            safeSet(l, c.offset(-3,y,-3), ModBlocks.CHURCH_BRICK.get().defaultBlockState());
            safeSet(l, c.offset(3,y,-3), ModBlocks.CHURCH_BRICK.get().defaultBlockState());
            safeSet(l, c.offset(-3,y,3), ModBlocks.CHURCH_BRICK.get().defaultBlockState());
            safeSet(l, c.offset(3,y,3), ModBlocks.CHURCH_BRICK.get().defaultBlockState());
        }
        safeSet(l, c.offset(0,5,0), Blocks.BELL.defaultBlockState());
        // With a null player argument, the toll is sent to every nearby listener, including the
        // triggering player.
        l.playSound(null, c, ModSounds.BELL_TOLL.get(), SoundSource.AMBIENT, 1.0f, 0.55f);
        spawn(l, p, ModEntities.BLOOD_PRIEST.get(), c.offset(0,1,0), false);
    }

    private static void catAlley(ServerLevel l, ServerPlayer p, BlockPos c, int v) {
        for (int z = -7; z <= 7; z++) {
            safeSet(l, c.offset(-2,0,z), Blocks.BLACK_CONCRETE.defaultBlockState());
            safeSet(l, c.offset(2,0,z), Blocks.BLACK_CONCRETE.defaultBlockState());
            safeSet(l, c.offset(0,0,z), ModBlocks.ASH_BLOCK.get().defaultBlockState());
            // Whispering flowers go at z = -6, -3, 0, 3 and 6 along the ash center strip.
            if (z % 3 == 0) safeSet(l, c.offset(0,1,z), ModBlocks.WHISPERING_FLOWER.get().defaultBlockState());
        }
        spawn(l, p, ModEntities.KITTY.get(), c.offset(0,1,7), false);
        EventUtil.playSoundAt(l, c.getX(), c.getY(), c.getZ(), ModSounds.KITTY_PURR, 0.8f, 0.65f);
    }

    // Tries up to 24 spots on a ring 16-33 blocks around the player for open ground.
    private static BlockPos findSite(ServerPlayer p, int radius) {
        // Each try turns 0.55 radians further around the player. The 24 tries cover about 13.2
        // radians, a little over two full turns, and each try picks a new distance. The returned
        // position is the air block above solid ground.
        ServerLevel l = (ServerLevel) p.level();
        double baseAngle = EventUtil.RNG.nextDouble() * Math.PI * 2;
        for (int i = 0; i < 24; i++) {
            double angle = baseAngle + i * 0.55;
            int d = 16 + EventUtil.RNG.nextInt(18);
            // The search starts 10 blocks above the player's height, so findGround can settle on
            // raised terrain.
            BlockPos start = BlockPos.containing(p.getX() + Math.cos(angle) * d, p.getY() + 10, p.getZ() + Math.sin(angle) * d);
            BlockPos ground = findGround(l, start);
            if (ground != null && mostlyClear(l, ground.above(), radius)) return ground.above();
        }
        return null;
    }

    /**
     * Scans 28 blocks downward, from the start height to 17 below the player's height. It returns
     * the first loaded, solid block that has a replaceable block on top, or null if none is found.
     */
    private static BlockPos findGround(ServerLevel l, BlockPos start) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(start.getX(), start.getY(), start.getZ());
        for (int i = 0; i < 28; i++) {
            if (l.hasChunkAt(pos) && l.getBlockState(pos).isSolid() && l.getBlockState(pos.above()).canBeReplaced()) return pos.immutable();
            pos.move(0, -1, 0);
        }
        return null;
    }

    /**
     * Samples every second column from -r to r, at heights 1 to 3 above c. With r = 5 that is 6 ×
     * 6 × 3 = 108 samples; with r = 7 it is 8 × 8 × 3 = 192. The site passes while fewer than 10
     * samples are blocked, so larger radii allow proportionally less obstruction.
     */
    private static boolean mostlyClear(ServerLevel l, BlockPos c, int r) {
        int blocked = 0;
        for (int x = -r; x <= r; x += 2) for (int z = -r; z <= r; z += 2) for (int y = 1; y <= 3; y++) {
            BlockState s = l.getBlockState(c.offset(x,y,z));
            if (!s.isAir() && !s.canBeReplaced()) blocked++;
        }
        return blocked < 10;
    }

    /**
     * Bounds are inclusive and relative to c, always at c's own height.
     */
    private static void rectangle(ServerLevel l, BlockPos c, int minX, int minZ, int maxX, int maxZ, Block b) {
        BlockState st = b.defaultBlockState();
        for (int x = minX; x <= maxX; x++) for (int z = minZ; z <= maxZ; z++) safeSet(l, c.offset(x, 0, z), st);
    }

    private static void border(ServerLevel l, BlockPos c, int rx, int rz, Block b) {
        BlockState st = b.defaultBlockState();
        // Both loops cover the four corners, so those positions are visited twice.
        for (int x = -rx; x <= rx; x++) { safeSet(l, c.offset(x,1,-rz), st); safeSet(l, c.offset(x,1,rz), st); }
        for (int z = -rz; z <= rz; z++) { safeSet(l, c.offset(-rx,1,z), st); safeSet(l, c.offset(rx,1,z), st); }
    }

    private static void pillars(ServerLevel l, BlockPos c, int rx, int rz, Block b) {
        BlockState st = b.defaultBlockState();
        // Places three-block columns at the four corners (±rx, ±rz).
        for (int x : new int[]{-rx, rx}) for (int z : new int[]{-rz, rz}) for (int y=1; y<=3; y++) safeSet(l, c.offset(x,y,z), st);
    }

    /**
     * Fills the inclusive X and Z box between the two points, in either order, at from's height;
     * to's height is ignored.
     */
    private static void line(ServerLevel l, BlockPos from, BlockPos to, Block block) {
        int minX=Math.min(from.getX(),to.getX()), maxX=Math.max(from.getX(),to.getX());
        int minZ=Math.min(from.getZ(),to.getZ()), maxZ=Math.max(from.getZ(),to.getZ());
        BlockState st=block.defaultBlockState();
        for (int x=minX; x<=maxX; x++) for (int z=minZ; z<=maxZ; z++) safeSet(l,new BlockPos(x,from.getY(),z),st);
    }

    /**
     * If create does not return a Mob, including when it returns null, nothing is spawned or
     * tracked.
     */
    private static void spawn(ServerLevel l, ServerPlayer p, EntityType<?> type, BlockPos pos, boolean still) {
        Entity e = type.create(l);
        if (e instanceof Mob mob) {
            // Centers the mob on the block, facing a random direction with level pitch.
            mob.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, EventUtil.RNG.nextFloat() * 360f, 0);
            // finalizeSpawn must run before addFreshEntity so the mob is initialized as summoned
            // when it enters the world.
            mob.finalizeSpawn(l, l.getCurrentDifficultyAt(mob.blockPosition()), MobSpawnType.MOB_SUMMONED, null);
            // Still mobs keep AI off and stand where placed, like a fixed scare.
            if (still) mob.setNoAi(true);
            mob.setPersistenceRequired();
            // The despawn time is 20 × (12 to 21) = 240 to 420 ticks after now, which is 12 to 21
            // seconds at 20 ticks per second. Persistence stops vanilla despawning from removing
            // the mob earlier.
            mob.getPersistentData().putLong("KittyDespawnAt", l.getGameTime() + 20L * (12 + EventUtil.RNG.nextInt(10)));
            l.addFreshEntity(mob);
            MobEvents.VanishingMobTracker.track(mob);
        }
    }

    // Only places into air or replaceable blocks, never overwriting terrain or builds.
    private static void safeSet(ServerLevel l, BlockPos pos, BlockState state) {
        BlockState old = l.getBlockState(pos);
        if (old.isAir() || old.canBeReplaced()) l.setBlockAndUpdate(pos, state);
    }
}
