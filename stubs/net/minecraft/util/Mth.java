// Stand-in for Minecraft's Mth (the host is not available here): the math helpers in use.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static int floor(double v) { return (int) Math.floor(v); }
}
