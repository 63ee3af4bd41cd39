/*
 * Registers status-effect and bodily scare events with ScaryEventRegistry. Most entries go through
 * one of two addEffect overloads: vanilla effects pass a Holder directly, while the mod's own
 * effects pass a Supplier that is resolved each time the event runs. Every addEffect event applies
 * a single effect with ambient and visible both false. The hand-written events below them stack
 * several effects, change freeze, fire, food or experience values, or deal damage. Durations are
 * in game ticks, at 20 per second.
 */
package com.altevik.kitty.events.events;

import com.altevik.kitty.events.ScaryEvent;
import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.registry.ModDamageTypes;
import com.altevik.kitty.registry.ModEffects;
import com.altevik.kitty.sanity.SanityData;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Holds only static registration code, and the private constructor stops it being instantiated.
 */
public final class EffectEvents {

    private EffectEvents() {}

    public static void registerAll() {
        addEffect("blindness_short", MobEffects.BLINDNESS, 60, 0);
        addEffect("blindness_long", MobEffects.BLINDNESS, 200, 0);
        addEffect("nausea_short", MobEffects.CONFUSION, 200, 0);
        addEffect("nausea_long", MobEffects.CONFUSION, 600, 0);
        addEffect("darkness_short", MobEffects.DARKNESS, 100, 0);
        addEffect("darkness_long", MobEffects.DARKNESS, 400, 0);
        addEffect("slowness_low", MobEffects.MOVEMENT_SLOWDOWN, 200, 0);
        addEffect("slowness_high", MobEffects.MOVEMENT_SLOWDOWN, 100, 2);
        addEffect("weakness", MobEffects.WEAKNESS, 200, 0);
        addEffect("mining_fatigue", MobEffects.DIG_SLOWDOWN, 300, 1);
        addEffect("hunger", MobEffects.HUNGER, 300, 1);
        addEffect("poison_short", MobEffects.POISON, 60, 0);
        addEffect("wither_short", MobEffects.WITHER, 40, 0);
        addEffect("levitation", MobEffects.LEVITATION, 30, 0);
        addEffect("glowing", MobEffects.GLOWING, 200, 0);

        // A lambda is passed here, so ModEffects.holder is not called until the event executes.
        addEffect("hallucinating", () -> ModEffects.holder(ModEffects.HALLUCINATING), 600, 0);
        addEffect("hallucinating_long", () -> ModEffects.holder(ModEffects.HALLUCINATING), 2400, 0);
        addEffect("despair", () -> ModEffects.holder(ModEffects.DESPAIR), 600, 0);
        addEffect("despair_long", () -> ModEffects.holder(ModEffects.DESPAIR), 4800, 0);
        addEffect("watched", () -> ModEffects.holder(ModEffects.WATCHED), 1200, 0);
        addEffect("watched_long", () -> ModEffects.holder(ModEffects.WATCHED), 4800, 0);
        addEffect("numbing", () -> ModEffects.holder(ModEffects.NUMBING), 1200, 0);
        addEffect("marked", () -> ModEffects.holder(ModEffects.MARKED_BY_KITTY), 4800, 0);

        addEffect("speed_uncomfortable", MobEffects.MOVEMENT_SPEED, 200, 1);

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "drowse"; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // These calls use the three-argument constructor, so unlike the addEffect events
                // they keep the default particle and icon visibility.
                p.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 100, 0));
                p.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 1));
                p.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 100, 1));
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "freeze_snap"; }
            @Override public int maxTriggerSanity() { return 40; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // Sets the frozen counter outright rather than adding to it: if the freeze
                // threshold is 140 ticks, the player is put at 70, whatever they had before.
                p.setTicksFrozen(p.getTicksRequiredToFreeze() / 2);
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "soft_fire"; }
            @Override public int maxTriggerSanity() { return 30; }
            // Replaces any remaining fire time with 40 ticks, or 2 seconds, which can shorten a
            // longer burn already in progress.
            @Override public void execute(ServerPlayer p, SanityData d) { p.setRemainingFireTicks(40); }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "despair_stack_high"; }
            @Override public int maxTriggerSanity() { return 30; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // 4800 ticks is 4 minutes; DESPAIR at amplifier 2 and HALLUCINATING at amplifier 1
                // are levels III and II.
                p.addEffect(new MobEffectInstance(ModEffects.holder(ModEffects.DESPAIR), 4800, 2));
                p.addEffect(new MobEffectInstance(ModEffects.holder(ModEffects.HALLUCINATING), 4800, 1));
                p.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 800, 0));
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "blindness_flash"; }
            @Override public int maxTriggerSanity() { return 70; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                p.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 30, 0, false, false));
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "fatigue_spike"; }
            @Override public int maxTriggerSanity() { return 55; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                p.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 200, 3, false, false));
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "phantom_bite"; }
            @Override public int maxTriggerSanity() { return 25; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // Two damage points is one heart, dealt through the mod's KITTY damage type.
                p.hurt(ModDamageTypes.source(p.level(), ModDamageTypes.KITTY), 2.0F);
                // Setting hurtMarked flags the player so their motion is sent to the client after
                // the hit.
                p.hurtMarked = true;
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "hunger_drain"; }
            @Override public int maxTriggerSanity() { return 50; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // Subtracts 4 food points, clamped at 0: a food level of 20 becomes 16, and 2
                // becomes 0. Saturation is not touched.
                p.getFoodData().setFoodLevel(Math.max(0, p.getFoodData().getFoodLevel() - 4));
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "xp_burn_small"; }
            @Override public int maxTriggerSanity() { return 60; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // The amount taken is capped at the player's total experience: a total of 3
                // removes 3, and 0 removes nothing.
                p.giveExperiencePoints(-Math.min(p.totalExperience, 5));
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "glowing_self"; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                p.addEffect(new MobEffectInstance(MobEffects.GLOWING, 200, 0, false, false));
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "levitate_tap"; }
            @Override public int maxTriggerSanity() { return 40; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                p.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 25, 0, false, false));
            }
        });
    }

    /**
     * Resolves the effect once, at registration, and applies it the same way on every execution,
     * with particles and icon hidden.
     */
    private static void addEffect(String n, Holder<MobEffect> effect, int duration, int amplifier) {
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return n; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                p.addEffect(new MobEffectInstance(effect, duration, amplifier, false, false));
            }
        });
    }

    /**
     * Resolves the effect on each execution through the supplier and skips the effect entirely
     * when the supplier returns null.
     */
    private static void addEffect(String n, Supplier<Holder<MobEffect>> effect, int duration, int amp) {
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return n; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Holder<MobEffect> e = effect.get();
                if (e != null) p.addEffect(new MobEffectInstance(e, duration, amp, false, false));
            }
        });
    }
}
