/*
 * Runs once per server tick, at the end phase. It first fires any queued EventUtil steps, then, if
 * scary events are enabled, checks two independent timers for each player not in creative or
 * spectator mode. The timers are absolute overworld game ticks stored per player UUID: one for
 * ambient events and one for scary events. When a scary event fires, the ambient timer is also
 * pushed back by an extra 300 ticks, so ambience does not follow a scare at once. Both delays
 * shrink as sanity falls and collapse to short fixed ranges once the player is broken.
 */
package com.altevik.kitty.events;

import com.altevik.kitty.Config;
import com.altevik.kitty.sanity.SanityData;
import com.altevik.kitty.sanity.SanitySavedData;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Per-player scheduler for scary events. Triggers events at a rate that
 * accelerates as sanity drops.
 */
public class ScaryEventHandler {

    /**
     * The first time a player is seen, they get now plus a delay, so no event fires immediately
     * after joining.
     */
    private static final Map<UUID, Long> NEXT_EVENT_TICK = new HashMap<>();
    private static final Map<UUID, Long> NEXT_AMBIENT_TICK = new HashMap<>();
    private static final Random RNG = new Random();

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        // Overworld time is used for every player regardless of dimension, so timers keep counting
        // the same way after a dimension change.
        long now = server.overworld().getGameTime();
        // Waiting steps run with events off too, since /kitty event trigger runs events then.
        EventUtil.runDue(now);
        // The config is read every tick, so toggling it takes effect without a restart.
        if (!Config.ENABLE_SCARY_EVENTS.get()) return;
        for (ServerPlayer p : server.getPlayerList().getPlayers()) {
            if (p.isCreative() || p.isSpectator()) continue;
            SanityData data = SanitySavedData.get(p.level()).getOrCreate(p.getUUID());

            // ambient events fire independently on their own timer
            long nextAmbient = NEXT_AMBIENT_TICK.computeIfAbsent(p.getUUID(), k -> now + ambientDelay(data));
            if (now >= nextAmbient) {
                triggerAmbient(p, data);
                NEXT_AMBIENT_TICK.put(p.getUUID(), now + ambientDelay(data));
            }

            long next = NEXT_EVENT_TICK.computeIfAbsent(p.getUUID(), k -> now + scheduleDelay(data));
            if (now >= next) {
                triggerForPlayer(p, data);
                NEXT_EVENT_TICK.put(p.getUUID(), now + scheduleDelay(data));
                // Overwrites the ambient timer that may have been set just above, adding 300 ticks
                // of quiet after a scare.
                NEXT_AMBIENT_TICK.put(p.getUUID(), now + ambientDelay(data) + 300);
            }
        }
    }

    /** Adaptive delay between scary events; drops sharply when sanity is low. */
    private static long scheduleDelay(SanityData data) {
        int min = Config.SCARY_EVENT_INTERVAL_MIN.get();
        int max = Config.SCARY_EVENT_INTERVAL_MAX.get();
        int range = Math.max(1, max - min);
        // sanity 100 -> max delay, sanity 0 -> min delay. Quadratic so high sanity stays quiet.
        float ratio = data.broken() ? 0f : (data.sanity() / 100f);
        float scaled = ratio * ratio;
        // For example, with min 1200 and max 6000 at sanity 50, the scaled value is 0.25,
        // currentMax is 1200 + 4800 × 0.25 = 2400, and currentMin is 600 + (1500 − 600) × 0.25 =
        // 825, giving a delay of 825 to 2399 ticks.
        int currentMax = (int) (min + range * scaled);
        int currentMin = (int) (min / 2 + ((max / 4 - min / 2) * scaled));
        if (data.broken()) {
            // With the same min of 1200, a broken player gets 200 to 399 ticks, and the floors of
            // 20 and 40 apply only when min is small.
            currentMin = Math.max(20, min / 6);
            currentMax = Math.max(40, min / 3);
        }
        // Keeps the nextInt bound positive, since nextInt throws on zero or negative bounds.
        if (currentMax <= currentMin) currentMax = currentMin + 40;
        return currentMin + RNG.nextInt(currentMax - currentMin);
    }

    /** Ambient cadence, sped up at low sanity. */
    private static long ambientDelay(SanityData data) {
        if (data.broken()) return 80 + RNG.nextInt(120);
        int s = data.sanity();
        // 100 -> 20s minimum, 0 -> 8s minimum
        float ratio = s / 100f;
        int min = (int) (160 + 240 * ratio);
        // At sanity 100 the delay is 400 to 1199 ticks, at sanity 50 it is 280 to 799, and at
        // sanity 0 it is 160 to 399.
        int max = (int) (400 + 800 * ratio);
        if (max <= min) max = min + 80;
        return min + RNG.nextInt(max - min);
    }

    /**
     * The pick can return null when no event is eligible, and then nothing runs, though the caller
     * still resets the timer.
     */
    private static void triggerForPlayer(ServerPlayer p, SanityData data) {
        ScaryEvent event = ScaryEventRegistry.pickEventFor(data, RNG);
        if (event != null) {
            ScaryEventRegistry.run(event, p, data);
        }
    }

    private static void triggerAmbient(ServerPlayer p, SanityData data) {
        ScaryEvent event = ScaryEventRegistry.pickAmbientFor(data, RNG);
        if (event != null) {
            ScaryEventRegistry.run(event, p, data);
        }
    }
}
