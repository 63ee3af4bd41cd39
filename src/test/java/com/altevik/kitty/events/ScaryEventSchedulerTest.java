/*
 * Checks ScaryEventHandler's per-player timing of main and ambient events by reading its static
 * timer maps through reflection while the world ticks. fires holds sanity fixed each tick and
 * records the game times at which either timer changes, treating each change as one firing. The
 * tests then bound the first firing and the gaps between firings for several sanity levels, and
 * check that creative, spectator and disabled events never create a timer.
 */
package com.altevik.kitty.events;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.altevik.kitty.Config;
import com.altevik.kitty.TestWorld;
import com.altevik.kitty.sanity.SanityData;

import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;

class ScaryEventSchedulerTest {
    @SuppressWarnings("unchecked")
    static Map<UUID, Long> timers(String field) throws Exception {
        // Both maps are static fields keyed by player UUID, so reflection reads them from the
        // class with a null instance.
        Field f = ScaryEventHandler.class.getDeclaredField(field);
        f.setAccessible(true);
        return (Map<UUID, Long>) f.get(null);
    }

    /**
     * Ticks with sanity held (up to max ticks, stopping once main events fired `mains` times and an
     * ambient one at least once); gives the game times at which main [0] and ambient [1] events fired,
     * read from the scheduler's own timers.
     */
    static List<List<Long>> fires(TestWorld w, int sanity, boolean broken, int max, int mains) throws Exception {
        Map<UUID, Long> main = timers("NEXT_EVENT_TICK"), amb = timers("NEXT_AMBIENT_TICK");
        UUID id = w.player.getUUID();
        List<Long> m = new ArrayList<>(), a = new ArrayList<>();
        for (int i = 0; i < max && (m.size() < mains || a.isEmpty()); i++) {
            SanityData d = w.sanity();
            // Broken is cleared before the sanity is written and set again after, so each tick
            // starts from the same held sanity and broken state.
            d.setBroken(false);
            d.setSanity(sanity);
            d.setBroken(broken);
            Long m0 = main.get(id), a0 = amb.get(id);
            w.tick(1);
            // A tick where both timers changed counts only as a main firing because of the else
            // branch; a timer absent before the tick is never counted.
            if (m0 != null && !m0.equals(main.get(id))) m.add(w.level.getGameTime());
            else if (a0 != null && !a0.equals(amb.get(id))) a.add(w.level.getGameTime());
        }
        return List.of(m, a);
    }

    static void gapsWithin(List<Long> at, int lo, int hi) {
        for (int i = 1; i < at.size(); i++) {
            long gap = at.get(i) - at.get(i - 1);
            // Each gap must be at least lo and below hi, so gapsWithin(at, 312, 654) accepts 312
            // to 653 ticks.
            assertTrue(gap >= lo && gap < hi, "gap " + gap);
        }
    }

    @Test
    void survivalPlayerGetsMainAndAmbientEventsFasterAsSanityFalls() throws Exception {
        TestWorld w = TestWorld.start();
        Config.ENABLE_SCARY_EVENTS.set(true);
        int before = w.player.received.size();
        List<List<Long>> f = fires(w, 10, false, 40_000, 5);
        assertTrue(f.get(0).size() >= 5 && f.get(1).size() >= 1);
        // The first main event comes no later than game time 654.
        assertTrue(f.get(0).get(0) <= 1 + 653);
        gapsWithin(f.get(0), 312, 654);
        assertTrue(w.player.received.size() > before);

        w = TestWorld.start();
        Config.ENABLE_SCARY_EVENTS.set(true);
        f = fires(w, 100, false, 1400, 1);
        // At sanity 100 no main event fires within 1400 ticks and the first ambient one comes
        // after tick 400.
        assertTrue(f.get(0).isEmpty());
        assertTrue(f.get(1).get(0) > 400);

        w = TestWorld.start();
        Config.ENABLE_SCARY_EVENTS.set(true);
        f = fires(w, 0, true, 1000, 99);
        assertTrue(f.get(0).size() >= 4);
        // Broken at sanity 0, main events come every 100 to 199 ticks.
        gapsWithin(f.get(0), 100, 200);
    }

    @Test
    void creativeSpectatorAndDisabledEventsGetNone() throws Exception {
        for (int c = 0; c < 3; c++) {
            TestWorld w = TestWorld.start();
            // Cases: 0 is creative and 1 is spectator with events enabled, 2 is survival with
            // events disabled; none of them ever gets a timer entry.
            Config.ENABLE_SCARY_EVENTS.set(c < 2);
            if (c < 2) w.player.setGameMode(c == 0 ? GameType.CREATIVE : GameType.SPECTATOR);
            w.sanity().setSanity(10);
            w.tick(1000);
            assertNull(timers("NEXT_EVENT_TICK").get(w.player.getUUID()));
            assertNull(timers("NEXT_AMBIENT_TICK").get(w.player.getUUID()));
        }
    }
}
