/*
 * Builds a set of scare effects and registers each one with ScaryEventRegistry as a ScaryEvent
 * under its own string name. The effects are screen shakes, jumpscares, titles, particle bursts,
 * visual-only lightning and timed title sequences. registerAll does all the work in one pass: four
 * private helpers turn a table of parameters into one anonymous ScaryEvent per row, and the
 * remaining events are written inline. Every execute receives the target ServerPlayer and their
 * SanityData, though none of the bodies here reads the SanityData. Titles and particles are
 * addressed to that one player, while lightning bolts are real entities added to the player's
 * level, and delayed steps are handed to EventUtil.later with a tick offset.
 */
package com.altevik.kitty.events.events;

import com.altevik.kitty.events.EventUtil;
import com.altevik.kitty.events.ScaryEvent;
import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.registry.ModParticles;
import com.altevik.kitty.registry.ModSounds;
import com.altevik.kitty.sanity.SanityData;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.phys.Vec3;

public final class VisualEvents {

    /**
     * Registers every event in source order, the helper tables first and then the hand-written
     * events. Each register call builds a new anonymous object, so calling this method twice would
     * hand every name to the registry a second time.
     */
    public static void registerAll() {
        // Generic shake amplitudes.
        addShake("micro_shake",      0.30F,  5);
        // Each row is a name, an intensity and a duration, passed unchanged to EventUtil.shake.
        // The rows differ only in strength and length, from a 0.15 shake over 15 to a 2.50 shake
        // over 120.
        addShake("small_shake",      0.60F, 10);
        addShake("medium_shake",     1.20F, 20);
        addShake("big_shake",        2.00F, 40);
        addShake("violent_shake",    3.50F, 60);
        addShake("subtle_shake",     0.15F, 15);
        addShake("rolling_shake",    0.80F, 80);
        addShake("earthquake_shake", 2.50F,120);
        addShake("twitch_shake",     4.00F,  8);

        // Jumpscares: kind selects the image, followed by duration in ticks.
        addJumpscare("jumpscare_kitty",       0, 60);
        // The middle number is the kind passed to EventUtil.jumpscare, and several names reuse a
        // kind with another duration: kind 0 runs 60 for jumpscare_kitty and 120 for
        // jumpscare_kitty_long.
        addJumpscare("jumpscare_eye",         1, 60);
        addJumpscare("jumpscare_cross",       2, 80);
        addJumpscare("jumpscare_face",        3, 40);
        addJumpscare("jumpscare_static",      4, 60);
        addJumpscare("jumpscare_shadow",      5, 80);
        addJumpscare("jumpscare_blood",       6, 60);
        addJumpscare("jumpscare_kitty_long",  0,120);
        addJumpscare("jumpscare_eye_long",    1,120);
        addJumpscare("jumpscare_cross_brief", 2, 25);
        addJumpscare("jumpscare_face_long",   3,100);

        // Title messages.
        addTitle("title_red_smile",      "smile.",            "the kitty likes smiles",  ChatFormatting.RED);
        // An empty subtitle string means no subtitle packet is sent for that event, because of the
        // check in addTitle.
        addTitle("title_run",            "run.",              "",                          ChatFormatting.RED);
        addTitle("title_dont_look",      "dont look.",        "",                          ChatFormatting.DARK_GRAY);
        addTitle("title_behind_you",     "behind you.",       "",                          ChatFormatting.DARK_GRAY);
        addTitle("title_close_eyes",     "close your eyes.",  "",                          ChatFormatting.DARK_GRAY);
        addTitle("title_hello",          "hello.",            "kitty",                   ChatFormatting.DARK_RED);
        addTitle("title_eat_you",        "i will eat you.",   "kitty",                   ChatFormatting.DARK_RED);
        addTitle("title_already_dead",   "you are already dead.", "",                    ChatFormatting.DARK_RED);
        addTitle("title_dream",          "you are dreaming.", "",                          ChatFormatting.DARK_PURPLE);
        addTitle("title_real",           "this is real.",     "",                          ChatFormatting.DARK_PURPLE);
        addTitle("title_who",            "who are you.",      "",                          ChatFormatting.GRAY);
        addTitle("title_count",          "count to ten.",     "do not stop",               ChatFormatting.DARK_GRAY);
        addTitle("title_wake_up",        "wake up.",          "",                          ChatFormatting.DARK_RED);
        addTitle("title_sleep_now",      "sleep.",            "we will keep you",          ChatFormatting.DARK_GRAY);
        addTitle("title_hes_here",       "he is here.",       "",                          ChatFormatting.DARK_RED);
        addTitle("title_shes_here",      "she is here.",      "",                          ChatFormatting.DARK_RED);
        addTitle("title_priest_here",    "the priest is here.", "",                        ChatFormatting.DARK_RED);
        addTitle("title_kitty_loves",    "the kitty loves you.", "",                       ChatFormatting.DARK_RED);
        addTitle("title_no_more_doors",  "no more doors.",   "",                          ChatFormatting.DARK_PURPLE);
        addTitle("title_eye",            "eye.",             "",                            ChatFormatting.RED);
        addTitle("title_eye_eye",        "eye eye eye.",     "",                          ChatFormatting.RED);
        addTitle("title_dot",            ".",                "",                          ChatFormatting.GRAY);
        addTitle("title_three_dots",     "...",              "",                       ChatFormatting.GRAY);
        addTitle("title_blink",          "blink.",           "blink. blink.",          ChatFormatting.DARK_GRAY);
        addTitle("title_smile_again",    "smile again.",     "good kitty",                ChatFormatting.DARK_RED);
        addTitle("title_pray",           "pray.",            "no one is listening",       ChatFormatting.DARK_GRAY);
        addTitle("title_we_are_here",    "we are here.",     "",                          ChatFormatting.DARK_RED);

        // Particle bursts, sent only to the affected player.
        addParticleBurst("particles_eyes_around",   ModParticles.EYE.get(),          32, 6.0);
        // Each row is a particle, a count and a range. ModParticles entries are resolved with
        // get() once, while this method runs, and every later trigger reuses that same particle
        // object.
        addParticleBurst("particles_eyes_dense",    ModParticles.EYE.get(),          96, 6.0);
        addParticleBurst("particles_whisper",       ModParticles.WHISPER.get(),      64, 8.0);
        addParticleBurst("particles_ash",           ModParticles.ASH.get(),          80, 8.0);
        addParticleBurst("particles_blood_drip",    ModParticles.BLOOD_DRIP.get(),   40, 4.0);
        addParticleBurst("particles_nightmare",     ModParticles.NIGHTMARE.get(),   100, 10.0);
        addParticleBurst("particles_aura",          ModParticles.KITTY_AURA.get(),   60, 4.0);
        addParticleBurst("particles_cross_glyph",   ModParticles.CROSS_GLYPH.get(),  30, 6.0);
        addParticleBurst("particles_smoke",         ParticleTypes.LARGE_SMOKE,       80, 6.0);
        addParticleBurst("particles_squid_ink",     ParticleTypes.SQUID_INK,         40, 4.0);
        addParticleBurst("particles_warped_spore",  ParticleTypes.WARPED_SPORE,      80, 6.0);
        addParticleBurst("particles_dripping_obsidian", ParticleTypes.DRIPPING_OBSIDIAN_TEAR, 30, 3.0);
        addParticleBurst("particles_spore_blossom_air", ParticleTypes.SPORE_BLOSSOM_AIR, 40, 4.0);
        addParticleBurst("particles_white_ash",     ParticleTypes.WHITE_ASH,         60, 6.0);
        addParticleBurst("particles_ash2",          ParticleTypes.ASH,               60, 6.0);
        addParticleBurst("particles_witch",         ParticleTypes.WITCH,             40, 4.0);
        // The small range of 1.0 shifts the centre by at most 0.5 blocks on x and z and gives a
        // spread of 0.5, so these five particles stay tightly grouped.
        addParticleBurst("particles_explosion_emitter", ParticleTypes.EXPLOSION_EMITTER, 5, 1.0);
        addParticleBurst("particles_soul",          ParticleTypes.SOUL,              32, 4.0);
        addParticleBurst("particles_falling_obsidian", ParticleTypes.FALLING_OBSIDIAN_TEAR, 50, 4.0);
        addParticleBurst("particles_sculk",         ParticleTypes.SCULK_SOUL,        24, 4.0);
        addParticleBurst("particles_sculk_charge",  ParticleTypes.SCULK_CHARGE_POP,  30, 4.0);
        addParticleBurst("particles_glow_ink",      ParticleTypes.GLOW_SQUID_INK,    30, 4.0);
        addParticleBurst("particles_smoke2",        ParticleTypes.SMOKE,             40, 6.0);

        // Visual-only lightning near the player.
        ScaryEventRegistry.register(new ScaryEvent() {
            // Picks a point through EventUtil.randomOffset with 32 as its distance argument and
            // spawns one bolt there. create may return null, and then nothing is spawned.
            // setVisualOnly(true) makes the bolt a visual one that starts no fires and hurts no
            // entities. Because the bolt is a real entity in the level, other players near that
            // point see it too.
            @Override public String name() { return "fake_lightning_distant"; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                Vec3 pos = EventUtil.randomOffset(player, 32);
                LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level);
                if (bolt != null) {
                    bolt.moveTo(pos);
                    bolt.setVisualOnly(true);
                    level.addFreshEntity(bolt);
                }
            }
        });
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "fake_lightning_close"; }
            // Works like the distant bolt but passes 6 to randomOffset. It then adds a 1.0 shake
            // for 20, which runs whether or not a bolt was created.
            @Override public int maxTriggerSanity() { return 60; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                Vec3 pos = EventUtil.randomOffset(player, 6);
                LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level);
                if (bolt != null) {
                    bolt.moveTo(pos);
                    bolt.setVisualOnly(true);
                    level.addFreshEntity(bolt);
                }
                EventUtil.shake(player, 1.0F, 20);
            }
        });
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "fake_lightning_storm"; }
            // Gives each of the six bolts its own randomOffset at 24. A single stronger shake runs
            // once the loop ends, not once per bolt. A null from create skips only that bolt, so
            // fewer than six may appear.
            @Override public int maxTriggerSanity() { return 30; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                for (int i = 0; i < 6; i++) {
                    Vec3 pos = EventUtil.randomOffset(player, 24);
                    LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level);
                    if (bolt != null) {
                        bolt.moveTo(pos);
                        bolt.setVisualOnly(true);
                        level.addFreshEntity(bolt);
                    }
                }
                EventUtil.shake(player, 1.6F, 60);
            }
        });

        // Cinematic "flashes" — titles made of block characters.
        for (int i = 0; i < 6; i++) {
            // Registers six events, flash_title_0 through flash_title_5, whose bodies are
            // identical; only the name differs. The loop variable changes, so it cannot be
            // captured. The anonymous class's name() therefore reads this effectively final copy.
            final int index = i;
            ScaryEventRegistry.register(new ScaryEvent() {
                @Override public String name() { return "flash_title_" + index; }
                @Override public void execute(ServerPlayer player, SanityData data) {
                    // The timing packet goes before the text so the new title uses it: 0 ticks of
                    // fade-in, 4 ticks held and 0 of fade-out, a hard cut on and off.
                    player.connection.send(new ClientboundSetTitlesAnimationPacket(0, 4, 0));
                    player.connection.send(new ClientboundSetTitleTextPacket(
                        Component.literal("███").withStyle(ChatFormatting.DARK_RED)));
                }
            });
        }
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "black_flash"; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                // Holds a black bar for 8 ticks with no fade. The empty subtitle blanks any
                // subtitle still set from an earlier title, so the bar shows on its own.
                player.connection.send(new ClientboundSetTitlesAnimationPacket(0, 8, 0));
                player.connection.send(new ClientboundSetTitleTextPacket(
                    Component.literal("██████").withStyle(ChatFormatting.BLACK)));
                player.connection.send(new ClientboundSetSubtitleTextPacket(Component.literal("")));
            }
        });
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "blood_splatter"; }
            @Override public int maxTriggerSanity() { return 70; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                // Stays on screen longer than black_flash: 14 ticks held plus a 4-tick fade-out,
                // 18 ticks in all. A 1.2 shake for 16 is sent in the same call.
                player.connection.send(new ClientboundSetTitlesAnimationPacket(0, 14, 4));
                player.connection.send(new ClientboundSetTitleTextPacket(
                    Component.literal("█████████").withStyle(ChatFormatting.DARK_RED)));
                player.connection.send(new ClientboundSetSubtitleTextPacket(Component.literal("")));
                EventUtil.shake(player, 1.2F, 16);
            }
        });
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "strobe_3"; }
            @Override public int maxTriggerSanity() { return 40; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                ChatFormatting[] flashes = new ChatFormatting[]{ChatFormatting.BLACK, ChatFormatting.DARK_RED, ChatFormatting.BLACK};
                for (int i = 0; i < flashes.length; i++) {
                    final int idx = i;
                    // Each later flash waits in EventUtil for its server tick rather than running
                    // inside this call, which is why idx is copied into a final local for the
                    // lambda. The flashes come i * 4 ticks on: 0, 4 and 8 for the three colours.
                    EventUtil.later(level, i * 4, () -> {
                        // Each flash is held 3 ticks with no fade, but the flashes start 4 ticks
                        // apart. That leaves one tick without a title between flashes, so the
                        // colours read as separate blinks.
                        player.connection.send(new ClientboundSetTitlesAnimationPacket(0, 3, 0));
                        player.connection.send(new ClientboundSetTitleTextPacket(
                            Component.literal("██████").withStyle(flashes[idx])));
                    });
                }
            }
        });

        // Particle effects around the player.
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "tunnel_of_eyes"; }
            @Override public int maxTriggerSanity() { return 50; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                // Places 24 single eye particles evenly on a circle of radius 5, 1.5 above the
                // feet, one every 2π/24 radians (15 degrees). For i = 6 the angle is π/2, so that
                // particle sits at x + 0, z + 5. A count of 1 with zero offsets draws each
                // particle exactly at its point.
                for (int i = 0; i < 24; i++) {
                    double a = i * Math.PI * 2.0 / 24.0;
                    double x = player.getX() + Math.cos(a) * 5.0;
                    double z = player.getZ() + Math.sin(a) * 5.0;
                    level.sendParticles(player, ModParticles.EYE.get(), true, x, player.getY() + 1.5, z, 1, 0, 0, 0, 0);
                }
            }
        });
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "pillar_of_crosses"; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                // Takes one random point from randomOffset with 8, then draws 16 layers half a
                // block apart, so the column runs from that point to 7.5 blocks above it. Each
                // layer has two crosses with a 0.05 jitter.
                Vec3 pos = EventUtil.randomOffset(player, 8);
                for (int dy = 0; dy < 16; dy++) {
                    level.sendParticles(player, ModParticles.CROSS_GLYPH.get(), true, pos.x, pos.y + dy * 0.5, pos.z, 2, 0.05, 0.05, 0.05, 0.0);
                }
            }
        });
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "ash_storm"; }
            @Override public int maxTriggerSanity() { return 50; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                Vec3 c = player.position();
                // Sends two clouds of 200 particles, one vanilla white ash and one mod ash. Both
                // are centred 6 blocks above the feet and spread 8 across and 4 vertically, with
                // 0.05 as the speed argument.
                level.sendParticles(player, ParticleTypes.WHITE_ASH, true, c.x, c.y + 6, c.z, 200, 8, 4, 8, 0.05);
                level.sendParticles(player, ModParticles.ASH.get(), true, c.x, c.y + 6, c.z, 200, 8, 4, 8, 0.05);
            }
        });
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "weeping_walls"; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                Vec3 c = player.position();
                // Places thirty drips, each at its own random spot, drawing three numbers from
                // EventUtil.RNG per drip. On x and z, (nextDouble minus 0.5) times 8 gives up to 4
                // blocks either side. The height is 2 to 4 blocks above the feet.
                for (int i = 0; i < 30; i++) {
                    level.sendParticles(player, ParticleTypes.DRIPPING_OBSIDIAN_TEAR, true,
                        c.x + (EventUtil.RNG.nextDouble() - 0.5) * 8.0,
                        c.y + 2.0 + EventUtil.RNG.nextDouble() * 2.0,
                        c.z + (EventUtil.RNG.nextDouble() - 0.5) * 8.0, 1, 0, 0, 0, 0);
                }
            }
        });

        // Cinematic title sequences.
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "title_sequence_dread"; }
            @Override public int maxTriggerSanity() { return 35; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                String[] words = new String[]{"look.", "behind.", "you."};
                for (int i = 0; i < words.length; i++) {
                    // The word is read out of the array here because the lambda runs later and
                    // cannot capture the changing loop index.
                    final String w = words[i];
                    // The words start 18 ticks apart, at 0, 18 and 36. Each title lasts 2 + 14 + 4
                    // = 20 ticks, so the next word replaces the previous one 2 ticks into its
                    // fade-out. Only the last word fades out fully.
                    EventUtil.later(level, i * 18, () -> {
                        player.connection.send(new ClientboundSetTitlesAnimationPacket(2, 14, 4));
                        player.connection.send(new ClientboundSetTitleTextPacket(
                            Component.literal(w).withStyle(ChatFormatting.DARK_RED)));
                    });
                }
            }
        });
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "title_your_name"; }
            @Override public int maxTriggerSanity() { return 50; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                // Uses the player's own profile name as the title, with a gray subtitle. It uses
                // the same 2, 30, 8 timing as addTitle.
                player.connection.send(new ClientboundSetTitlesAnimationPacket(2, 30, 8));
                player.connection.send(new ClientboundSetTitleTextPacket(
                    Component.literal(player.getGameProfile().getName()).withStyle(ChatFormatting.DARK_RED)));
                player.connection.send(new ClientboundSetSubtitleTextPacket(
                    Component.literal("we know.").withStyle(ChatFormatting.GRAY)));
            }
        });
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "direct_eye_particle"; }
            // This is the only event in the class that overrides ambient(), here returning true.
            @Override public boolean ambient() { return true; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                // Puts one eye 1.5 blocks ahead along the x and z parts of the look vector, at a
                // fixed 1.7 above the feet. look.y is ignored, so looking up or down only shortens
                // the step. Looking straight down puts the eye almost on the player's own
                // position. The packet goes straight to this player's connection, and its last
                // argument is the count, 1.
                Vec3 look = player.getLookAngle();
                player.connection.send(new ClientboundLevelParticlesPacket(
                    ModParticles.EYE.get(), true,
                    player.getX() + look.x * 1.5, player.getY() + 1.7, player.getZ() + look.z * 1.5,
                    0.05F, 0.05F, 0.05F, 0.0F, 1));
            }
        });
    }

    /**
     * Wraps a single EventUtil.shake call. name, intensity and dur are captured by the anonymous
     * class, so each registered event keeps its own values.
     */
    private static void addShake(String name, float intensity, int dur) {
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return name; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                EventUtil.shake(player, intensity, dur);
            }
        });
    }

    /**
     * Whatever the kind or duration, every jumpscare adds the same 1.5 shake for 30 and the
     * JUMPSCARE sound at volume and pitch 1. All of them return 80 from maxTriggerSanity. The
     * three calls run in order inside one execute.
     */
    private static void addJumpscare(String name, int kind, int dur) {
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return name; }
            @Override public int maxTriggerSanity() { return 80; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                EventUtil.jumpscare(player, kind, dur);
                EventUtil.shake(player, 1.5F, 30);
                EventUtil.playSound(player, ModSounds.JUMPSCARE, 1F, 1F);
            }
        });
    }

    /**
     * The timing 2, 30, 8 gives 2 ticks of fade-in, 30 held and 8 of fade-out. That is 40 ticks in
     * all, about two seconds at the normal 20 ticks per second. color styles only the title, and
     * the subtitle is always gray.
     */
    private static void addTitle(String name, String title, String sub, ChatFormatting color) {
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return name; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                player.connection.send(new ClientboundSetTitlesAnimationPacket(2, 30, 8));
                player.connection.send(new ClientboundSetTitleTextPacket(
                    Component.literal(title).withStyle(color)));
                // With an empty sub, this event sends no subtitle packet at all.
                if (!sub.isEmpty()) {
                    player.connection.send(new ClientboundSetSubtitleTextPacket(
                        Component.literal(sub).withStyle(ChatFormatting.GRAY)));
                }
            }
        });
    }

    /**
     * Shifts the burst centre at random on x and z by up to half the range each way, 1 block above
     * the feet. range / 2 is also the spread sent to the client. With range 6.0 the centre lands
     * up to 3 blocks off on each axis, and the particles scatter with a spread of 3. Passing the
     * player first sends the particles to that player alone, and true asks for long-distance
     * rendering.
     */
    private static void addParticleBurst(String name, ParticleOptions particle, int count, double range) {
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return name; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                Vec3 c = player.position();
                level.sendParticles(player, particle, true,
                    c.x + (EventUtil.RNG.nextDouble() - 0.5) * range,
                    c.y + 1.0,
                    c.z + (EventUtil.RNG.nextDouble() - 0.5) * range,
                    count, range / 2.0, range / 2.0, range / 2.0, 0.05);
            }
        });
    }

    /**
     * The constructor is private, so the class is used only through its static registerAll.
     */
    private VisualEvents() {}
}
