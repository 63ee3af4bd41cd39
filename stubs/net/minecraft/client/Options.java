// Stand-in for Minecraft's Options (the host is not available here): the client settings the mod reads.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
}
