/*
 * Defines the mod's settings as a Forge config spec, built once in a static initializer and
 * grouped into sanity, world and events sections. Each public field is a handle whose get()
 * returns the loaded value, so it is only meaningful after Forge has loaded the file for SPEC,
 * which the mod entry class registers as a common config.
 */
package com.altevik.kitty;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The Kitty's pact. Every number is a weight on the soul.
 */
public final class Config {

    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue STARTING_SANITY;
    public static final ForgeConfigSpec.IntValue MAX_SANITY;
    public static final ForgeConfigSpec.IntValue DAILY_SANITY_LOSS_NO_SLEEP;
    public static final ForgeConfigSpec.IntValue DAILY_SANITY_LOSS_SLEEP;
    public static final ForgeConfigSpec.DoubleValue HALLUCINATION_CHANCE_PER_TICK;

    public static final ForgeConfigSpec.IntValue MAX_DAYS;
    public static final ForgeConfigSpec.IntValue CHUNK_CORRUPTION_RADIUS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_DEGRADATION;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SCARY_EVENTS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_BROKEN_SANITY;

    /** Lower bound of ticks between scary events at EMPTY sanity. */
    public static final ForgeConfigSpec.IntValue SCARY_EVENT_INTERVAL_MIN;
    /** Upper bound at FULL sanity. */
    public static final ForgeConfigSpec.IntValue SCARY_EVENT_INTERVAL_MAX;

    static {
        // Each push nests the following keys under a section until the matching pop, so
        // startingSanity ends up at sanity.startingSanity; every push must be popped before build.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.push("sanity");
        STARTING_SANITY = b.comment("Sanity at the very beginning. Cherish it.")
            .defineInRange("startingSanity", 100, 0, 100);
        MAX_SANITY = b.comment("Maximum sanity value.")
            .defineInRange("maxSanity", 100, 1, 100);
        DAILY_SANITY_LOSS_NO_SLEEP = b.comment("Sanity lost each day if you do not sleep.")
            .defineInRange("dailyLossNoSleep", 12, 0, 100);
        DAILY_SANITY_LOSS_SLEEP = b.comment("Sanity lost each day even when you do sleep. Sleep does not save you.")
            .defineInRange("dailyLossSleep", 6, 0, 100);
        // At the default 0.0004, a chance per tick works out to about one hit every 2500 ticks,
        // roughly 125 seconds at 20 ticks per second.
        HALLUCINATION_CHANCE_PER_TICK = b.comment("Base chance per tick of triggering a hallucination, scaled by 1 - sanity/100.")
            .defineInRange("hallucinationChance", 0.0004D, 0.0D, 1.0D);
        ENABLE_BROKEN_SANITY = b.comment("If true, when sanity reaches 0 it cannot be restored.")
            .define("enableBroken", true);
        b.pop();

        b.push("world");
        MAX_DAYS = b.comment("After this many days the world is fully degraded. The end is then forever.")
            .defineInRange("maxDays", 30, 1, 999);
        CHUNK_CORRUPTION_RADIUS = b.comment("Radius (in chunks) around each player to corrupt every day.")
            .defineInRange("corruptionRadius", 4, 1, 32);
        // Defined without comment text, so the generated config file shows no description for this
        // key.
        ENABLE_DEGRADATION = b.define("enableDegradation", true);
        b.pop();

        b.push("events");
        ENABLE_SCARY_EVENTS = b.define("enableEvents", true);
        // The default 600 ticks is 30 seconds; the default for the maximum below, 6000 ticks, is 5
        // minutes.
        SCARY_EVENT_INTERVAL_MIN = b.comment("Minimum ticks between scary events at empty/low sanity. 20 ticks = 1 second.")
            .defineInRange("intervalMin", 600, 20, 200000);
        SCARY_EVENT_INTERVAL_MAX = b.comment("Maximum ticks between scary events at FULL sanity. Sanity below 100 dramatically shortens this; broken sanity fires events every few seconds.")
            .defineInRange("intervalMax", 6000, 20, 200000);
        b.pop();

        // Built only after every section is popped; all the static finals above must be assigned
        // in this block, before SPEC exists.
        SPEC = b.build();
    }

    /**
     * Holds static handles only, so it is never instantiated.
     */
    private Config() {}
}
