// Stand-in for Minecraft's SoundEvent (the host is not available here): a sound id; prints as the id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;

    private SoundEvent(ResourceLocation location) { this.location = location; }

    /** A sound heard within 16 blocks, farther when played louder than 1 (the level works that out). */
    public static SoundEvent createVariableRangeEvent(ResourceLocation location) { return new SoundEvent(location); }

    @Override public String toString() { return location.toString(); }
}
