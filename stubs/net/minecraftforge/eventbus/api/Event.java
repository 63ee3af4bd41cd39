// Stand-in for Forge's Event (the host is not available here): base of all events, keeps the cancelled flag.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCancelable() { return false; }

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException("Attempted to cancel a non-cancellable event " + getClass().getName());
        canceled = cancel;
    }
}
