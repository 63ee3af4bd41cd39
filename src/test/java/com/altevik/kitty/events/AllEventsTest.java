package com.altevik.kitty.events;

import java.util.*;
import com.altevik.kitty.TestWorld;
import com.altevik.kitty.sanity.SanityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

class AllEventsTest {
    @Test
    void everyEventCompletes() {
        List<ScaryEvent> events = new ArrayList<>();
        Map<String, List<String>> fails = new TreeMap<>();
        long t0 = System.currentTimeMillis();
        for (int s : new int[] {100, 10, -1}) {
            TestWorld w = TestWorld.start();
            if (events.isEmpty()) { events.addAll(ScaryEventRegistry.all()); events.addAll(ScaryEventRegistry.ambient()); }
            SanityData d = w.sanity();
            for (ScaryEvent e : events) {
                if (w.player.level() != w.level) w.player.teleportTo(w.level, 0.5, 64, 0.5, 0, 0);
                w.player.moveTo(0.5, 64, 0.5, 0, 0);
                d.setBroken(s < 0); d.setSanity(s);
                try { e.execute(w.player, d); }
                catch (Throwable t) {
                    StackTraceElement[] st = t.getStackTrace();
                    String k = t.toString() + " @ " + (st.length > 0 ? st[0] : "") + (st.length > 1 ? " < " + st[1] : "");
                    fails.computeIfAbsent(k, x -> new ArrayList<>()).add(e.name() + "/" + s);
                }
                w.player.received.clear();
                for (Entity en : w.level.getEntities(null, new net.minecraft.world.phys.AABB(-1e4, -1e3, -1e4, 1e4, 1e3, 1e4))) if (!(en instanceof Player)) en.discard();
            }
        }
        System.out.println("EVENTS " + events.size() + " took " + (System.currentTimeMillis() - t0));
        fails.forEach((k, v) -> System.out.println("FAIL " + v.size() + " " + k + " :: " + v.subList(0, Math.min(6, v.size()))));
        if (!fails.isEmpty()) throw new AssertionError(fails.size() + " kinds");
    }
}
