/*
 * Registers 12 × 28 = 336 low-weight events, one for each world and variant pair. Each one calls
 * manifest, which does several things for the triggering player. It fakes the time, and sometimes
 * rain and thunder, on that player's client, and scatters two block kinds nearby. For some
 * variants it also builds a setpiece. It spawns one to three temporary mobs, then plays particles
 * and a sound and names the world on the action bar. The world index picks blocks, weather,
 * particle, sound and darkness, while the variant scales counts, radius, timing and pitch.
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
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundSetTimePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class StrangeWorldEvents {
    /**
     * The index in this array drives primary, secondary, timeFor, entity and the modulo checks in
     * manifest.
     */
    private static final String[] WORLDS = {
        "black_rain", "bone_forest", "mirror_snow", "red_sky", "static_sea", "cathedral",
        "inverted_room", "ash_garden", "childhood", "wrong_nether", "void_station", "silent_village"
    };

    public static void registerAll() {
        for (int world = 0; world < WORLDS.length; world++) {
            for (int variant = 0; variant < 28; variant++) {
                int w = world;
                int v = variant;
                ScaryEventRegistry.register(new ScaryEvent() {
                    @Override public String name() { return "strange_world_" + WORLDS[w] + "_" + v; }
                    @Override public int weight() { return 5; }
                    // For example, w=1, v=3 gives 82-7-15=60, and w=3, v=7 gives 82-21-35=26.
                    @Override public int maxTriggerSanity() { return Math.max(12, 82 - w % 4 * 7 - v % 8 * 5); }
                    @Override public void execute(ServerPlayer p, SanityData d) { manifest(p, d, w, v); }
                });
            }
        }
    }

    private static void manifest(ServerPlayer p, SanityData data, int world, int variant) {
        ServerLevel level = (ServerLevel) p.level();
        // Only the player's client sees this day time; the server level keeps its own.
        p.connection.send(new ClientboundSetTimePacket(level.getGameTime(), timeFor(world, variant), false));
        // Worlds 0, 3, 6 and 9 get client-side rain at full level. Worlds 0, 4 and 8 also get the
        // thunder level set to 1.
        if (world % 3 == 0) { p.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.START_RAINING, 0)); p.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.RAIN_LEVEL_CHANGE, 1)); }
        if (world % 4 == 0) p.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.THUNDER_LEVEL_CHANGE, 1));

        int points = 4 + variant % 6;
        // Lower sanity adds more blocks, by integer division. For example, variant 5 at sanity 40
        // gives 10+5+10=25 blocks.
        int blocks = 10 + variant % 18 + (100 - data.sanity()) / 6;
        BlockState a = primary(world).defaultBlockState();
        BlockState b = secondary(world).defaultBlockState();
        for (int i = 0; i < blocks; i++) {
            // Each target is a random nearby point within points+5, raised 7 blocks before
            // findGround scans down.
            BlockPos target = EventUtil.randomNearby(p, points + 5).above(7);
            BlockPos ground = findGround(level, target);
            // Indices 0, 5, 10 and so on use the secondary block; all others use the primary.
            if (ground != null) safeSet(level, ground.above(), i % 5 == 0 ? b : a);
        }
        // Only variants 0, 4, 8, …, 24 build a setpiece.
        if (variant % 4 == 0) MapSetpieceEvents.build(p, world % 12, variant % 8, data);

        int mobs = 1 + variant % 3;
        // Spawns 1 to 3 mobs. Adding i to the variant shifts the entity index, so each mob in one
        // event can differ. The radius ranges from 8 to 19, and even variants spawn still mobs.
        for (int i = 0; i < mobs; i++) spawn(level, p, entity(world, variant + i), 8 + variant % 12, variant % 2 == 0);
        // The particle count grows with the variant, from 70 up to 124.
        level.sendParticles(p, world % 2 == 0 ? ModParticles.PORTAL_SHIMMER.get() : ModParticles.NIGHTMARE.get(), true, p.getX(), p.getY() + 1.2D, p.getZ(), 70 + variant * 2, 3.5D, 1.7D, 3.5D, 0.03D);
        // The pitch is 0.45 plus 0.08 per step of variant modulo 9, so it ranges from 0.45 to
        // 1.09.
        EventUtil.playSound(p, world % 2 == 0 ? ModSounds.PORTAL_TRAVEL : ModSounds.DIM_VOID_AMBIENT, 0.65F, 0.45F + variant % 9 * 0.08F);
        // Worlds 0, 5 and 10 add darkness for 90 to 117 ticks, since the variant stays below 28.
        if (world % 5 == 0) p.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 90 + variant % 80, 0, false, false));
        EventUtil.actionBar(p, "world shard: " + WORLDS[world].replace('_', ' '));
    }

    private static long timeFor(int world, int variant) {
        // The time is picked by (world + variant) modulo 6. For example, world 2 variant 3 gives
        // index 5, which is day time 0.
        long[] times = {18000L, 13000L, 6000L, 23000L, 12000L, 0L};
        return times[Math.floorMod(world + variant, times.length)];
    }

    private static Block primary(int world) {
        return switch (world % 12) {
            case 0 -> ModBlocks.BLOOD_BLOCK.get(); case 1 -> Blocks.BONE_BLOCK; case 2 -> ModBlocks.MEMORY_GLASS.get();
            case 3 -> ModBlocks.ASH_BLOCK.get(); case 4 -> ModBlocks.SOUL_DUST.get(); case 5 -> ModBlocks.CHURCH_BRICK.get();
            case 6 -> ModBlocks.HALLUCINATION_BLOCK.get(); case 7 -> ModBlocks.WITHERED_GRASS.get(); case 8 -> ModBlocks.ROTTEN_PLANKS.get();
            case 9 -> Blocks.BLACKSTONE; case 10 -> Blocks.OBSIDIAN; default -> ModBlocks.CORRUPTED_DIRT.get();
        };
    }

    private static Block secondary(int world) {
        // This switch uses modulo 10, so worlds 10 and 11 share the secondary blocks of worlds 0
        // and 1.
        return switch (world % 10) {
            case 0 -> ModBlocks.EYE_BLOCK.get(); case 1 -> ModBlocks.BONE_CROSS.get(); case 2 -> Blocks.POWDER_SNOW;
            case 3 -> ModBlocks.BLOOD_CROSS.get(); case 4 -> Blocks.SCULK; case 5 -> ModBlocks.KITTY_STATUE.get();
            case 6 -> ModBlocks.CROSS_PEDESTAL.get(); case 7 -> Blocks.WITHER_ROSE; case 8 -> Blocks.COBWEB;
            default -> ModBlocks.WHISPERING_TORCH.get();
        };
    }

    private static EntityType<?> entity(int world, int variant) {
        // The entity is picked by (world × 5 + variant) modulo 17. For example, world 2 variant 3
        // gives 13, which is LONG_SHADOW; a remainder of 16 yields an enderman.
        return switch (Math.floorMod(world * 5 + variant, 17)) {
            case 0 -> ModEntities.WATCHER.get(); case 1 -> ModEntities.CRAWLER.get(); case 2 -> ModEntities.MIRROR_SELF.get();
            case 3 -> ModEntities.WHISPERER.get(); case 4 -> ModEntities.WEEPING_CHILD.get(); case 5 -> ModEntities.EFFIGY.get();
            case 6 -> ModEntities.BLOOD_PRIEST.get(); case 7 -> ModEntities.CROSS_GUARDIAN.get(); case 8 -> ModEntities.KITTY.get();
            case 9 -> ModEntities.SHADOW.get(); case 10 -> ModEntities.PALE_WATCHER.get(); case 11 -> ModEntities.SKIN_CRAWLER.get();
            case 12 -> ModEntities.REFLECTION.get(); case 13 -> ModEntities.LONG_SHADOW.get(); case 14 -> ModEntities.CHOIR_CHILD.get();
            case 15 -> ModEntities.BELL_PRIEST.get(); default -> EntityType.ENDERMAN;
        };
    }

    /**
     * The search starts 8 blocks above a random point within radius. If no ground is found, or the
     * type is not a Mob, nothing spawns.
     */
    private static void spawn(ServerLevel level, ServerPlayer p, EntityType<?> type, int radius, boolean still) {
        BlockPos ground = findGround(level, EventUtil.randomNearby(p, radius).above(8));
        if (ground == null) return;
        Entity entity = type.create(level);
        if (!(entity instanceof Mob mob)) return;
        mob.moveTo(ground.getX() + 0.5D, ground.getY() + 1, ground.getZ() + 0.5D, EventUtil.RNG.nextFloat() * 360.0F, 0.0F);
        mob.finalizeSpawn(level, level.getCurrentDifficultyAt(mob.blockPosition()), MobSpawnType.MOB_SUMMONED, null);
        if (still) mob.setNoAi(true);
        mob.setPersistenceRequired();
        // The despawn tick is 100 to 279 ticks after now, because nextInt(180) returns 0 to 179.
        mob.getPersistentData().putLong("KittyDespawnAt", level.getGameTime() + 100 + EventUtil.RNG.nextInt(180));
        level.addFreshEntity(mob);
        MobEvents.VanishingMobTracker.track(mob);
        Vec3 pos = mob.position();
        // A null player argument makes the level send this sound to nearby players, including p.
        level.playSound(null, pos.x, pos.y, pos.z, ModSounds.AMBIENT_DREAD_2.get(), SoundSource.HOSTILE, 0.4F, 0.7F);
    }

    /**
     * Same downward search as in the story arcs, but it scans up to 32 blocks because spawn and
     * manifest start 7 to 8 blocks up.
     */
    private static BlockPos findGround(ServerLevel level, BlockPos start) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(start.getX(), start.getY(), start.getZ());
        for (int i = 0; i < 32; i++) {
            if (level.hasChunkAt(pos) && level.getBlockState(pos).isSolid() && level.getBlockState(pos.above()).canBeReplaced()) return pos.immutable();
            pos.move(0, -1, 0);
        }
        return null;
    }

    /**
     * Replaces only air or replaceable blocks, so solid blocks near the player are never
     * overwritten.
     */
    private static void safeSet(ServerLevel level, BlockPos pos, BlockState state) {
        BlockState old = level.getBlockState(pos);
        if (old.isAir() || old.canBeReplaced()) level.setBlockAndUpdate(pos, state);
    }

    private StrangeWorldEvents() {}
}
