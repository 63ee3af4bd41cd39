/*
 * Drives the kitty event commands as Dev and reads their replies from his chat.
 */
package com.altevik.kitty.events;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.altevik.kitty.TestWorld;

import org.junit.jupiter.api.Test;

class EventCommandsTest {
    @Test
    void eventCommandsCountTriggerAndPickForThePlayer() {
        TestWorld w = TestWorld.start();
        int main = ScaryEventRegistry.mainSize();
        assertEquals(1, w.run("kitty event count"));
        // A command returns 1 on success and 0 for an index past the last main event, which is
        // mainSize - 1.
        assertEquals(1, w.run("kitty event trigger Dev 0"));
        assertEquals(0, w.run("kitty event trigger Dev " + main));
        assertEquals(1, w.run("kitty event trigger Dev " + (main - 1)));
        assertEquals(List.of("Total scary events: " + (main + ScaryEventRegistry.ambientSize()), "Triggered: personal_whisper_1",
                "Index out of range; max " + (main - 1), "Triggered: trail_of_crosses"), w.received("chat"));
        // Index 0 also plays its whisper to Dev at his spawn point, at volume 0.6.
        assertTrue(w.received("packet").contains("sound kitty:whisper_1 (player) at 0.5 64.0 0.5 volume 0.60 pitch 1.00"));

        w.sanity().setSanity(100);
        for (int i = 0; i < 10; i++) {
            // Received items are cleared each round so the last chat line is this round's pick.
            w.player.received.clear();
            assertEquals(1, w.run("kitty event random Dev"));
            List<String> chat = w.received("chat");
            String name = chat.get(chat.size() - 1).substring("Triggered: ".length());
            // At sanity 100, every random pick must be an event allowed up to 100.
            assertEquals(100, TestWorld.event(name).maxTriggerSanity());
        }
    }
}
