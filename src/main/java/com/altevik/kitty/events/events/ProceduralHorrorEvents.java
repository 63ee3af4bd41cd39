/*
 * Builds and registers a grid of procedurally varied horror events, one ScaryEvent for each pair
 * of family name and variant index, 16 × 72 = 1152 with the current constants. Each event's name,
 * sanity ceiling, weight and behavior are computed only from its two numbers, so a given pair
 * always picks the same sound, pitch, particle, mob type or block, while positions come from
 * EventUtil.RNG. execute dispatches on family to one handler, which often scales counts, durations
 * or offsets by the player's current sanity from SanityData. Static helpers at the bottom find
 * ground, place blocks only into replaceable spots, spawn tracked temporary mobs and copy gear.
 * registerAll is what adds the events to ScaryEventRegistry.
 */
package com.altevik.kitty.events.events;

import com.altevik.kitty.events.EventUtil;
import com.altevik.kitty.events.ScaryEvent;
import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.registry.ModBlocks;
import com.altevik.kitty.registry.ModEffects;
import com.altevik.kitty.registry.ModEntities;
import com.altevik.kitty.registry.ModParticles;
import com.altevik.kitty.registry.ModSounds;
import com.altevik.kitty.sanity.SanityData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundSetTimePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

public final class ProceduralHorrorEvents {

    /**
     * The array index is the family number; execute's switch and the special cases in
     * maxTriggerSanity and weight match on positions, so reordering or inserting entries changes
     * which handler and thresholds each name gets.
     */
    private static final String[] FAMILIES = {
            "spatial_sound", "personal_sound", "particle_pressure", "eyes", "vanishing_entity",
            "entity_pressure", "motion", "effect", "time_weather", "light", "door", "floor",
            "lightning", "heartbeat", "swarm", "cross_signal"
    };
    /**
     * Handlers read variant through small moduli such as % 9 or % 12, so variants share some
     * settings while differing in others.
     */
    private static final int VARIANTS_PER_FAMILY = 72;
    /**
     * sound() indexes this list modulo its size, so adding or removing entries reassigns the sound
     * of nearly every variant.
     */
    private static final List<RegistryObject<SoundEvent>> SOUNDS = List.of(
            ModSounds.AMBIENT_BREATHING, ModSounds.AMBIENT_STATIC, ModSounds.AMBIENT_DRONE,
            ModSounds.AMBIENT_DREAD_1, ModSounds.AMBIENT_DREAD_2, ModSounds.AMBIENT_DREAD_3,
            ModSounds.FOOTSTEPS_BEHIND, ModSounds.CHAIN_DRAG, ModSounds.DOOR_CREAK,
            ModSounds.KNOCK_KNOCK, ModSounds.WOMAN_WEEPING, ModSounds.MAN_BREATHING,
            ModSounds.CHILD_CRY, ModSounds.CHILD_LAUGH, ModSounds.CLOCK_TICK,
            ModSounds.RADIO_STATIC, ModSounds.CROSS_HUM, ModSounds.KITTY_PURR,
            ModSounds.KITTY_HISS, ModSounds.SCREAM_DISTANT, ModSounds.BELL_TOLL,
            ModSounds.BURST_DISTORTION, ModSounds.BLOOD_DRIP
    );

    /**
     * Registers family-major, one event per pair, so each name is produced exactly once.
     */
    public static void registerAll() {
        for (int family = 0; family < FAMILIES.length; family++) {
            for (int variant = 0; variant < VARIANTS_PER_FAMILY; variant++) ScaryEventRegistry.register(new VariantEvent(family, variant));
        }
    }

    private static final class VariantEvent implements ScaryEvent {
        private final int family;
        private final int variant;

        private VariantEvent(int family, int variant) { this.family = family; this.variant = variant; }

        /**
         * Example: family 3, variant 10 gives "proc_eyes_10".
         */
        @Override public String name() { return "proc_" + FAMILIES[family] + "_" + variant; }

        /**
         * Pressure cycles 0..11 with the variant and lowers the ceiling five per step, family % 4
         * takes up to nine more, and entity_pressure, floor and cross_signal lose a further 18.
         * Example: family 5, variant 11 gives 100 − 55 − 3 − 18 = 24.
         */
        @Override public int maxTriggerSanity() {
            int pressure = variant % 12;
            int limit = 100 - pressure * 5 - family % 4 * 3;
            if (family == 5 || family == 11 || family == 15) limit -= 18;
            return Math.max(10, limit);
        }

        /**
         * vanishing_entity, entity_pressure, time_weather and lightning get weight 2; every other
         * family gets 1.
         */
        @Override public int weight() { return family == 4 || family == 5 || family == 8 || family == 12 ? 2 : 1; }

        @Override public void execute(ServerPlayer player, SanityData data) {
            switch (family) {
                case 0 -> spatialSound(player);
                case 1 -> personalSound(player);
                case 2 -> particlePressure(player, data);
                case 3 -> eyes(player);
                case 4 -> vanishingEntity(player, data);
                case 5 -> entityPressure(player, data);
                case 6 -> motion(player, data);
                case 7 -> effect(player, data);
                case 8 -> timeWeather(player);
                case 9 -> light(player);
                case 10 -> door(player);
                case 11 -> floor(player, data);
                case 12 -> lightning(player);
                case 13 -> heartbeat(player, data);
                case 14 -> swarm(player);
                case 15 -> crossSignal(player, data);
                default -> {}
            }
        }

        private void spatialSound(ServerPlayer player) {
            RegistryObject<SoundEvent> sound = sound();
            // Radius runs 5..34 blocks; volume below runs 0.35..0.67.
            int radius = 5 + variant % 30;
            Vec3 pos = EventUtil.randomOffset(player, radius);
            EventUtil.playSoundAt((ServerLevel) player.level(), pos.x, pos.y, pos.z, sound, 0.35f + variant % 5 * 0.08f, pitch(0.55f, 1.35f));
        }

        private void personalSound(ServerPlayer player) {
            // Volume runs 0.22..0.71 depending on variant % 8.
            EventUtil.playSound(player, sound(), 0.22f + variant % 8 * 0.07f, pitch(0.45f, 1.55f));
        }

        private void particlePressure(ServerPlayer player, SanityData data) {
            ServerLevel level = (ServerLevel) player.level();
            ParticleOptions particle = particle();
            // Lower sanity adds one particle per five points lost. Example: variant 30 at sanity
            // 40 gives 8 + 2 + 12 = 22.
            int count = 8 + variant % 28 + (100 - data.sanity()) / 5;
            double spread = 1.0 + variant % 10 * 0.35;
            // This overload sends only to the given player, with long-distance rendering on;
            // vertical spread is 0.8 plus 0.3 times the horizontal spread, and speed runs
            // 0.01..0.04.
            level.sendParticles(player, particle, true, player.getX(), player.getY() + 1.0, player.getZ(), count, spread, 0.8 + spread * 0.3, spread, 0.01 + variant % 4 * 0.01);
        }

        private void eyes(ServerPlayer player) {
            ServerLevel level = (ServerLevel) player.level();
            Vec3 look = player.getLookAngle();
            // The point sits distance blocks (3..14) along the look vector, moved sideways along
            // (−look.z, look.x) by side, which runs −1.05..1.05. Example: looking along +x with
            // variant 2, distance 5 and side −0.35 put the point at x + 5, z − 0.35.
            double distance = 3.0 + variant % 12;
            double side = (variant % 7 - 3) * 0.35;
            double x = player.getX() + look.x * distance - look.z * side;
            double y = player.getY() + 1.25 + variant % 5 * 0.12;
            double z = player.getZ() + look.z * distance + look.x * side;
            // Two eye particles side by side in front of the player
            level.sendParticles(player, ModParticles.EYE.get(), true, x - 0.17, y, z, 1, 0, 0, 0, 0);
            level.sendParticles(player, ModParticles.EYE.get(), true, x + 0.17, y, z, 1, 0, 0, 0, 0);
            // Every third variant adds breathing to the stare.
            if (variant % 3 == 0) EventUtil.playSound(player, ModSounds.AMBIENT_BREATHING, 0.25f, 0.7f);
        }

        private void vanishingEntity(ServerPlayer player, SanityData data) {
            ServerLevel level = (ServerLevel) player.level();
            EntityType<?> type = illusionType(variant);
            Entity created = type.create(level);
            // A null or non-Mob result ends the event with nothing spawned.
            if (!(created instanceof Mob mob)) return;
            Vec3 look = player.getLookAngle();
            // Place the illusion roughly behind the player
            double angle = Math.atan2(look.z, look.x) + Math.PI + (variant % 9 - 4) * 0.22;
            double distance = 4.0 + variant % 9;
            // findGround keeps only X and Z of this start position, so the +4 on Y has no effect
            // on where the search runs.
            BlockPos ground = findGround(level, BlockPos.containing(player.getX() + Math.cos(angle) * distance, player.getY() + 4, player.getZ() + Math.sin(angle) * distance), player.getY());
            if (ground == null) return;
            // The yaw is the heading toward the player converted to degrees, minus 90 to match
            // Minecraft's yaw convention, so the illusion faces the player.
            mob.moveTo(ground.getX() + 0.5, ground.getY() + 1.0, ground.getZ() + 0.5, (float) (Math.atan2(player.getZ() - ground.getZ(), player.getX() - ground.getX()) * 180.0 / Math.PI) - 90.0F, 0.0F);
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(mob.blockPosition()), MobSpawnType.MOB_SUMMONED, null);
            // Only every fourth variant keeps its AI; the rest stand frozen in place.
            mob.setNoAi(variant % 4 != 0);
            mob.setSilent(variant % 3 == 0);
            mob.setPersistenceRequired();
            // The despawn deadline lands 45..105 ticks from now, far shorter than the one spawnMob
            // writes under the same key.
            mob.getPersistentData().putLong("KittyDespawnAt", level.getGameTime() + 45L + variant % 5 * 15L);
            // Only MIRROR_SELF takes the player's name and gear, and this happens before
            // addFreshEntity so it enters the world already dressed.
            if (mob.getType() == ModEntities.MIRROR_SELF.get()) {
                mob.setCustomName(Component.literal(player.getGameProfile().getName()));
                copyVisibleGear(player, mob);
            }
            level.addFreshEntity(mob);
            MobEvents.VanishingMobTracker.track(mob);
            // Screen shake is added only once sanity drops below 45.
            if (data.sanity() < 45) EventUtil.shake(player, 0.15f + variant % 4 * 0.06f, 18);
        }

        private void entityPressure(ServerPlayer player, SanityData data) {
            ServerLevel level = (ServerLevel) player.level();
            // Lost sanity adds one mob per 25 points, capped at four, and odd variants add one
            // more. Example: sanity 30 with an odd variant gives 1 + 2 + 1 = 4; the most is 6.
            int count = 1 + Math.min(4, (100 - data.sanity()) / 25) + variant % 2;
            EntityType<?> type = variant % 5 == 0 ? ModEntities.CRAWLER.get() : variant % 5 == 1 ? ModEntities.WATCHER.get()
                    : variant % 5 == 2 ? ModEntities.MIRROR_SELF.get() : variant % 5 == 3 ? ModEntities.WHISPERER.get() : ModEntities.SHADOW.get();
            // Every spawn rolls its own position within a radius of 8..21, and spawnMob drops a
            // mob whose spot has no ground, so fewer than count may appear.
            for (int i = 0; i < count; i++) spawnMob(level, player, type, 8 + variant % 14, false);
            EventUtil.playSound(player, variant % 2 == 0 ? ModSounds.SCREAM_DISTANT : ModSounds.AMBIENT_DREAD_2, 0.45f, pitch(0.65f, 1.1f));
        }

        private void motion(ServerPlayer player, SanityData data) {
            Vec3 look = player.getLookAngle();
            double side = (variant % 2 == 0 ? -look.z : look.z) * (0.15 + variant % 4 * 0.08);
            // back is always negative, pushing against the look direction, and grows with lost
            // sanity. Example: sanity 50 gives −0.08 − 0.10 = −0.18.
            double back = -0.08 - (100 - data.sanity()) * 0.002;
            // Every ninth variant adds a small upward hop of 0.18.
            player.setDeltaMovement(player.getDeltaMovement().add(look.x * back + side, variant % 9 == 0 ? 0.18 : 0.0, look.z * back - side));
            // Marks the player so the server sends the changed velocity to the client; without it
            // the push would not reach the player.
            player.hurtMarked = true;
            EventUtil.shake(player, 0.12f + variant % 5 * 0.05f, 10 + variant % 25);
        }

        private void effect(ServerPlayer player, SanityData data) {
            // variant % 9 picks both the duration step and the effect below. Example: variant 4 at
            // sanity 60 gives 35 + 100 + 80 = 215 ticks of mining fatigue.
            int duration = 35 + variant % 9 * 25 + (100 - data.sanity()) * 2;
            switch (variant % 9) {
                case 0 -> player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, duration, 0, false, false));
                // Blindness is capped at 80 ticks regardless of sanity.
                case 1 -> player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, Math.min(80, duration), 0, false, false));
                case 2 -> player.addEffect(new MobEffectInstance(MobEffects.CONFUSION, duration * 2, 0, false, false));
                case 3 -> player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, duration, 1, false, false));
                case 4 -> player.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, duration, 2, false, false));
                case 5 -> player.addEffect(new MobEffectInstance(MobEffects.GLOWING, duration * 2, 0, false, false));
                case 6 -> player.addEffect(new MobEffectInstance(ModEffects.holder(ModEffects.WATCHED), duration * 4, 0, false, false));
                case 7 -> player.addEffect(new MobEffectInstance(ModEffects.holder(ModEffects.HALLUCINATING), duration * 4, 0, false, false));
                // Adds the duration to the frozen ticks but caps at the freezing threshold.
                default -> player.setTicksFrozen(Math.min(player.getTicksRequiredToFreeze(), player.getTicksFrozen() + duration));
            }
        }

        private void timeWeather(ServerPlayer player) {
            ServerLevel level = (ServerLevel) player.level();
            long[] times = {18000L, 13000L, 6000L, 0L, 23000L, 12000L};
            // Six fixed times of day, chosen by variant % 6.
            long time = times[variant % times.length];
            // Client-side only: the server's time and weather stay untouched
            player.connection.send(new ClientboundSetTimePacket(level.getGameTime(), time, false));
            // Rain takes priority: thunder is sent only when variant % 7 is 0 and variant % 4 is
            // not, so 7 and 14 thunder but 28 rains.
            if (variant % 4 == 0) {
                player.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.START_RAINING, 0.0f));
                player.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.RAIN_LEVEL_CHANGE, 0.75f));
            } else if (variant % 7 == 0) {
                player.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.THUNDER_LEVEL_CHANGE, 1.0f));
            }
        }

        private void light(ServerPlayer player) {
            ServerLevel level = (ServerLevel) player.level();
            BlockPos.MutableBlockPos cur = new BlockPos.MutableBlockPos();
            // Samples up to 96 random blocks in a box 17 wide and deep and 8 high (y −3..+4); the
            // first torch hit is swapped and the method returns.
            for (int tries = 0; tries < 96; tries++) {
                cur.set(player.getBlockX() + EventUtil.RNG.nextInt(17) - 8, player.getBlockY() + EventUtil.RNG.nextInt(8) - 3, player.getBlockZ() + EventUtil.RNG.nextInt(17) - 8);
                BlockState state = level.getBlockState(cur);
                if (state.is(Blocks.TORCH)) { level.setBlockAndUpdate(cur, Blocks.REDSTONE_TORCH.defaultBlockState()); EventUtil.playSoundAt(level, cur.getX(), cur.getY(), cur.getZ(), ModSounds.CLOCK_TICK, 0.35f, 0.5f); return; }
                // Copying FACING keeps the redstone wall torch attached to the same wall.
                if (state.is(Blocks.WALL_TORCH)) { level.setBlockAndUpdate(cur, Blocks.REDSTONE_WALL_TORCH.defaultBlockState().setValue(WallTorchBlock.FACING, state.getValue(WallTorchBlock.FACING))); EventUtil.playSoundAt(level, cur.getX(), cur.getY(), cur.getZ(), ModSounds.CLOCK_TICK, 0.35f, 0.5f); return; }
            }
            // Reached only when no torch was hit; findGround uses only X and Z of this position.
            BlockPos ground = findGround(level, EventUtil.randomNearby(player, 8).above(5), player.getY());
            // findGround already required the block above ground to be replaceable, and safeSet
            // checks again before placing.
            if (ground != null) safeSet(level, ground.above(), ModBlocks.WHISPERING_TORCH.get().defaultBlockState());
        }

        private void door(ServerPlayer player) {
            ServerLevel level = (ServerLevel) player.level();
            BlockPos.MutableBlockPos cur = new BlockPos.MutableBlockPos();
            // Up to 128 samples in a box 21 wide and deep and 8 high; the first door or trapdoor
            // found is changed.
            for (int tries = 0; tries < 128; tries++) {
                cur.set(player.getBlockX() + EventUtil.RNG.nextInt(21) - 10, player.getBlockY() + EventUtil.RNG.nextInt(8) - 3, player.getBlockZ() + EventUtil.RNG.nextInt(21) - 10);
                BlockState state = level.getBlockState(cur);
                // Even variants open the door and odd ones close it.
                if (state.getBlock() instanceof DoorBlock door) { door.setOpen(player, level, state, cur, variant % 2 == 0); EventUtil.playSoundAt(level, cur.getX(), cur.getY(), cur.getZ(), ModSounds.DOOR_CREAK, 0.65f, pitch(0.65f, 1.1f)); return; }
                if (state.getBlock() instanceof TrapDoorBlock trap) {
                    boolean open = variant % 2 == 0;
                    // UPDATE_CLIENTS sends the new state to clients without neighbor updates.
                    level.setBlock(cur, state.setValue(TrapDoorBlock.OPEN, open), Block.UPDATE_CLIENTS);
                    level.playSound(null, cur, open ? net.minecraft.sounds.SoundEvents.WOODEN_TRAPDOOR_OPEN : net.minecraft.sounds.SoundEvents.WOODEN_TRAPDOOR_CLOSE, SoundSource.BLOCKS, 1.0f, 0.9f);
                    EventUtil.playSoundAt(level, cur.getX(), cur.getY(), cur.getZ(), ModSounds.DOOR_CREAK, 0.65f, pitch(0.65f, 1.1f));
                    return;
                }
            }
            // Reached only when no door or trapdoor was sampled, so the player hears knocking
            // instead.
            EventUtil.playSound(player, ModSounds.KNOCK_KNOCK, 0.7f, pitch(0.65f, 1.0f));
        }

        private void floor(ServerPlayer player, SanityData data) {
            ServerLevel level = (ServerLevel) player.level();
            // Between 3 and 11 blocks, plus 4 once sanity is under 30.
            int count = 3 + variant % 9 + (data.sanity() < 30 ? 4 : 0);
            BlockState state = floorBlock(variant).defaultBlockState();
            for (int i = 0; i < count; i++) {
                // Each placement searches separately and positions without ground are skipped, so
                // fewer blocks than count may appear.
                BlockPos ground = findGround(level, EventUtil.randomNearby(player, 7 + variant % 8).above(4), player.getY());
                if (ground != null) safeSet(level, ground.above(), state);
            }
            EventUtil.playSound(player, ModSounds.CROSS_HUM, 0.25f, pitch(0.55f, 0.9f));
        }

        private void lightning(ServerPlayer player) {
            ServerLevel level = (ServerLevel) player.level();
            // The strike point lies 18..35 blocks out; the thunder is heard by everyone nearby,
            // but the flash below goes only to this player.
            Vec3 pos = EventUtil.randomOffset(player, 18 + variant % 18);
            level.playSound(null, pos.x, pos.y, pos.z, net.minecraft.sounds.SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.WEATHER, 0.8f, pitch(0.45f, 0.95f));
            level.sendParticles(player, ParticleTypes.FLASH, true, pos.x, pos.y + 2, pos.z, 1, 0, 0, 0, 0);
            EventUtil.shake(player, 0.3f + variant % 4 * 0.1f, 18 + variant % 30);
        }

        private void heartbeat(ServerPlayer player, SanityData data) {
            // One to four pulses, plus two once sanity is under 35.
            int pulses = 1 + variant % 4 + (data.sanity() < 35 ? 2 : 0);
            // Pulses come 16 ticks apart, so they beat one after another.
            for (int i = 0; i < pulses; i++) {
                // volume is a new local each iteration, so every delayed lambda keeps its own
                // value, rising 0.08 per pulse.
                float volume = 0.25f + i * 0.08f;
                // pitch() depends only on family and variant, so every pulse of one event plays at
                // the same pitch.
                EventUtil.later((ServerLevel) player.level(), i * 16, () -> EventUtil.playSound(player, ModSounds.AMBIENT_HEARTBEAT, volume, pitch(0.75f, 1.25f)));
            }
            if (variant % 3 == 0) EventUtil.shake(player, 0.18f, 28);
        }

        private void swarm(ServerPlayer player) {
            ServerLevel level = (ServerLevel) player.level();
            EntityType<?> type = variant % 4 == 0 ? EntityType.BAT : variant % 4 == 1 ? EntityType.SILVERFISH : variant % 4 == 2 ? EntityType.ENDERMITE : EntityType.VEX;
            // A vex comes alone; the other types come in groups of 3..10.
            int count = type == EntityType.VEX ? 1 : 3 + variant % 8;
            // Only bats are spawned airborne.
            for (int i = 0; i < count; i++) spawnMob(level, player, type, 5 + variant % 9, type == EntityType.BAT);
        }

        private void crossSignal(ServerPlayer player, SanityData data) {
            ServerLevel level = (ServerLevel) player.level();
            BlockPos ground = findGround(level, EventUtil.randomNearby(player, 9 + variant % 8).above(5), player.getY());
            if (ground != null) {
                BlockState state = switch (variant % 6) {
                    case 0 -> ModBlocks.COBBLESTONE_CROSS.get().defaultBlockState();
                    case 1 -> ModBlocks.MOSSY_CROSS.get().defaultBlockState();
                    case 2 -> ModBlocks.BONE_CROSS.get().defaultBlockState();
                    case 3 -> ModBlocks.BLOOD_CROSS.get().defaultBlockState();
                    case 4 -> ModBlocks.EYE_BLOCK.get().defaultBlockState();
                    default -> ModBlocks.KITTY_STATUE.get().defaultBlockState();
                };
                safeSet(level, ground.above(), state);
                // The glyph count grows with lost sanity. Example: sanity 20 gives 12 + 20 = 32
                // particles.
                level.sendParticles(player, ModParticles.CROSS_GLYPH.get(), true, ground.getX() + 0.5, ground.getY() + 2, ground.getZ() + 0.5, 12 + (100 - data.sanity()) / 4, 0.6, 1.0, 0.6, 0.02);
            }
            // The sound plays even when no ground was found and nothing was placed.
            EventUtil.playSound(player, ModSounds.CROSS_PLACE, 0.55f, pitch(0.45f, 0.8f));
        }

        /**
         * floorMod keeps the index in range. Example: family 2, variant 10 gives (70 + 22) mod 23
         * = 0, the first sound in the list.
         */
        private RegistryObject<SoundEvent> sound() { return SOUNDS.get(Math.floorMod(variant * 7 + family * 11, SOUNDS.size())); }
        // Deterministic pitch per variant, spread across [min, max]
        private float pitch(float min, float max) { float t = ((variant * 37 + family * 13) % 100) / 99.0f; return min + (max - min) * t; }

        private ParticleOptions particle() {
            // Fourteen choices cycle with variant % 14; the default covers 13.
            return switch (variant % 14) {
                case 0 -> ModParticles.WHISPER.get();
                case 1 -> ModParticles.ASH.get();
                case 2 -> ModParticles.NIGHTMARE.get();
                case 3 -> ModParticles.KITTY_AURA.get();
                case 4 -> ModParticles.BLOOD_DRIP.get();
                case 5 -> ParticleTypes.SMOKE;
                case 6 -> ParticleTypes.SOUL;
                case 7 -> ParticleTypes.WITCH;
                case 8 -> ParticleTypes.SQUID_INK;
                case 9 -> ParticleTypes.REVERSE_PORTAL;
                case 10 -> ParticleTypes.WHITE_ASH;
                case 11 -> ParticleTypes.WARPED_SPORE;
                case 12 -> ParticleTypes.CRIMSON_SPORE;
                default -> ParticleTypes.ASH;
            };
        }

        /**
         * Called with the variant, so the illusion type repeats every eight variants.
         */
        private EntityType<?> illusionType(int index) {
            return switch (index % 8) {
                case 0 -> ModEntities.WATCHER.get();
                case 1 -> ModEntities.MIRROR_SELF.get();
                case 2 -> ModEntities.CRAWLER.get();
                case 3 -> ModEntities.WHISPERER.get();
                case 4 -> ModEntities.WEEPING_CHILD.get();
                case 5 -> ModEntities.EFFIGY.get();
                case 6 -> ModEntities.KITTY.get();
                default -> ModEntities.SHADOW.get();
            };
        }

        /**
         * Called with the variant; twelve choices cycle with index % 12.
         */
        private Block floorBlock(int index) {
            return switch (index % 12) {
                case 0 -> ModBlocks.ASH_BLOCK.get();
                case 1 -> ModBlocks.SOUL_DUST.get();
                case 2 -> ModBlocks.CORRUPTED_DIRT.get();
                case 3 -> ModBlocks.MEMORY_GLASS.get();
                case 4 -> ModBlocks.BLOOD_BLOCK.get();
                case 5 -> ModBlocks.CONGEALED_BLOOD.get();
                case 6 -> ModBlocks.WEEPING_STONE.get();
                case 7 -> Blocks.BLACK_CARPET;
                case 8 -> Blocks.RED_CARPET;
                case 9 -> Blocks.SCULK;
                case 10 -> Blocks.COBWEB;
                default -> ModBlocks.HALLUCINATION_BLOCK.get();
            };
        }
    }

    /**
     * Spawns one temporary entity near the player; any failed step, a null entity or no usable
     * spot, drops it silently.
     */
    private static void spawnMob(ServerLevel level, ServerPlayer player, EntityType<?> type, int radius, boolean airborne) {
        Entity entity = type.create(level);
        if (entity == null) return;
        // Non-airborne positions are raised four blocks, but findGround keeps only X and Z.
        BlockPos pos = EventUtil.randomNearby(player, radius).above(airborne ? 5 : 4);
        // Airborne mobs skip findGround and spawn only where the block they would fill is free.
        BlockPos ground = airborne ? (level.getBlockState(pos.above()).canBeReplaced() ? pos : null) : findGround(level, pos, player.getY());
        if (ground == null) return;
        // Every spawn stands one block above ground, so an airborne one appears one block above a
        // point four or five blocks over a random nearby position, with no ground under it.
        entity.moveTo(ground.getX() + 0.5, ground.getY() + 1.0, ground.getZ() + 0.5, EventUtil.RNG.nextFloat() * 360.0f, 0);
        // Only Mob instances get spawn finalization, a despawn deadline 600..899 ticks away and
        // tracking; other entities are just added.
        if (entity instanceof Mob mob) {
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(mob.blockPosition()), MobSpawnType.MOB_SUMMONED, null);
            mob.getPersistentData().putLong("KittyDespawnAt", level.getGameTime() + 600L + EventUtil.RNG.nextInt(300));
            MobEvents.VanishingMobTracker.track(mob);
        }
        level.addFreshEntity(entity);
    }

    private static void copyVisibleGear(ServerPlayer player, Mob mob) {
        // Each non-empty slot gets a copy of the player's stack, so the mob never holds the
        // player's own instances; empty slots leave the mob's gear unchanged.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = player.getItemBySlot(slot);
            if (!stack.isEmpty()) mob.setItemSlot(slot, stack.copy());
        }
    }

    // Scans down from just above the player's height for a solid block with two free blocks above it
    private static BlockPos findGround(ServerLevel level, BlockPos start, double playerY) {
        // The scan always starts two blocks above the player's feet regardless of start's Y.
        // Example: playerY 64.7 checks heights 66 down to 61.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(start.getX(), (int) playerY + 2, start.getZ());
        for (int i = 0; i < 6; i++) {
            // hasChunkAt is tested first so positions in unloaded chunks are skipped before any
            // block is read.
            if (level.hasChunkAt(pos) && level.getBlockState(pos).isSolid() && level.getBlockState(pos.above()).canBeReplaced() && level.getBlockState(pos.above(2)).canBeReplaced()) return pos.immutable();
            pos.move(0, -1, 0);
        }
        // Null when no height in the six-block window qualifies; every caller skips its placement
        // or spawn on null.
        return null;
    }

    private static void safeSet(ServerLevel level, BlockPos pos, BlockState state) {
        BlockState old = level.getBlockState(pos);
        // Anything that is not air and cannot be replaced stays as it is, so placements never
        // overwrite such blocks.
        if (old.isAir() || old.canBeReplaced()) level.setBlockAndUpdate(pos, state);
    }

    private ProceduralHorrorEvents() {}
}
