/*
 * Mutable static client-side sanity values; ratio() divides sanity by max and returns 0 when max
 * is zero.
 */
package com.altevik.kitty.sanity;

public final class ClientSanityState {
    public static int sanity = 100;
    public static int max = 100;
    public static boolean broken = false;
    public static int days = 0;
    public static float ratio() {
        return max == 0 ? 0f : (float) sanity / max;
    }
    private ClientSanityState() {
    }
}
