/*
 * Registers personalized jump scares, 12 profiles times 18 variants, and each one calls scream
 * with its profile and variant indices. scream reads the player's name, held item, biome,
 * dimension and nearby mob count, and picks text by profile. It derives kind, duration and
 * intensity from sanity and variant, then sends the jumpscare, a shake, a darkness or blindness
 * effect, particles and soundBurst. On every third variant it calls spawnBehind, which uses
 * findGround to place a persistent mob behind the player with a despawn time stored in its data.
 * Profile mainly selects text, sound and effect; variant mainly selects the text line, timing,
 * pitch and whether a mob spawns.
 */
package com.altevik.kitty.events.events;

import com.altevik.kitty.events.EventUtil;
import com.altevik.kitty.events.ScaryEvent;
import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.registry.ModEntities;
import com.altevik.kitty.registry.ModParticles;
import com.altevik.kitty.registry.ModSounds;
import com.altevik.kitty.sanity.SanityData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public final class PersonalizedScreamerEvents {
    /**
     * Indices are matched by number in weight, scream and soundBurst, so reordering changes
     * behaviour: 10 is blackout, and 11 is reached only through the default branches.
     */
    private static final String[] PROFILES = {
            "name_call", "held_item", "biome_memory", "dimension_wrong", "nearby_count",
            "mirror", "behind", "under_floor", "choir", "doorway", "blackout", "kitty"
    };

    public static void registerAll() {
        for (int profile = 0; profile < PROFILES.length; profile++) {
            for (int variant = 0; variant < 18; variant++) {
                // Loop counters are not effectively final, so they are copied into locals that the
                // anonymous class can capture.
                int p = profile;
                int v = variant;
                ScaryEventRegistry.register(new ScaryEvent() {
                    @Override public String name() { return "personal_screamer_" + PROFILES[p] + "_" + v; }
                    @Override public int weight() { return p == 10 || p == 11 ? 8 : 5; }
                    // v % 9 * 7 parses as (v % 9) * 7, so the cap runs from 85 (v = 0, p = 0) down
                    // to 17 (v = 8, p = 3); for example p = 2, v = 4 gives 85 - 28 - 8 = 49.
                    @Override public int maxTriggerSanity() { return Math.max(8, 85 - v % 9 * 7 - p % 4 * 4); }
                    @Override public void execute(ServerPlayer player, SanityData data) {
                        scream(player, data, p, v);
                    }
                });
            }
        }
    }

    private static void scream(ServerPlayer p, SanityData data, int profile, int variant) {
        ServerLevel level = (ServerLevel) p.level();
        String name = p.getGameProfile().getName();
        String item = heldItem(p);
        String biome = biomeName(p);
        String dim = p.level().dimension().location().getPath().replace('_', ' ');
        // The search box reaches 18 blocks out from each face of the player's box and counts every
        // Mob inside it.
        int nearby = level.getEntitiesOfClass(Mob.class, p.getBoundingBox().inflate(18)).size();
        String headline = switch (profile) {
            case 0 -> pick(variant, name.toUpperCase(), "I FOUND YOU " + name.toUpperCase(), name.toLowerCase() + " look");
            case 1 -> pick(variant, "DROP THE " + item.toUpperCase(), "IT IS IN YOUR " + item.toUpperCase(), item.toLowerCase() + " is breathing");
            case 2 -> pick(variant, "THE " + biome.toUpperCase() + " REMEMBERS", "THIS PLACE KNOWS YOU", "you were here before");
            case 3 -> pick(variant, "THIS IS NOT " + dim.toUpperCase(), "WRONG WORLD", "the sky loaded your name");
            case 4 -> pick(variant, nearby + " THINGS NEAR YOU", "COUNT THEM", "one is missing");
            case 5 -> pick(variant, "THAT IS NOT YOUR FACE", "MIRROR ERROR", "your reflection moved first");
            case 6 -> pick(variant, "BEHIND YOU", "DO NOT TURN", "too late");
            case 7 -> pick(variant, "UNDER THE FLOOR", "IT CRAWLED UP", "your feet are not alone");
            case 8 -> pick(variant, "THE CHOIR STARTED", "SING WITH US", "one voice is yours");
            case 9 -> pick(variant, "THE DOOR OPENED", "WRONG ROOM", "do not enter");
            case 10 -> pick(variant, "NO LIGHT", "BLACKOUT", "blink later");
            default -> pick(variant, "KITTY IS HERE", "GOOD KITTY", "it followed you home");
        };
        String subline = switch (profile) {
            case 0 -> "sanity " + data.sanity() + " / name locked";
            case 1 -> "it knows what you are holding";
            case 2 -> biome + " is listening";
            case 3 -> dim + " rejected you";
            case 4 -> nearby + " nearby bodies";
            case 5 -> "your armor fits it better";
            case 6 -> "turn slowly";
            case 7 -> "listen below";
            case 8 -> "the chorus found your pitch";
            case 9 -> "there is an extra room";
            case 10 -> "keep moving";
            default -> "the cat has your scent";
        };
        // floorMod keeps kind in 0..7; for example profile 5 with variant 9 gives 14 mod 8 = 6.
        int kind = Math.floorMod(profile + variant, 8);
        // Integer math: sanity 40 and variant 5 give 35 + 30 + 40 = 105 ticks.
        int duration = 35 + (100 - data.sanity()) / 2 + variant % 6 * 8;
        // Sanity 40 and variant 5 give 2 + 60 / 25 + 2 = 2 + 2 + 2 = 6.
        int intensity = 2 + (100 - data.sanity()) / 25 + variant % 3;
        EventUtil.jumpscare(p, kind, duration, cut(headline), cut(subline), profile + variant, intensity);
        // With intensity 6 and duration 105, the shake strength is 3.7 and its length is min(120,
        // 125) = 120.
        EventUtil.shake(p, 1.0f + intensity * 0.45f, Math.min(120, duration + 20));
        p.addEffect(new MobEffectInstance(profile == 10 ? MobEffects.BLINDNESS : MobEffects.DARKNESS, Math.min(140, duration + 25), 0, false, false));
        // Sent only to this player, with the particle limiter overridden; intensity 6 gives 158
        // particles, nightmare for even profiles and eye for odd ones.
        level.sendParticles(p, profile % 2 == 0 ? ModParticles.NIGHTMARE.get() : ModParticles.EYE.get(), true, p.getX(), p.getY() + 1.0, p.getZ(), 50 + intensity * 18, 1.8, 1.3, 1.8, 0.05);
        soundBurst(p, level, profile, variant, intensity);
        // Variants 0, 3, 6, 9, 12 and 15 spawn a mob 3 to 8 blocks back, lasting 65 to 185 ticks;
        // only profile 7 leaves its AI on.
        if (variant % 3 == 0) spawnBehind(p, profileType(profile, variant), 3.0 + variant % 6, profile != 7, 65 + variant % 5 * 30);
    }

    private static void soundBurst(ServerPlayer p, ServerLevel level, int profile, int variant, int intensity) {
        // Volume grows 0.08 per intensity step, and pitch steps 0.07 with variant % 5.
        EventUtil.playSound(p, ModSounds.JUMPSCARE, 0.8f + intensity * 0.08f, 0.65f + variant % 5 * 0.07f);
        EventUtil.playSound(p, switch (profile % 6) {
            case 0 -> ModSounds.SCREAM_1;
            case 1 -> ModSounds.SCREAM_2;
            case 2 -> ModSounds.SCREAM_3;
            case 3 -> ModSounds.BURST_DISTORTION;
            case 4 -> ModSounds.SANITY_BREAK;
            default -> ModSounds.KITTY_HISS;
        }, 0.55f + intensity * 0.06f, 0.55f + variant % 7 * 0.08f);
        Vec3 look = p.getLookAngle();
        // Alternating footsteps and breathing spread out behind the player
        for (int i = 0; i < 4 + intensity; i++) {
            // (-look.z, look.x) is the sideways direction, so i = 0 sits 2 blocks back and 2.8 to
            // one side, while i = 2 is 4 blocks straight back. A null player sends the sound to
            // everyone in range.
            double side = (i - 2) * 1.4;
            level.playSound(null, p.getX() - look.x * (2 + i) - look.z * side, p.getY() + 0.8, p.getZ() - look.z * (2 + i) + look.x * side, i % 2 == 0 ? ModSounds.FOOTSTEPS_BEHIND.get() : ModSounds.MAN_BREATHING.get(), SoundSource.AMBIENT, 0.35f, 0.55f + i * 0.07f);
        }
    }

    private static EntityType<?> profileType(int profile, int variant) {
        // Only variants divisible by 3 reach this; for example profile 2 with variant 3 gives 5,
        // which is WHISPERER.
        return switch ((profile + variant) % 15) {
            case 0 -> ModEntities.MIRROR_SELF.get(); case 1 -> ModEntities.WATCHER.get();
            case 2 -> ModEntities.CRAWLER.get(); case 3 -> ModEntities.KITTY.get();
            case 4 -> ModEntities.WEEPING_CHILD.get(); case 5 -> ModEntities.WHISPERER.get();
            case 6 -> ModEntities.EFFIGY.get(); case 7 -> ModEntities.BLOOD_PRIEST.get();
            case 8 -> ModEntities.PALE_WATCHER.get(); case 9 -> ModEntities.SKIN_CRAWLER.get();
            case 10 -> ModEntities.REFLECTION.get(); case 11 -> ModEntities.LONG_SHADOW.get();
            case 12 -> ModEntities.CHOIR_CHILD.get(); case 13 -> ModEntities.BELL_PRIEST.get();
            default -> ModEntities.SHADOW.get();
        };
    }

    private static void spawnBehind(ServerPlayer p, EntityType<?> type, double distance, boolean still, int lifetime) {
        ServerLevel level = (ServerLevel) p.level();
        Vec3 look = p.getLookAngle();
        // Starting 5 blocks above the spot behind the player lets the downward scan reach ground
        // that is higher than the player's feet.
        BlockPos ground = findGround(level, BlockPos.containing(p.getX() - look.x * distance, p.getY() + 5.0, p.getZ() - look.z * distance));
        if (ground == null) return;
        Entity entity = type.create(level);
        // create can return null or a non-Mob entity, and either case ends the spawn quietly.
        if (!(entity instanceof Mob mob)) return;
        mob.moveTo(ground.getX() + 0.5, ground.getY() + 1, ground.getZ() + 0.5, (float) (Math.atan2(look.x, -look.z) * 180.0 / Math.PI), 0.0f);
        // This runs after moveTo so the difficulty is read at the spawn spot rather than at the
        // origin.
        mob.finalizeSpawn(level, level.getCurrentDifficultyAt(mob.blockPosition()), MobSpawnType.MOB_SUMMONED, null);
        if (still) mob.setNoAi(true);
        mob.setPersistenceRequired();
        // Stores the game tick, lifetime ticks from now, at which the mob is due to go;
        // setPersistenceRequired keeps it from despawning naturally before then.
        mob.getPersistentData().putLong("KittyDespawnAt", level.getGameTime() + lifetime);
        level.addFreshEntity(mob);
        MobEvents.VanishingMobTracker.track(mob);
    }

    private static BlockPos findGround(ServerLevel level, BlockPos start) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(start.getX(), start.getY(), start.getZ());
        for (int i = 0; i < 28; i++) {
            // Stops at the first loaded solid block with a replaceable block above it; after 28
            // blocks without one, the result is null and no mob spawns.
            if (level.hasChunkAt(pos) && level.getBlockState(pos).isSolid() && level.getBlockState(pos.above()).canBeReplaced()) return pos.immutable();
            pos.move(0, -1, 0);
        }
        return null;
    }

    private static String heldItem(ServerPlayer p) {
        ItemStack stack = p.getMainHandItem();
        // An empty main hand yields "empty hand", so headlines read "DROP THE EMPTY HAND".
        return stack.isEmpty() ? "empty hand" : stack.getHoverName().getString();
    }

    private static String biomeName(ServerPlayer p) {
        // The biome path has underscores turned into spaces; a biome holder without a key falls
        // back to "the dark".
        return p.level().getBiome(p.blockPosition()).unwrapKey().map(k -> k.location().getPath().replace('_', ' ')).orElse("the dark");
    }

    private static String pick(int variant, String a, String b, String c) {
        // Variants cycle through the three lines, so 0, 3, 6 and so on pick a, and every profile
        // uses each line six times.
        return switch (variant % 3) { case 0 -> a; case 1 -> b; default -> c; };
    }

    private static String cut(String s) {
        // Long item or biome names are cut to their first 120 characters.
        return s.length() <= 120 ? s : s.substring(0, 120);
    }

    private PersonalizedScreamerEvents() {
    }
}
