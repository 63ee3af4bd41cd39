package com.altevik.kitty.events;

import com.altevik.kitty.sanity.SanityData;

import net.minecraft.server.level.ServerPlayer;

@FunctionalInterface
public interface ScaryEvent {
    /**
     * Called once each time the scheduler picks this event for a player.
     */
    void execute(ServerPlayer player, SanityData data);

    /** Human-readable label for this event. */
    default String name() { return getClass().getSimpleName(); }

    /** Relative selection weight; higher = more frequent in random picks. */
    default int weight() { return 1; }

    /** Maximum sanity at which this event can fire (100 = always). */
    default int maxTriggerSanity() { return 100; }

    /** Minimum sanity required to be eligible. */
    default int minTriggerSanity() { return 0; }

    /** True for atmospheric events. False = scary. */
    default boolean ambient() { return false; }
}
