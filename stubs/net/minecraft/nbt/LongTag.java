// Stand-in for Minecraft's LongTag (the host is not available here): an immutable long value.
package net.minecraft.nbt;

public final class LongTag extends NumericTag {
    private final long data;

    private LongTag(long data) { this.data = data; }

    /**
     * Always a new tag here; Minecraft returns cached instances for small values.
     */
    public static LongTag valueOf(long data) { return new LongTag(data); }
    @Override public byte getId() { return 4; }
    @Override public Number getAsNumber() { return data; }
    @Override public String toString() { return data + "L"; }
}
