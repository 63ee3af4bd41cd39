/*
 * Registers a set of ambient events, each answering ambient() with true, so all of them land in
 * the registry's ambient pool. Three helper factories wrap a name and its parameters into
 * anonymous ScaryEvent objects: a sound played to the player, a sound played at a random point
 * around them, and a particle puff near them. A few hand-written events place footsteps behind the
 * player, eyes ahead of them, short action-bar texts and a faint tick. Random choices come from
 * EventUtil.RNG at execution time, so each run of the same event varies.
 */
package com.altevik.kitty.events.events;

import com.altevik.kitty.events.EventUtil;
import com.altevik.kitty.events.ScaryEvent;
import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.registry.ModParticles;
import com.altevik.kitty.registry.ModSounds;
import com.altevik.kitty.sanity.SanityData;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

public final class AmbientEvents {
    public static void registerAll() {
        // The two floats are the volume and pitch handed to EventUtil.playSound.
        addPersonalSound("amb_personal_breath", ModSounds.AMBIENT_BREATHING, 0.35f, 1.0f);
        addPersonalSound("amb_personal_static", ModSounds.AMBIENT_STATIC, 0.25f, 1.0f);
        addPersonalSound("amb_personal_drone", ModSounds.AMBIENT_DRONE, 0.30f, 0.95f);
        addPersonalSound("amb_personal_dread1", ModSounds.AMBIENT_DREAD_1, 0.30f, 1.0f);
        addPersonalSound("amb_personal_dread2", ModSounds.AMBIENT_DREAD_2, 0.30f, 1.0f);
        addPersonalSound("amb_personal_heart", ModSounds.AMBIENT_HEARTBEAT, 0.40f, 1.0f);
        addPersonalSound("amb_personal_purr", ModSounds.KITTY_PURR, 0.30f, 1.0f);
        addPersonalSound("amb_personal_clock", ModSounds.CLOCK_TICK, 0.45f, 1.0f);
        addPersonalSound("amb_personal_radio", ModSounds.RADIO_STATIC, 0.30f, 0.90f);

        // The two ints are the minimum and maximum distance in blocks for the sound's random
        // position.
        addDistantSound("amb_distant_creak", ModSounds.DOOR_CREAK, 6, 24);
        addDistantSound("amb_distant_chain", ModSounds.CHAIN_DRAG, 6, 16);
        addDistantSound("amb_distant_drip", ModSounds.BLOOD_DRIP, 4, 10);
        addDistantSound("amb_distant_whisper", ModSounds.WHISPER_2, 4, 12);
        addDistantSound("amb_distant_step", ModSounds.FOOTSTEPS_BEHIND, 4, 12);
        addDistantSound("amb_distant_cry", ModSounds.WOMAN_WEEPING, 12, 32);
        addDistantSound("amb_distant_giggle", ModSounds.CHILD_LAUGH, 12, 28);
        addDistantSound("amb_distant_breath", ModSounds.MAN_BREATHING, 6, 20);
        addDistantSound("amb_distant_hum", ModSounds.CROSS_HUM, 8, 24);

        // The number is the spread in blocks. Mod particles are resolved with get() while
        // registering, so they must already be available when registerAll runs.
        addParticlePuff("amb_particle_whisper", ModParticles.WHISPER.get(), 8);
        addParticlePuff("amb_particle_eye", ModParticles.EYE.get(), 8);
        addParticlePuff("amb_particle_ash", ModParticles.ASH.get(), 6);
        addParticlePuff("amb_particle_blood", ModParticles.BLOOD_DRIP.get(), 6);
        addParticlePuff("amb_particle_aura", ModParticles.KITTY_AURA.get(), 6);
        addParticlePuff("amb_particle_smoke", ParticleTypes.SMOKE, 8);
        addParticlePuff("amb_particle_squid_ink", ParticleTypes.SQUID_INK, 6);
        addParticlePuff("amb_particle_warped", ParticleTypes.WARPED_SPORE, 8);
        addParticlePuff("amb_particle_white_ash", ParticleTypes.WHITE_ASH, 8);
        addParticlePuff("amb_particle_falling_obsidian", ParticleTypes.FALLING_OBSIDIAN_TEAR, 4);
        addParticlePuff("amb_particle_soul", ParticleTypes.SOUL, 4);
        addParticlePuff("amb_particle_witch", ParticleTypes.WITCH, 6);

        ScaryEventRegistry.register(new ScaryEvent() {
            public String name() { return "amb_behind_step"; }
            public boolean ambient() { return true; }
            public void execute(ServerPlayer p, SanityData d) {
                Vec3 look = p.getLookAngle();
                // Subtracting the scaled look vector places the sound 1.5 blocks behind on the
                // horizontal plane at foot height. Facing along +x, bx becomes x - 1.5. Looking up
                // or down shrinks look.x and look.z, so the point moves closer.
                double bx = p.getX() - look.x * 1.5;
                double bz = p.getZ() - look.z * 1.5;
                ((ServerLevel) p.level()).playSound(null, bx, p.getY(), bz, ModSounds.FOOTSTEPS_BEHIND.get(), SoundSource.AMBIENT, 0.30f, 1.0f);
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            public String name() { return "amb_eye_in_front"; }
            public boolean ambient() { return true; }
            public void execute(ServerPlayer p, SanityData d) {
                // This sendParticles overload targets only player p and passes the force flag set
                // to true. The eye appears 4 blocks ahead at about 1.5 above the feet, jittered by
                // up to 0.2 up or down.
                Vec3 look = p.getLookAngle();
                double x = p.getX() + look.x * 4.0;
                double y = p.getY() + 1.5 + (EventUtil.RNG.nextDouble() - 0.5) * 0.4;
                double z = p.getZ() + look.z * 4.0;
                ((ServerLevel) p.level()).sendParticles(p, ModParticles.EYE.get(), true, x, y, z, 1, 0.05, 0.05, 0.05, 0.0);
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            public String name() { return "amb_pair_of_eyes"; }
            public boolean ambient() { return true; }
            public void execute(ServerPlayer p, SanityData d) {
                Vec3 look = p.getLookAngle();
                // The centre lies 6 blocks ahead and is shifted by up to 2 blocks on both x and z.
                double cx = p.getX() + look.x * 6.0 + (EventUtil.RNG.nextDouble() - 0.5) * 4.0;
                double cy = p.getY() + 1.6;
                double cz = p.getZ() + look.z * 6.0 + (EventUtil.RNG.nextDouble() - 0.5) * 4.0;
                ServerLevel lvl = (ServerLevel) p.level();
                // dx takes only -1 and 1, so two eyes appear 0.3 blocks apart along x.
                for (int dx = -1; dx <= 1; dx += 2) {
                    lvl.sendParticles(p, ModParticles.EYE.get(), true, cx + dx * 0.15, cy, cz, 1, 0, 0, 0, 0.0);
                }
            }
        });

        String[] tinyBars = new String[] {"...", " . ", " ..", "  .", " ° ", ""};
        for (String s : tinyBars) {
            ScaryEventRegistry.register(new ScaryEvent() {
                // The name suffix is the text's hashCode. The anonymous class captures s from the
                // current iteration, since the loop variable is effectively final.
                public String name() { return "amb_dot_bar_" + s.hashCode(); }
                public boolean ambient() { return true; }
                public void execute(ServerPlayer p, SanityData d) {
                    EventUtil.actionBar(p, s);
                }
            });
        }

        ScaryEventRegistry.register(new ScaryEvent() {
            public String name() { return "amb_click_chat"; }
            public boolean ambient() { return true; }
            public void execute(ServerPlayer p, SanityData d) {
                // A quiet tick at 1.5 pitch, played to the player alone through EventUtil.
                EventUtil.playSound(p, ModSounds.CLOCK_TICK, 0.18f, 1.5f);
            }
        });
    }

    /**
     * Each call adds one ambient event that only replays the given sound with fixed volume and
     * pitch.
     */
    private static void addPersonalSound(String n, RegistryObject<SoundEvent> snd, float vol, float pitch) {
        ScaryEventRegistry.register(new ScaryEvent() {
            public String name() { return n; }
            public boolean ambient() { return true; }
            public void execute(ServerPlayer p, SanityData d) { EventUtil.playSound(p, snd, vol, pitch); }
        });
    }

    private static void addDistantSound(String n, RegistryObject<SoundEvent> snd, int minR, int maxR) {
        ScaryEventRegistry.register(new ScaryEvent() {
            public String name() { return n; }
            public boolean ambient() { return true; }
            public void execute(ServerPlayer p, SanityData d) {
                // r ranges from minR to maxR-1. For example, 6 and 24 give 6 to 23. Math.max keeps
                // the bound positive, so if maxR is not above minR, r is exactly minR. Pitch is
                // varied between 0.85 and 1.25.
                int r = minR + EventUtil.RNG.nextInt(Math.max(1, maxR - minR));
                Vec3 v = EventUtil.randomOffset(p, r);
                EventUtil.playSoundAt((ServerLevel) p.level(), v.x, v.y, v.z, snd, 0.5f, 0.85f + EventUtil.RNG.nextFloat() * 0.4f);
            }
        });
    }

    /**
     * range is the horizontal spread. The centre falls within plus or minus range/2 on x and z and
     * 0.5 to 1.5 above the feet. Between 4 and 11 particles are sent, with range/4 spread on each
     * axis. For example, range 8 gives a centre within 4 blocks and a spread of 2.
     */
    private static void addParticlePuff(String n, ParticleOptions opt, double range) {
        ScaryEventRegistry.register(new ScaryEvent() {
            public String name() { return n; }
            public boolean ambient() { return true; }
            public void execute(ServerPlayer p, SanityData d) {
                ServerLevel lvl = (ServerLevel) p.level();
                Vec3 c = p.position();
                lvl.sendParticles(p, opt, true, c.x + (EventUtil.RNG.nextDouble() - 0.5) * range,
                        c.y + 1.0 + (EventUtil.RNG.nextDouble() - 0.5) * 1.0,
                        c.z + (EventUtil.RNG.nextDouble() - 0.5) * range,
                        4 + EventUtil.RNG.nextInt(8), range / 4, range / 4, range / 4, 0.02);
            }
        });
    }

    private AmbientEvents() {}
}
