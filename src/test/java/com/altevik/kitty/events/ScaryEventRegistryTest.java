/*
 * Checks how ScaryEventRegistry picks a main event from the player's sanity by feeding it a Random
 * whose nextInt returns a chosen value. Reading back the bound the registry asked for shows which
 * events were in the pool and how much each weighed, and fixed rolls at the start, end or a known
 * offset of the list pin down which event wins.
 */
package com.altevik.kitty.events;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Random;

import com.altevik.kitty.TestWorld;
import com.altevik.kitty.sanity.SanityData;

import org.junit.jupiter.api.Test;

class ScaryEventRegistryTest {
    /** Rolls the given value (bound - 1 when negative) and keeps the bound it was asked for. */
    static class Roll extends Random {
        final int roll;
        int bound;
        Roll(int roll) { this.roll = roll; }
        @Override public int nextInt(int bound) { this.bound = bound; return roll < 0 ? bound - 1 : roll; }
    }

    /**
     * Holds the Roll used by the latest pick so a test can read back the weight total the registry
     * passed to nextInt.
     */
    static Roll last;

    static String pick(int sanity, boolean broken, int roll) {
        SanityData d = new SanityData();
        d.setMaxSanity(150);
        d.setSanity(sanity);
        d.setBroken(broken);
        return ScaryEventRegistry.pickEventFor(d, last = new Roll(roll)).name();
    }

    static int weights(int minMax) {
        // Sums the base weights of events whose window reaches minMax or higher; at 100 this is
        // the bound a pick at sanity 100 should request.
        return ScaryEventRegistry.all().stream().filter(e -> e.maxTriggerSanity() >= minMax).mapToInt(ScaryEvent::weight).sum();
    }

    @Test
    void picksFromTheEventsWhoseSanityWindowHoldsTheSanityElseFromTheWholePool() {
        TestWorld.start();
        // Roll 0 lands on the first eligible event and -1 on the last, so the two picks bracket
        // the eligible pool.
        assertEquals("personal_whisper_1", pick(100, false, 0));
        assertEquals("title_crosses_pattern", pick(100, false, -1));
        assertEquals(weights(100), last.bound);
        assertEquals("trail_of_crosses", pick(50, false, -1));
        assertEquals("the_song", pick(51, false, -1));
        // No window reaches 120: the whole pool is used.
        assertEquals("trail_of_crosses", pick(120, false, -1));
        assertEquals(weights(0), last.bound);
        // The ambient picker with a last-slot roll still returns an ambient event.
        assertTrue(ScaryEventRegistry.pickAmbientFor(new SanityData(), new Roll(-1)).ambient());
    }

    @Test
    void lowSanityWidensTheShareOfEventsThatNeedIt() {
        TestWorld.start();
        // The events before layered_panic (window up to 30) weigh 1 each; at sanity 30 it weighs
        // 1 + (100 - 30) / 25 = 3, broken 1 + 4 = 5.
        List<ScaryEvent> all = ScaryEventRegistry.all();
        int at = TestWorld.index("layered_panic");
        assertEquals("ring_of_whispers", all.get(at + 1).name());
        // At sanity 50 layered_panic is outside its window, so the slot after it in the list goes
        // to ring_of_whispers.
        assertEquals("ring_of_whispers", pick(50, false, at));
        assertEquals("layered_panic", pick(30, false, at + 2));
        assertEquals("ring_of_whispers", pick(30, false, at + 3));
        assertEquals("layered_panic", pick(0, true, at + 4));
        assertEquals("ring_of_whispers", pick(0, true, at + 5));
    }
}
