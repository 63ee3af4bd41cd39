// Stand-in for Minecraft's TickTask (the host is not available here): a task for the server thread, with the tick it was made at.
package net.minecraft.server;

public class TickTask implements Runnable {
    private final int tick;
    private final Runnable runnable;

    public TickTask(int tick, Runnable runnable) { this.tick = tick; this.runnable = runnable; }

    @Override public void run() { runnable.run(); }
}
