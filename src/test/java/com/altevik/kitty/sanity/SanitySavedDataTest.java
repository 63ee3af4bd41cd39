/*
 * Checks that SanitySavedData keeps per-player SanityData and the world day through a save to a
 * CompoundTag and a load back. It also checks that SanityData.load keeps defaults for keys that
 * are absent or have the wrong tag type. In the first test, every field is set on one player and
 * only the broken flag on another.
 */
package com.altevik.kitty.sanity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;

class SanitySavedDataTest {

    @Test
    void playersSanitySurvivesASave() {
        SanitySavedData data = new SanitySavedData();
        UUID alice = UUID.randomUUID();
        UUID bob = UUID.randomUUID();
        SanityData a = data.getOrCreate(alice);
        a.setMaxSanity(80);
        a.setSanity(42);
        a.setDaysAlive(3);
        a.setSleptToday(true);
        a.setLastDayProcessed(3);
        data.getOrCreate(bob).setBroken(true);
        data.setWorldDay(5);

        // Save writes into a fresh tag and load rebuilds a new instance from it; both calls get
        // null as their second argument.
        SanitySavedData back = SanitySavedData.load(data.save(new CompoundTag(), null), null);

        SanityData a2 = back.all().get(alice);
        assertEquals(42, a2.sanity());
        assertEquals(80, a2.maxSanity());
        assertEquals(3, a2.daysAlive());
        assertEquals(3, a2.lastDayProcessed());
        assertTrue(a2.sleptToday());
        assertFalse(a2.broken());
        SanityData b2 = back.all().get(bob);
        assertTrue(b2.broken());
        // Bob was only marked broken and never given a sanity, yet he reads back at 0.
        assertEquals(0, b2.sanity());
        assertEquals(5, back.worldDay());
    }

    @Test
    void missingKeysKeepTheirDefaults() {
        CompoundTag only = new CompoundTag();
        only.putInt("Sanity", 30);
        SanityData d = new SanityData();
        d.load(only);
        assertEquals(30, d.sanity());
        // Defaults seen here are max 100, days 0 and not broken, since only "Sanity" was present.
        assertEquals(100, d.maxSanity());
        assertEquals(0, d.daysAlive());
        assertFalse(d.broken());
        // A key of the wrong type counts as missing.
        CompoundTag wrong = new CompoundTag();
        wrong.putLong("Max", 7L);
        d.load(wrong);
        assertEquals(100, d.maxSanity());
        // An empty tag loads to an instance that holds no players.
        assertEquals(0, SanitySavedData.load(new CompoundTag(), null).all().size());
    }
}
