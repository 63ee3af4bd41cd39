// Stand-in for Minecraft's HolderLookup (the host is not available here): only the Provider type passed to saved data.
package net.minecraft.core;

public interface HolderLookup {
    /**
     * This stub's Provider has no methods, unlike Minecraft's, which looks up registries.
     */
    interface Provider {
    }
}
