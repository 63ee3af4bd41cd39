// Stand-in for Forge's Event (the host is not available here): base of all events, keeps the cancelled flag.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() { return canceled; }
}
