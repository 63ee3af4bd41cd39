// Stand-in for Forge's CustomPayloadEvent (the host is not available here): its Context lets a packet handler queue work on the receiving side's main thread.
package net.minecraftforge.event.network;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraftforge.eventbus.api.Event;

public class CustomPayloadEvent extends Event {
    public static class Context {
        private final Executor mainThread;
        private boolean packetHandled;

        /** Stand-in constructor: work is queued on the given executor (the client's next tick). */
        public Context(Executor mainThread) { this.mainThread = mainThread; }

        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            // A throwing task leaves done pending; Forge completes it exceptionally.
            CompletableFuture<Void> done = new CompletableFuture<>();
            mainThread.execute(() -> {
                runnable.run(); // an exception reaches the tick that runs the work
                done.complete(null);
            });
            return done;
        }

        public void setPacketHandled(boolean handled) { this.packetHandled = handled; }
    }
}
