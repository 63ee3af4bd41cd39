/*
 * Runs five story arcs, each a scary event that plays the next of six beats for the triggering
 * player every time it fires. registerAll creates one anonymous ScaryEvent per arc, and its
 * execute calls advance. advance bumps that player's counter for the arc in the shared PROGRESS
 * map, then passes the step (count modulo 6) to the arc's own method. Each arc method turns the
 * step into sounds, messages, potion effects, a setpiece, placed blocks or spawns. Spawns pick a
 * point behind or around the player, drop it to solid ground with findGround, and hand it to
 * spawnAt.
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

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSetTimePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class StoryArcEvents {
    /**
     * The position in this array is the arc index. It selects the dispatch case in advance, and it
     * lowers maxTriggerSanity by 5 per index, so stray_cat gets 75 and choir gets 55.
     */
    private static final String[] ARCS = {"stray_cat", "sixth_room", "counting_bell", "crawlspace", "choir"};
    /**
     * Keyed by player UUID. Each value holds one step counter per arc, in ARCS order. Entries are
     * only added here, never removed, and live only in this static map.
     */
    private static final Map<UUID, int[]> PROGRESS = new HashMap<>();

    public static void registerAll() {
        for (int i = 0; i < ARCS.length; i++) {
            // A copy of the loop index, because the anonymous class can only capture an
            // effectively final variable.
            int arc = i;
            ScaryEventRegistry.register(new ScaryEvent() {
                @Override public String name() { return "story_" + ARCS[arc]; }
                @Override public int weight() { return 24; }
                @Override public int maxTriggerSanity() { return 75 - arc * 5; }
                @Override public void execute(ServerPlayer p, SanityData d) { advance(p, d, arc); }
            });
        }
    }

    private static void advance(ServerPlayer p, SanityData data, int arc) {
        // On a player's first story trigger this creates a zeroed array of ARCS.length counters.
        int[] progress = PROGRESS.computeIfAbsent(p.getUUID(), ignored -> new int[ARCS.length]);
        // Post-increment reads the stored count and then advances it. The modulo makes every arc
        // loop: counts 0 to 5 give steps 0 to 5, and count 6 plays step 0 again.
        int step = progress[arc]++ % 6;
        switch (arc) {
            case 0 -> strayCat(p, data, step);
            case 1 -> sixthRoom(p, data, step);
            case 2 -> countingBell(p, data, step);
            case 3 -> crawlspace(p, data, step);
            // Reached for arc 4 (choir), because registerAll only passes indices 0 to 4.
            default -> choir(p, data, step);
        }
    }

    /**
     * Step 2 builds setpiece 11 with a random variant from 0 to 7. The last branch is step 5.
     */
    private static void strayCat(ServerPlayer p, SanityData data, int step) {
        ServerLevel level = (ServerLevel) p.level();
        if (step == 0) { EventUtil.playSound(p, ModSounds.KITTY_PURR, 0.55F, 0.65F); EventUtil.actionBar(p, "something small is walking beside you"); }
        else if (step == 1) { spawnBehind(p, ModEntities.KITTY.get(), 5, true, 90); EventUtil.playSound(p, ModSounds.KITTY_HISS, 0.55F, 0.75F); }
        else if (step == 2) MapSetpieceEvents.build(p, 11, EventUtil.RNG.nextInt(8), data);
        else if (step == 3) { placeTrail(level, p, ModBlocks.ASH_BLOCK.get().defaultBlockState(), 10); EventUtil.playSound(p, ModSounds.FOOTSTEPS_BEHIND, 0.7F, 0.8F); }
        else if (step == 4) { EventUtil.jumpscare(p, 2, 35); spawnBehind(p, ModEntities.CRAWLER.get(), 3, false, 160); }
        else {
            EventUtil.whisper(p, "it brought friends");
            // Four shadows at distances 6, 7, 8 and 9. Each draws its own random angle, so they
            // surround the player instead of lining up.
            for (int i = 0; i < 4; i++) spawnAround(p, ModEntities.SHADOW.get(), 6 + i, false, 140);
        }
    }

    private static void sixthRoom(ServerPlayer p, SanityData data, int step) {
        ServerLevel level = (ServerLevel) p.level();
        // The packet changes only this player's client view of the day time, to 18000. The server
        // level's time is untouched.
        if (step == 0) { p.connection.send(new ClientboundSetTimePacket(level.getGameTime(), 18000L, false)); EventUtil.actionBar(p, "your house has one more room now"); }
        else if (step == 1) { spawnBehind(p, ModEntities.MIRROR_SELF.get(), 6, true, 120); p.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 180, 0, false, false)); }
        else if (step == 2) MapSetpieceEvents.build(p, 1, EventUtil.RNG.nextInt(8), data);
        else if (step == 3) {
            BlockPos c = p.blockPosition();
            // Makes 18 attempts at random offsets: x and z from -5 to 5, y from 0 to 3 above the
            // player's block. safeSet skips occupied spots, so fewer panes may appear.
            for (int i = 0; i < 18; i++) safeSet(level, c.offset(EventUtil.RNG.nextInt(11) - 5, EventUtil.RNG.nextInt(4), EventUtil.RNG.nextInt(11) - 5), ModBlocks.MEMORY_GLASS.get().defaultBlockState());
            EventUtil.playSound(p, ModSounds.BURST_DISTORTION, 0.6F, 0.55F);
        } else if (step == 4) { EventUtil.actionBar(p, "do not enter the room that remembers you"); spawnAround(p, ModEntities.WATCHER.get(), 7, true, 180); }
        else { EventUtil.jumpscare(p, 5, 50); p.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 140, 0, false, false)); }
    }

    private static void countingBell(ServerPlayer p, SanityData data, int step) {
        // This arc needs no ServerLevel, because none of its steps place blocks.
        if (step == 0) { EventUtil.playSound(p, ModSounds.BELL_TOLL, 0.9F, 0.55F); EventUtil.actionBar(p, "the bell counted you"); }
        else if (step == 1) { spawnAround(p, ModEntities.WATCHER.get(), 9, true, 120); spawnAround(p, ModEntities.WATCHER.get(), 11, true, 120); }
        else if (step == 2) MapSetpieceEvents.build(p, 10, EventUtil.RNG.nextInt(8), data);
        else if (step == 3) { EventUtil.shake(p, 0.75F, 55); EventUtil.playSound(p, ModSounds.CROSS_HUM, 0.8F, 0.45F); }
        else if (step == 4) spawnAround(p, ModEntities.CROSS_GUARDIAN.get(), 10, false, 260);
        else { EventUtil.whisper(p, "one"); EventUtil.jumpscare(p, 6, 45); }
    }

    /**
     * Step 1 adds -0.2 to the player's downward velocity. Setting hurtMarked makes the server send
     * that velocity change to the client.
     */
    private static void crawlspace(ServerPlayer p, SanityData data, int step) {
        if (step == 0) { EventUtil.playSound(p, ModSounds.CHAIN_DRAG, 0.75F, 0.55F); EventUtil.actionBar(p, "something is under the floor"); }
        else if (step == 1) { p.setDeltaMovement(p.getDeltaMovement().add(0, -0.2D, 0)); p.hurtMarked = true; EventUtil.shake(p, 0.35F, 24); }
        else if (step == 2) MapSetpieceEvents.build(p, 2, EventUtil.RNG.nextInt(8), data);
        else if (step == 3) { for (int i = 0; i < 3; i++) spawnAround(p, ModEntities.CRAWLER.get(), 5 + i, false, 180); }
        else if (step == 4) { p.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 0, false, false)); EventUtil.playSound(p, ModSounds.SCREAM_DISTANT, 0.75F, 0.65F); }
        else spawnBehind(p, ModEntities.MIRROR_SELF.get(), 2, false, 220);
    }

    private static void choir(ServerPlayer p, SanityData data, int step) {
        ServerLevel level = (ServerLevel) p.level();
        // Sends 18 soul-fragment particles, spread 2, 1 and 2 blocks around a point one block
        // above the player's feet, with the force flag set.
        if (step == 0) { EventUtil.playSound(p, ModSounds.CHILD_CRY, 0.6F, 0.85F); level.sendParticles(p, ModParticles.SOUL_FRAGMENT.get(), true, p.getX(), p.getY() + 1, p.getZ(), 18, 2, 1, 2, 0.02D); }
        else if (step == 1) { spawnAround(p, ModEntities.WEEPING_CHILD.get(), 7, true, 140); spawnAround(p, ModEntities.WEEPING_CHILD.get(), 9, true, 140); }
        else if (step == 2) MapSetpieceEvents.build(p, 0, EventUtil.RNG.nextInt(8), data);
        else if (step == 3) { EventUtil.playSound(p, ModSounds.WOMAN_WEEPING, 0.75F, 0.7F); EventUtil.actionBar(p, "the choir is missing one voice"); }
        else if (step == 4) { spawnAround(p, ModEntities.BLOOD_PRIEST.get(), 10, false, 220); p.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 120, 2, false, false)); }
        else { EventUtil.jumpscare(p, 8, 45); EventUtil.playSound(p, ModSounds.SCREAM_3, 0.8F, 0.8F); }
    }

    /**
     * Subtracts the look vector's x and z, scaled by distance, so the point lies opposite the
     * facing direction. That vector is a 3D unit vector, so looking steeply up or down shrinks the
     * offset; looking straight down puts the point almost over the player. The search starts 4
     * blocks up so findGround can drop onto higher terrain.
     */
    private static void spawnBehind(ServerPlayer p, EntityType<?> type, double distance, boolean still, int life) {
        Vec3 look = p.getLookAngle();
        BlockPos pos = BlockPos.containing(p.getX() - look.x * distance, p.getY() + 4, p.getZ() - look.z * distance);
        spawnAt((ServerLevel) p.level(), type, findGround((ServerLevel) p.level(), pos), still, life);
    }

    private static void spawnAround(ServerPlayer p, EntityType<?> type, double distance, boolean still, int life) {
        // A uniform angle from 0 to 2π places the point on a circle of radius distance.
        double a = EventUtil.RNG.nextDouble() * Math.PI * 2.0D;
        BlockPos pos = BlockPos.containing(p.getX() + Math.cos(a) * distance, p.getY() + 4, p.getZ() + Math.sin(a) * distance);
        spawnAt((ServerLevel) p.level(), type, findGround((ServerLevel) p.level(), pos), still, life);
    }

    private static void spawnAt(ServerLevel level, EntityType<?> type, BlockPos ground, boolean still, int life) {
        // No ground was found within the search, so the spawn is silently skipped.
        if (ground == null) return;
        Entity entity = type.create(level);
        // Entity types that do not create a Mob are ignored.
        if (!(entity instanceof Mob mob)) return;
        // Centres the mob on the block and stands it on top of the solid ground block, with a
        // random yaw.
        mob.moveTo(ground.getX() + 0.5D, ground.getY() + 1, ground.getZ() + 0.5D, EventUtil.RNG.nextFloat() * 360.0F, 0.0F);
        mob.finalizeSpawn(level, level.getCurrentDifficultyAt(mob.blockPosition()), MobSpawnType.MOB_SUMMONED, null);
        if (still) mob.setNoAi(true);
        // Persistence stops normal despawning. KittyDespawnAt stores the game tick life ticks from
        // now; for example, life 90 at tick 1000 stores 1090.
        mob.setPersistenceRequired();
        mob.getPersistentData().putLong("KittyDespawnAt", level.getGameTime() + life);
        level.addFreshEntity(mob);
        // The mob is handed to the tracker only after it has been added to the level.
        MobEvents.VanishingMobTracker.track(mob);
    }

    /**
     * Places up to count blocks, at distances 1 to count behind the player along the look
     * direction. Each search starts 3 blocks up, and the block goes on top of the found ground.
     */
    private static void placeTrail(ServerLevel level, ServerPlayer p, BlockState state, int count) {
        Vec3 look = p.getLookAngle();
        for (int i = 1; i <= count; i++) {
            BlockPos start = BlockPos.containing(p.getX() - look.x * i, p.getY() + 3, p.getZ() - look.z * i);
            BlockPos ground = findGround(level, start);
            if (ground != null) safeSet(level, ground.above(), state);
        }
    }

    /**
     * Scans down at most 24 blocks, starting at start itself. It returns the first solid block
     * whose block above is replaceable, so callers use above() to get the free spot. Positions in
     * unloaded chunks are skipped rather than loaded. Returns null if nothing matches.
     */
    private static BlockPos findGround(ServerLevel level, BlockPos start) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(start.getX(), start.getY(), start.getZ());
        for (int i = 0; i < 24; i++) {
            if (level.hasChunkAt(pos) && level.getBlockState(pos).isSolid() && level.getBlockState(pos.above()).canBeReplaced()) return pos.immutable();
            pos.move(0, -1, 0);
        }
        return null;
    }

    /**
     * Writes only into air or replaceable blocks, so existing solid blocks are left as they are.
     */
    private static void safeSet(ServerLevel level, BlockPos pos, BlockState state) {
        BlockState old = level.getBlockState(pos);
        if (old.isAir() || old.canBeReplaced()) level.setBlockAndUpdate(pos, state);
    }

    private StoryArcEvents() {}
}
