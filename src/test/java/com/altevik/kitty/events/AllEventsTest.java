/*
 * Runs every main and ambient event once at sanity 100, 10 and broken, on a fresh world for each
 * sanity level. It fails with the event's name if execute or the tick after it throws. Between
 * events the world is reset by hand, so each event starts from the same ground, position and bare
 * player.
 */
package com.altevik.kitty.events;

import java.util.ArrayList;
import java.util.List;

import com.altevik.kitty.TestWorld;
import com.altevik.kitty.sanity.SanityData;

import example.KittyExample;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class AllEventsTest {
    /** Every event, main and ambient, runs its execute to the end at high, low and broken sanity. */
    @Test
    void everyEventCompletesAtEverySanity() {
        // -1 stands for broken: it turns on the broken flag as well as setting the value.
        for (int s : new int[] {100, 10, -1}) {
            TestWorld w = TestWorld.start();
            List<ScaryEvent> events = new ArrayList<>(ScaryEventRegistry.all());
            events.addAll(ScaryEventRegistry.ambient());
            SanityData d = w.sanity();
            // This box is far wider than any spawn and is used to find every entity in the
            // overworld.
            AABB all = new AABB(-1e5, -1e3, -1e5, 1e5, 1e3, 1e5);
            for (ScaryEvent e : events) {
                d.setBroken(s < 0);
                d.setSanity(s);
                try {
                    e.execute(w.player, d);
                    w.tick(1); // tasks the event queued
                } catch (Throwable t) {
                    throw new AssertionError(e.name() + " at sanity " + s + " threw " + t, t);
                }
                // back to the example's ground: Dev at spawn in the overworld, bare, the ground re-laid, mobs gone
                if (w.player.level() != w.level) w.player.teleportTo(w.level, 0.5, 64, 0.5, 0, 0);
                w.player.moveTo(0.5, 64, 0.5, 0, 0);
                w.player.setDeltaMovement(Vec3.ZERO);
                w.player.getActiveEffectsMap().clear();
                w.player.getInventory().clearContent();
                w.player.setHealth(20);
                w.player.received.clear();
                // Players are kept; every other entity, whether from this event or an earlier one,
                // is discarded.
                for (Entity en : w.server.overworld().getEntities(w.player, all)) if (!(en instanceof Player)) en.discard();
                BlockPos.MutableBlockPos at = new BlockPos.MutableBlockPos();
                // Blocks in the 33 by 33 columns around spawn, from y 56 to 96, are cleared
                // directly on the chunk before the ground is laid again, undoing whatever the
                // event built there.
                for (int x = -16; x <= 16; x++) for (int z = -16; z <= 16; z++) {
                    LevelChunk c = w.level.getChunkAt(at.set(x, 0, z));
                    for (int y = 56; y <= 96; y++) c.setBlockState(at.set(x, y, z), Blocks.AIR.defaultBlockState(), false);
                }
                KittyExample.layGround(w.level);
            }
        }
    }
}
