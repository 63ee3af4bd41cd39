/*
 * Holds one player's sanity record and converts it to and from an NBT compound. The setters keep
 * sanity between 0 and maxSanity and pin it to 0 while the broken flag is set, whereas load writes
 * the fields directly.
 */
package com.altevik.kitty.sanity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public class SanityData {

    private int sanity = 100;
    private int maxSanity = 100;
    private long lastDayProcessed = 0L;
    private int daysAlive = 0;
    private boolean broken = false;
    private boolean sleptToday = false;
    private long brokenTick = 0L;

    public int sanity() {
        return sanity;
    }

    public int maxSanity() {
        return maxSanity;
    }

    public boolean broken() {
        return broken;
    }

    public long lastDayProcessed() {
        return lastDayProcessed;
    }

    public int daysAlive() {
        return daysAlive;
    }

    public boolean sleptToday() {
        return sleptToday;
    }

    public long brokenTick() {
        return brokenTick;
    }

    /**
     * With max 100, setSanity(130) stores 100 and setSanity(-5) stores 0. While broken, any value
     * stores 0, so the flag must be cleared before sanity can rise.
     */
    public void setSanity(int v) {
        if (broken) {
            sanity = 0;
            return;
        }
        sanity = Math.max(0, Math.min(maxSanity, v));
    }

    /**
     * The floor of 1 keeps the max positive. Current sanity is left as it is; only the next
     * setSanity call clamps it to the new bound.
     */
    public void setMaxSanity(int v) {
        maxSanity = Math.max(1, v);
    }

    public void setLastDayProcessed(long v) {
        lastDayProcessed = v;
    }

    public void setDaysAlive(int v) {
        daysAlive = v;
    }

    public void setSleptToday(boolean v) {
        sleptToday = v;
    }

    /**
     * Clearing the flag does not restore sanity; it stays at 0 until setSanity is called.
     */
    public void setBroken(boolean v) {
        broken = v;
        if (v) sanity = 0;
    }

    public void setBrokenTick(long t) {
        brokenTick = t;
    }

    public CompoundTag save() {
        CompoundTag t = new CompoundTag();
        t.putInt("Sanity", sanity);
        t.putInt("Max", maxSanity);
        t.putLong("LastDay", lastDayProcessed);
        t.putInt("Days", daysAlive);
        t.putBoolean("Broken", broken);
        t.putBoolean("Slept", sleptToday);
        t.putLong("BrokenTick", brokenTick);
        return t;
    }

    /**
     * Missing or mistyped keys keep the field defaults. Loaded values bypass the setters, so they
     * are not clamped.
     */
    public void load(CompoundTag t) {
        if (t.contains("Sanity", Tag.TAG_INT)) sanity = t.getInt("Sanity");
        if (t.contains("Max", Tag.TAG_INT)) maxSanity = t.getInt("Max");
        if (t.contains("LastDay", Tag.TAG_LONG)) lastDayProcessed = t.getLong("LastDay");
        if (t.contains("Days", Tag.TAG_INT)) daysAlive = t.getInt("Days");
        // getBoolean returns false for a missing key, so these two flags reset to false instead of
        // keeping their current values.
        broken = t.getBoolean("Broken");
        sleptToday = t.getBoolean("Slept");
        if (t.contains("BrokenTick", Tag.TAG_LONG)) brokenTick = t.getLong("BrokenTick");
    }
}
