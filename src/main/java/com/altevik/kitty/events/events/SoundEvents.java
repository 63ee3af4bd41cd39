/*
 * Registers a fixed set of sound-based scary events with ScaryEventRegistry; each event plays one
 * or more sounds for a server player when executed. Most entries go through four helpers that
 * capture a name and sound settings in an anonymous ScaryEvent. addPersonal plays with a fixed
 * volume and pitch through EventUtil.playSound. addDistant and addVanillaDistant pick a random
 * radius within a range, play at EventUtil.randomOffset and jitter the pitch. addBehind places the
 * sound behind the player's view. Five events are written inline to layer or schedule several
 * sounds. Nothing is registered until registerAll runs, and calling it again calls register again
 * with the same names.
 */
package com.altevik.kitty.events.events;

import com.altevik.kitty.events.EventUtil;
import com.altevik.kitty.events.ScaryEvent;
import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.registry.ModSounds;
import com.altevik.kitty.sanity.SanityData;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

/**
 * Sound-based scary events: personal whispers, distant screams, fake footsteps,
 * ambient dread, and unsettling sfx. Uses the mod's own sounds plus a set of
 * vanilla sounds for distant scares.
 */
public final class SoundEvents {

    /**
     * Only static members; the class is never instantiated.
     */
    private SoundEvents() {}

    /**
     * Mod sounds are passed as RegistryObject handles and resolved only inside execute, so this
     * method does not read the sound registry. The vanilla SoundEvent constants below are read
     * while this method runs.
     */
    public static void registerAll() {
        // ---------- Personal / close whispers and ambience ----------
        addPersonal("personal_whisper_1", ModSounds.WHISPER_1, 0.6f, 1.0f);
        addPersonal("personal_whisper_2", ModSounds.WHISPER_2, 0.5f, 0.95f);
        addPersonal("personal_whisper_3", ModSounds.WHISPER_3, 0.7f, 1.05f);
        addPersonal("personal_whisper_4", ModSounds.WHISPER_4, 0.4f, 0.9f);
        addPersonal("personal_whisper_5", ModSounds.WHISPER_5, 0.8f, 1.1f);
        addPersonal("heartbeat_close", ModSounds.AMBIENT_HEARTBEAT, 0.6f, 1.0f);
        // Reuses heartbeat_close's sound as a separate event. Pitch 1.4 instead of 1.0 plays it
        // higher and faster, because pitch scales playback speed.
        addPersonal("heartbeat_fast", ModSounds.AMBIENT_HEARTBEAT, 0.7f, 1.4f);
        addPersonal("breathing_close", ModSounds.AMBIENT_BREATHING, 0.7f, 1.0f);
        addPersonal("static_close", ModSounds.AMBIENT_STATIC, 0.4f, 1.0f);
        // Louder and lower than static_close; the two differ only in volume and pitch.
        addPersonal("static_loud", ModSounds.AMBIENT_STATIC, 0.85f, 0.6f);
        addPersonal("drone_close", ModSounds.AMBIENT_DRONE, 0.4f, 0.9f);
        addPersonal("drone_low", ModSounds.AMBIENT_DRONE, 0.5f, 0.5f);
        addPersonal("dread_close_1", ModSounds.AMBIENT_DREAD_1, 0.5f, 1.0f);
        addPersonal("dread_close_2", ModSounds.AMBIENT_DREAD_2, 0.5f, 1.0f);
        addPersonal("dread_close_3", ModSounds.AMBIENT_DREAD_3, 0.5f, 1.0f);
        addPersonal("kitty_purr_close", ModSounds.KITTY_PURR, 0.5f, 1.0f);
        addPersonal("kitty_purr_low", ModSounds.KITTY_PURR, 0.45f, 0.5f);
        addPersonal("kitty_hiss_close", ModSounds.KITTY_HISS, 0.6f, 1.0f);
        addPersonal("kitty_laugh_close", ModSounds.KITTY_LAUGH, 0.6f, 1.0f);
        addPersonal("kitty_cry_close", ModSounds.KITTY_CRY, 0.55f, 1.0f);
        addPersonal("scream_close", ModSounds.SCREAM_2, 0.85f, 1.0f);
        addPersonal("scream_long", ModSounds.SCREAM_3, 0.9f, 0.85f);
        addPersonal("scream_quick", ModSounds.SCREAM_1, 0.8f, 1.2f);
        addPersonal("woman_weep_close", ModSounds.WOMAN_WEEPING, 0.6f, 1.0f);
        addPersonal("man_breath_close", ModSounds.MAN_BREATHING, 0.6f, 0.95f);
        addPersonal("child_cry_close", ModSounds.CHILD_CRY, 0.7f, 1.0f);
        addPersonal("child_laugh_close", ModSounds.CHILD_LAUGH, 0.65f, 1.05f);
        addPersonal("child_laugh_low", ModSounds.CHILD_LAUGH, 0.55f, 0.6f);
        addPersonal("door_creak_close", ModSounds.DOOR_CREAK, 0.7f, 1.0f);
        addPersonal("chain_drag_close", ModSounds.CHAIN_DRAG, 0.7f, 0.95f);
        addPersonal("clock_tick_close", ModSounds.CLOCK_TICK, 0.8f, 1.0f);
        addPersonal("clock_tick_fast", ModSounds.CLOCK_TICK, 0.7f, 1.6f);
        addPersonal("bell_close", ModSounds.BELL_TOLL, 0.85f, 1.0f);
        addPersonal("bell_low", ModSounds.BELL_TOLL, 0.85f, 0.6f);
        addPersonal("radio_static_close", ModSounds.RADIO_STATIC, 0.65f, 1.0f);
        addPersonal("blood_drip_close", ModSounds.BLOOD_DRIP, 0.7f, 1.0f);
        addPersonal("blood_rain_close", ModSounds.BLOOD_RAIN, 0.8f, 1.0f);

        // ---------- Distant ambient scares ----------
        addDistant("distant_scream_1", ModSounds.SCREAM_1, 16, 32);
        addDistant("distant_scream_2", ModSounds.SCREAM_2, 16, 32);
        addDistant("distant_scream_3", ModSounds.SCREAM_3, 16, 32);
        // Range 24 to 48 gives radii 24 to 47.
        addDistant("distant_scream_far", ModSounds.SCREAM_DISTANT, 24, 48);
        addDistant("distant_child_laugh", ModSounds.CHILD_LAUGH, 8, 24);
        addDistant("distant_child_cry", ModSounds.CHILD_CRY, 8, 24);
        addDistant("distant_woman_weeping", ModSounds.WOMAN_WEEPING, 8, 24);
        addDistant("distant_man_breathing", ModSounds.MAN_BREATHING, 4, 12);
        addDistant("distant_kitty_purr", ModSounds.KITTY_PURR, 4, 12);
        addDistant("distant_kitty_hiss", ModSounds.KITTY_HISS, 4, 12);
        addDistant("distant_kitty_laugh", ModSounds.KITTY_LAUGH, 4, 16);
        addDistant("distant_kitty_cry", ModSounds.KITTY_CRY, 4, 16);
        addDistant("distant_door_creak", ModSounds.DOOR_CREAK, 4, 16);
        addDistant("distant_chain_drag", ModSounds.CHAIN_DRAG, 6, 20);
        addDistant("distant_radio_static", ModSounds.RADIO_STATIC, 4, 12);
        // Range 2 to 8 gives radii 2 to 7, which keeps the tick close to the player.
        addDistant("distant_clock_tick", ModSounds.CLOCK_TICK, 2, 8);
        addDistant("distant_bell_toll", ModSounds.BELL_TOLL, 16, 32);
        addDistant("distant_blood_drip", ModSounds.BLOOD_DRIP, 2, 6);
        addDistant("distant_blood_rain", ModSounds.BLOOD_RAIN, 16, 32);
        addDistant("distant_cross_hum", ModSounds.CROSS_HUM, 4, 12);
        addDistant("distant_cross_break", ModSounds.CROSS_BREAK, 4, 16);

        // Vanilla long-distance sounds
        addVanillaDistant("distant_lightning", net.minecraft.sounds.SoundEvents.LIGHTNING_BOLT_THUNDER, 24, 48);
        addVanillaDistant("distant_wither_spawn", net.minecraft.sounds.SoundEvents.WITHER_SPAWN, 24, 60);
        addVanillaDistant("distant_dragon_growl", net.minecraft.sounds.SoundEvents.ENDER_DRAGON_GROWL, 32, 80);
        addVanillaDistant("distant_warden_roar", net.minecraft.sounds.SoundEvents.WARDEN_ROAR, 24, 64);
        addVanillaDistant("distant_warden_sonic", net.minecraft.sounds.SoundEvents.WARDEN_SONIC_BOOM, 24, 64);
        addVanillaDistant("distant_creeper_prime", net.minecraft.sounds.SoundEvents.CREEPER_PRIMED, 8, 16);
        // GENERIC_EXPLODE is held as a holder, so .value() unwraps the SoundEvent that
        // addVanillaDistant takes.
        addVanillaDistant("distant_explode", net.minecraft.sounds.SoundEvents.GENERIC_EXPLODE.value(), 12, 32);
        addVanillaDistant("distant_anvil_break", net.minecraft.sounds.SoundEvents.ANVIL_BREAK, 12, 32);
        addVanillaDistant("distant_glass_break", net.minecraft.sounds.SoundEvents.GLASS_BREAK, 4, 12);
        addVanillaDistant("distant_door_slam", net.minecraft.sounds.SoundEvents.IRON_DOOR_CLOSE, 6, 20);
        addVanillaDistant("distant_zombie_villager", net.minecraft.sounds.SoundEvents.ZOMBIE_VILLAGER_CONVERTED, 8, 24);
        addVanillaDistant("distant_villager_no", net.minecraft.sounds.SoundEvents.VILLAGER_NO, 6, 16);

        // ---------- "Behind you" — soft sounds spawned at player's back ----------
        addBehind("behind_footsteps_1", ModSounds.FOOTSTEPS_BEHIND, 0.7f);
        addBehind("behind_footsteps_2", ModSounds.FOOTSTEPS_BEHIND, 0.6f);
        addBehind("behind_breathing", ModSounds.AMBIENT_BREATHING, 0.6f);
        addBehind("behind_whisper_1", ModSounds.WHISPER_3, 0.5f);
        addBehind("behind_whisper_2", ModSounds.WHISPER_4, 0.5f);
        addBehind("behind_kitty_purr", ModSounds.KITTY_PURR, 0.5f);
        addBehind("behind_chain", ModSounds.CHAIN_DRAG, 0.5f);
        addBehind("behind_knock", ModSounds.KNOCK_KNOCK, 0.7f);
        addBehind("behind_giggle", ModSounds.CHILD_LAUGH, 0.6f);
        addBehind("behind_priest_breath", ModSounds.MAN_BREATHING, 0.5f);
        addBehind("behind_priest_growl", ModSounds.AMBIENT_DREAD_2, 0.6f);

        // ---------- Knocks and distortion bursts ----------
        addPersonal("knock_close_1", ModSounds.KNOCK_KNOCK, 0.6f, 1.0f);
        addPersonal("knock_close_2", ModSounds.KNOCK_KNOCK, 0.7f, 0.85f);
        addPersonal("knock_close_3", ModSounds.KNOCK_KNOCK, 0.5f, 1.15f);

        addPersonal("burst_distortion_1", ModSounds.BURST_DISTORTION, 0.4f, 1.0f);
        addPersonal("burst_distortion_2", ModSounds.BURST_DISTORTION, 0.7f, 0.7f);
        addPersonal("burst_distortion_3", ModSounds.BURST_DISTORTION, 0.5f, 1.3f);
        addPersonal("burst_distortion_4", ModSounds.BURST_DISTORTION, 0.9f, 0.4f);
        addPersonal("burst_distortion_5", ModSounds.BURST_DISTORTION, 0.6f, 1.7f);

        // Pitch-shifted variants of existing sounds
        addPersonal("pitched_low_purr", ModSounds.KITTY_PURR, 0.5f, 0.4f);
        addPersonal("pitched_high_laugh", ModSounds.KITTY_LAUGH, 0.5f, 1.6f);
        addPersonal("pitched_low_scream", ModSounds.SCREAM_2, 0.4f, 0.5f);
        addPersonal("pitched_low_cry", ModSounds.WOMAN_WEEPING, 0.4f, 0.6f);
        addPersonal("pitched_high_radio", ModSounds.RADIO_STATIC, 0.6f, 1.5f);

        // Special layered / chained sequences
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "layered_chord"; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                EventUtil.playSound(p, ModSounds.AMBIENT_DRONE, 0.5f, 0.5f);
                EventUtil.playSound(p, ModSounds.AMBIENT_DREAD_1, 0.5f, 0.7f);
                EventUtil.playSound(p, ModSounds.AMBIENT_DREAD_3, 0.5f, 1.0f);
            }
        });
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "layered_panic"; }
            // Overrides the trigger sanity with 30, lower than ring_of_whispers (60) and
            // approaching_steps (50).
            @Override public int maxTriggerSanity() { return 30; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                EventUtil.playSound(p, ModSounds.SCREAM_2, 0.7f, 0.9f);
                EventUtil.playSound(p, ModSounds.AMBIENT_HEARTBEAT, 0.8f, 1.6f);
                EventUtil.playSound(p, ModSounds.RADIO_STATIC, 0.4f, 1.0f);
            }
        });
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "ring_of_whispers"; }
            @Override public int maxTriggerSanity() { return 60; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // The cast assumes execute runs on the server, where a ServerPlayer's level is a
                // ServerLevel.
                ServerLevel level = (ServerLevel) p.level();
                // Six whispers go on a circle of radius 8, one every 60 degrees. For i = 1, a =
                // π/3, which puts the sound 4 blocks along x and about 6.93 along z.
                for (int i = 0; i < 6; i++) {
                    double a = (Math.PI * 2 * i) / 6;
                    double x = p.getX() + Math.cos(a) * 8;
                    double z = p.getZ() + Math.sin(a) * 8;
                    // A null first argument makes the level send the sound to every player in
                    // range, not only p. Each whisper gets its own pitch between 1.0 and 1.1.
                    level.playSound(null, x, p.getY(), z,
                        ModSounds.WHISPER_3.get(),
                        SoundSource.AMBIENT, 0.45f, 1.0f + EventUtil.RNG.nextFloat() * 0.1f);
                }
            }
        });
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "approaching_steps"; }
            @Override public int maxTriggerSanity() { return 50; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // Footsteps getting closer, one every 8 ticks
                ServerLevel level = (ServerLevel) p.level();
                // The angle is picked once, so all four steps fall on one straight line toward the
                // player.
                double a = EventUtil.RNG.nextDouble() * Math.PI * 2;
                for (int i = 4; i > 0; i--) {
                    // i runs from 4 down to 1, so the distances are 8, 6, 4 and 2 blocks. The
                    // delays (4 - i) * 8 are 0, 8, 16 and 24 ticks, so the nearest step is heard
                    // last.
                    double dist = i * 2;
                    // x and z are fixed when the step is scheduled. p.getY() inside the lambda is
                    // read when the step plays, so a player who changes height hears the steps at
                    // their new height.
                    final double x = p.getX() + Math.cos(a) * dist;
                    final double z = p.getZ() + Math.sin(a) * dist;
                    // Each step after the first waits in EventUtil for its tick, so the steps are
                    // not played at once.
                    EventUtil.later(level, (4 - i) * 8, () ->
                        level.playSound(null, x, p.getY(), z,
                            ModSounds.FOOTSTEPS_BEHIND.get(),
                            SoundSource.AMBIENT, 0.7f, 1.0f));
                }
            }
        });
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "door_slam_silence"; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // A creak at pitch 0.6 is paired with a call to EventUtil.shake; no other sound
                // follows.
                EventUtil.playSound(p, ModSounds.DOOR_CREAK, 0.9f, 0.6f);
                EventUtil.shake(p, 0.4f, 12);
            }
        });
    }

    // ----- helpers -----

    private static void addPersonal(String name, RegistryObject<SoundEvent> snd,
                                    float vol, float pitch) {
        // The anonymous event captures name, snd, vol and pitch, so each call produces an
        // independent event. snd is resolved only when the event runs.
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return name; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                EventUtil.playSound(p, snd, vol, pitch);
            }
        });
    }

    private static void addDistant(String name, RegistryObject<SoundEvent> snd,
                                   int minR, int maxR) {
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return name; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // Math.max(1, ...) keeps the nextInt bound positive; nextInt throws on a bound of
                // 0 or less. When maxR <= minR the radius is therefore always minR.
                int r = minR + EventUtil.RNG.nextInt(Math.max(1, maxR - minR));
                Vec3 v = EventUtil.randomOffset(p, r);
                // Volume is fixed at 0.8 and pitch is 0.9 plus up to 0.3, so it ranges from 0.9 to
                // just under 1.2.
                EventUtil.playSoundAt((ServerLevel) p.level(),
                    v.x, v.y, v.z, snd, 0.8f, 0.9f + EventUtil.RNG.nextFloat() * 0.3f);
            }
        });
    }

    private static void addVanillaDistant(String name, SoundEvent snd, int minR, int maxR) {
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return name; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // Same radius rule as addDistant: a range of 24 to 64 gives 24 to 63.
                int r = minR + EventUtil.RNG.nextInt(Math.max(1, maxR - minR));
                Vec3 v = EventUtil.randomOffset(p, r);
                ((ServerLevel) p.level()).playSound(null,
                    v.x, v.y, v.z, snd, SoundSource.AMBIENT,
                    0.7f, 0.85f + EventUtil.RNG.nextFloat() * 0.3f);
            }
        });
    }

    private static void addBehind(String name, RegistryObject<SoundEvent> snd,
                                  float vol) {
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return name; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // Spawn 1.5 blocks behind the player
                Vec3 look = p.getLookAngle();
                double bx = p.getX() - look.x * 1.5;
                double by = p.getY();
                double bz = p.getZ() - look.z * 1.5;
                EventUtil.playSoundAt((ServerLevel) p.level(),
                    bx, by, bz, snd, vol, 0.95f);
            }
        });
    }
}
