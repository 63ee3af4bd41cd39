/*
 * Registers 12 × 32 = 384 soundscape events, one per theme name and variant number, each with
 * weight 4 and a sanity cap taken from the variant. Running one calls play. play scatters several
 * mod sounds in a ring around the player, adds one vanilla sound at EventUtil.randomOffset, and
 * shakes the player for every third theme. Sound choice, radius, height, volume and pitch are
 * fixed by theme index, variant and layer. Only the ring's start angle, the vanilla position and
 * the sanity-based layer count vary between runs.
 */
package com.altevik.kitty.events.events;

import com.altevik.kitty.events.EventUtil;
import com.altevik.kitty.events.ScaryEvent;
import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.registry.ModSounds;
import com.altevik.kitty.sanity.SanityData;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

/**
 * Large themed soundscapes: short layered atmospheres that combine multiple
 * sound cues around the player.
 */
public final class SoundscapeEvents {

    /**
     * Names only label events; each name's index drives the math in play. Reordering this array
     * changes what every named soundscape sounds like.
     */
    private static final String[] SCAPES = {
        "walls", "attic", "basement", "choir", "radio", "forest",
        "breath", "teeth", "storm", "grave", "cat", "metal"
    };

    /**
     * The 21 entries are indexed with floorMod over the list size, so adding or reordering entries
     * reshuffles every soundscape.
     */
    private static final List<RegistryObject<SoundEvent>> MOD_POOL = List.of(
        ModSounds.AMBIENT_DRONE,
        ModSounds.AMBIENT_STATIC,
        ModSounds.AMBIENT_BREATHING,
        ModSounds.AMBIENT_HEARTBEAT,
        ModSounds.FOOTSTEPS_BEHIND,
        ModSounds.CHAIN_DRAG,
        ModSounds.DOOR_CREAK,
        ModSounds.KNOCK_KNOCK,
        ModSounds.CLOCK_TICK,
        ModSounds.RADIO_STATIC,
        ModSounds.WOMAN_WEEPING,
        ModSounds.MAN_BREATHING,
        ModSounds.CHILD_CRY,
        ModSounds.CHILD_LAUGH,
        ModSounds.CROSS_HUM,
        ModSounds.BLOOD_DRIP,
        ModSounds.KITTY_PURR,
        ModSounds.KITTY_HISS,
        ModSounds.SCREAM_DISTANT,
        ModSounds.BELL_TOLL,
        ModSounds.BURST_DISTORTION
    );

    private SoundscapeEvents() {}

    public static void registerAll() {
        for (int scape = 0; scape < SCAPES.length; scape++) {
            for (int variant = 0; variant < 32; variant++) {
                final int s = scape;
                final int v = variant;
                ScaryEventRegistry.register(new ScaryEvent() {
                    @Override public String name() { return "soundscape_" + SCAPES[s] + "_" + v; }
                    @Override public int weight() { return 4; }
                    // The cap steps down by 5 per variant and repeats every 12 variants: variant 0
                    // gives 95, variant 11 gives 40, and variant 12 gives 95 again.
                    @Override public int maxTriggerSanity() { return Math.max(15, 95 - (v % 12) * 5); }
                    @Override public void execute(ServerPlayer p, SanityData data) {
                        play(p, data, s, v);
                    }
                });
            }
        }
    }

    private static void play(ServerPlayer p, SanityData data, int scape, int variant) {
        ServerLevel level = (ServerLevel) p.level();
        // Layer count rises with the theme index and with lost sanity, in steps of 25. For theme 5
        // at sanity 40, layers = 4 + 1 + 60/25 = 4 + 1 + 2 = 7.
        int layers = 4 + (scape % 4) + ((100 - data.sanity()) / 25);
        double baseAngle = EventUtil.RNG.nextDouble() * Math.PI * 2.0;

        for (int i = 0; i < layers; i++) {
            // Layers are spread evenly around the circle from a random start, and each variant
            // adds a 0.17-radian turn.
            double a = baseAngle + (Math.PI * 2.0 * i / layers) + variant * 0.17;
            // The radius ranges from 2.5 to 29.5 blocks, and each layer steps it by 3 modulo 28.
            double radius = 2.5 + ((variant + i * 3) % 28);
            double x = p.getX() + Math.cos(a) * radius;
            double z = p.getZ() + Math.sin(a) * radius;
            // The height offset ranges from -3 to +3 blocks around the player's feet.
            double y = p.getY() + ((variant + i) % 7) - 3.0;

            // For theme 1, variant 0 and layer 0, the index is 11, which picks MAN_BREATHING.
            RegistryObject<SoundEvent> sound = MOD_POOL.get(
                Math.floorMod(scape * 11 + variant * 7 + i * 3, MOD_POOL.size())
            );
            // Later layers are louder: layer 6 plays at 0.25 + 0.36 = 0.61.
            EventUtil.playSoundAt(level, x, y, z, sound, 0.25f + i * 0.06f, pitch(scape, variant, i));
        }

        playVanillaLayer(level, p, scape, variant);

        if (scape % 3 == 0) {
            // Only themes 0, 3, 6 and 9 shake, with first arguments 0.12, 0.18, 0.24 and 0.30.
            // Since variant stays below 32, the second argument ranges from 18 to 49.
            EventUtil.shake(p, 0.12f + (scape * 0.02f), 18 + variant % 40);
        }
    }

    private static void playVanillaLayer(ServerLevel level, ServerPlayer p, int scape, int variant) {
        // With 12 themes, indices 10 and 11 wrap to cases 0 and 1, so "cat" and "metal" reuse the
        // first two sounds. Only "grave" (index 9) reaches the default.
        SoundEvent sound = switch (scape % 10) {
            case 0 -> net.minecraft.sounds.SoundEvents.AMBIENT_CAVE.value();
            case 1 -> net.minecraft.sounds.SoundEvents.WARDEN_HEARTBEAT;
            case 2 -> net.minecraft.sounds.SoundEvents.SCULK_SHRIEKER_SHRIEK;
            case 3 -> net.minecraft.sounds.SoundEvents.AMBIENT_SOUL_SAND_VALLEY_MOOD.value();
            case 4 -> net.minecraft.sounds.SoundEvents.AMBIENT_BASALT_DELTAS_MOOD.value();
            case 5 -> net.minecraft.sounds.SoundEvents.AMBIENT_CRIMSON_FOREST_MOOD.value();
            case 6 -> net.minecraft.sounds.SoundEvents.IRON_DOOR_OPEN;
            case 7 -> net.minecraft.sounds.SoundEvents.GLASS_BREAK;
            case 8 -> net.minecraft.sounds.SoundEvents.LIGHTNING_BOLT_THUNDER;
            default -> net.minecraft.sounds.SoundEvents.BELL_BLOCK;
        };
        Vec3 pos = EventUtil.randomOffset(p, 8 + variant % 20);
        level.playSound(null, pos.x, pos.y, pos.z, sound, SoundSource.AMBIENT, 0.35f + (variant % 5) * 0.08f, 0.45f + (variant % 11) * 0.07f);
    }

    private static float pitch(int scape, int variant, int layer) {
        // floorMod keeps the term between 0 and 99, so the pitch runs from 0.42 to about 1.46.
        // Theme 0, variant 0, layer 0 gives exactly 0.42.
        return 0.42f + (Math.floorMod(scape * 17 + variant * 9 + layer * 5, 100) / 95.0f);
    }
}
