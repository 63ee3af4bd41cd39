/*
 * Collects every scary event into one of two static pools, main or ambient, according to the
 * event's ambient() flag at registration. bootstrap must run first: it fills both pools once by
 * calling each event group's registerAll. After that, pickEventFor and pickAmbientFor draw one
 * event from their pool by weighted roll. The roll favours events whose sanity window fits the
 * player and gives low-sanity events extra weight as sanity drops. run then executes the chosen
 * event and logs any failure instead of letting it reach the caller.
 */
package com.altevik.kitty.events;

import com.altevik.kitty.Kitty;
import com.altevik.kitty.events.events.AmbientEvents;
import com.altevik.kitty.events.events.BlockEvents;
import com.altevik.kitty.events.events.ChatEvents;
import com.altevik.kitty.events.events.EffectEvents;
import com.altevik.kitty.events.events.EntityHordeEvents;
import com.altevik.kitty.events.events.GeneratedCursedItemEvents;
import com.altevik.kitty.events.events.ItemEvents;
import com.altevik.kitty.events.events.MapSetpieceEvents;
import com.altevik.kitty.events.events.MobEvents;
import com.altevik.kitty.events.events.MovementEvents;
import com.altevik.kitty.events.events.PersonalizedScreamerEvents;
import com.altevik.kitty.events.events.ProceduralHorrorEvents;
import com.altevik.kitty.events.events.SoundEvents;
import com.altevik.kitty.events.events.SoundscapeEvents;
import com.altevik.kitty.events.events.SpecialEvents;
import com.altevik.kitty.events.events.StoryArcEvents;
import com.altevik.kitty.events.events.StrangeWorldEvents;
import com.altevik.kitty.events.events.TimeEvents;
import com.altevik.kitty.events.events.VisualEvents;
import com.altevik.kitty.sanity.SanityData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.server.level.ServerPlayer;

public final class ScaryEventRegistry {
    private static final List<ScaryEvent> EVENTS = new ArrayList<>();
    private static final List<ScaryEvent> AMBIENT = new ArrayList<>();
    /**
     * compareAndSet lets only the first bootstrap call register anything. Without it, a second
     * call would add every event again, and duplicates would double their share of the weighted
     * roll.
     */
    private static final AtomicBoolean BOOTSTRAPPED = new AtomicBoolean(false);

    public static void register(ScaryEvent event) {
        if (event.ambient()) AMBIENT.add(event); else EVENTS.add(event);
    }
    public static int size() { return EVENTS.size() + AMBIENT.size(); }
    public static int mainSize() { return EVENTS.size(); }
    public static int ambientSize() { return AMBIENT.size(); }
    /**
     * Read-only view of the main pool alone; ambient events are reached only through ambient().
     */
    public static List<ScaryEvent> all() { return Collections.unmodifiableList(EVENTS); }
    public static List<ScaryEvent> ambient() { return Collections.unmodifiableList(AMBIENT); }

    public static void bootstrap() {
        if (!BOOTSTRAPPED.compareAndSet(false, true)) return;
        AmbientEvents.registerAll();
        SoundEvents.registerAll();
        ChatEvents.registerAll();
        VisualEvents.registerAll();
        BlockEvents.registerAll();
        MobEvents.registerAll();
        ItemEvents.registerAll();
        EffectEvents.registerAll();
        MovementEvents.registerAll();
        TimeEvents.registerAll();
        ProceduralHorrorEvents.registerAll();
        PersonalizedScreamerEvents.registerAll();
        SoundscapeEvents.registerAll();
        GeneratedCursedItemEvents.registerAll();
        StrangeWorldEvents.registerAll();
        EntityHordeEvents.registerAll();
        MapSetpieceEvents.registerAll();
        StoryArcEvents.registerAll();
        SpecialEvents.registerAll();
    }

    public static ScaryEvent pickEventFor(SanityData data, Random rng) {
        return pickFrom(EVENTS, data, rng);
    }

    public static ScaryEvent pickAmbientFor(SanityData data, Random rng) {
        return pickFrom(AMBIENT, data, rng);
    }

    /**
     * Returns null only when the pool is empty, as it is before bootstrap has run.
     */
    private static ScaryEvent pickFrom(List<ScaryEvent> pool, SanityData data, Random rng) {
        if (pool.isEmpty()) return null;
        int sanity = data.sanity();
        List<ScaryEvent> candidates = new ArrayList<>();
        for (ScaryEvent e : pool) {
            // The sanity window is inclusive at both ends.
            if (sanity >= e.minTriggerSanity() && sanity <= e.maxTriggerSanity()) {
                candidates.add(e);
            }
        }
        // If no event's window covers the current sanity, the whole pool is used, so a non-empty
        // pool always yields an event.
        if (candidates.isEmpty()) candidates = pool;

        int total = 0;
        for (ScaryEvent e : candidates) total += effectiveWeight(e, data);
        // Math.max keeps nextInt's bound positive. Walking the candidates, the roll is reduced by
        // each weight until it goes negative. With weights 3 and 5, total 8 and roll 4: 4-3=1,
        // then 1-5=-4, so the second event is picked.
        int roll = rng.nextInt(Math.max(1, total));
        for (ScaryEvent e : candidates) {
            roll -= effectiveWeight(e, data);
            if (roll < 0) return e;
        }
        // Reached only if the subtraction loop never goes below zero; a uniform pick then still
        // returns an event.
        return candidates.get(rng.nextInt(candidates.size()));
    }

    private static int effectiveWeight(ScaryEvent e, SanityData data) {
        int w = Math.max(1, e.weight());
        // Pressure is 4 when broken, otherwise (100 - sanity) / 25 by integer division. At sanity
        // 30 that is 70/25 = 2, so an event of weight 3 with max sanity 15 gets 3+2+2 = 7. The
        // result is capped at 64.
        int pressure = data.broken() ? 4 : (100 - data.sanity()) / 25;
        if (e.maxTriggerSanity() <= 40) w += pressure;
        if (e.maxTriggerSanity() <= 20) w += pressure;
        return Math.min(64, w);
    }

    /**
     * Catches Throwable, so a failing event only logs a warning with its name and exception text,
     * and the caller goes on.
     */
    public static void run(ScaryEvent e, ServerPlayer p, SanityData d) {
        try {
            e.execute(p, d);
        } catch (Throwable t) {
            Kitty.LOGGER.warn("Scary event {} failed: {}", e.name(), t.toString());
        }
    }

    private ScaryEventRegistry() {}
}
