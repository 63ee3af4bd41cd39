/*
 * Drives named scary events straight through their execute method and checks what the player, the
 * level and the client end up with. Each test starts a fresh TestWorld, fires one or more events
 * by name, advances ticks where an event acts later, and reads back mobs, blocks, effects,
 * ClientEvents fields and the player's received log. The helpers near, blocks and count turn world
 * state and that log into numbers the asserts compare.
 */
package com.altevik.kitty.events;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.altevik.kitty.TestWorld;
import com.altevik.kitty.client.ClientEvents;
import com.altevik.kitty.registry.ModBlocks;
import com.altevik.kitty.registry.ModDimensions;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class EventFamiliesBTest {
    /**
     * Runs the named event at once with the player's current sanity data, so no picking or
     * scheduling is involved.
     */
    static void fire(TestWorld w, String name) { TestWorld.event(name).execute(w.player, w.sanity()); }

    /**
     * Returns entities of the given class within 40 blocks of the player's bounding box on every
     * side.
     */
    static <T extends net.minecraft.world.entity.Entity> List<T> near(TestWorld w, Class<T> type) {
        return w.player.level().getEntitiesOfClass(type, w.player.getBoundingBox().inflate(40));
    }

    /**
     * Counts matching blocks in a fixed box, x and z from -20 to 20 and y from 56 to 76, which is
     * 41 × 21 × 41 = 35301 positions.
     */
    static int blocks(TestWorld w, Block b) {
        int n = 0;
        for (int x = -20; x <= 20; x++) for (int y = 56; y <= 76; y++) for (int z = -20; z <= 20; z++)
            if (w.level.getBlockState(new BlockPos(x, y, z)).is(b)) n++;
        return n;
    }

    /**
     * Counts received entries that begin with the given prefix, so assertions need not match the
     * whole text.
     */
    static long count(List<String> got, String start) { return got.stream().filter(s -> s.startsWith(start)).count(); }

    @Test
    void personalizedScreamerShowsThePlayersNameAndAVanishingFigure() {
        TestWorld w = TestWorld.start();
        w.sanity().setSanity(10);
        fire(w, "personal_screamer_name_call_0");
        // One tick lets the client-side jumpscare fields be filled in before they are read.
        w.tick(1);
        assertEquals("DEV", ClientEvents.jumpscareHeadline);
        assertEquals("sanity 10 / name locked", ClientEvents.jumpscareSubline);
        assertTrue(w.player.hasEffect(MobEffects.DARKNESS));
        assertEquals(1, count(w.received("packet"), "particles kitty:nightmare x140"));
        assertEquals(1, near(w, Mob.class).size());
        // The figure is still there 79 ticks after firing and gone after the 80th.
        w.tick(78);
        assertEquals(1, near(w, Mob.class).size());
        w.tick(1);
        assertTrue(near(w, Mob.class).isEmpty());
        fire(w, "personal_screamer_blackout_1");
        assertTrue(w.player.hasEffect(MobEffects.BLINDNESS));
    }

    @Test
    void proceduralHorrorSpawnsIllusionsAndChangesWhatThePlayerSees() {
        TestWorld w = TestWorld.start();
        fire(w, "proc_vanishing_entity_1");
        List<Mob> mobs = near(w, Mob.class);
        assertEquals("Dev", mobs.get(0).getCustomName().getString());
        // After 61 ticks the named illusion is gone.
        w.tick(61);
        assertTrue(near(w, Mob.class).isEmpty());
        fire(w, "proc_effect_0");
        assertTrue(w.player.hasEffect(MobEffects.DARKNESS));
        fire(w, "proc_time_weather_0");
        assertTrue(w.received("packet").containsAll(List.of("time gameTime=61 dayTime=18000 (clock stopped)",
                "game event START_RAINING 0.0", "game event RAIN_LEVEL_CHANGE 0.75")));
        fire(w, "proc_floor_0");
        assertTrue(blocks(w, ModBlocks.ASH_BLOCK.get()) > 0);
    }

    @Test
    void soundEventsReachThePlayer() {
        TestWorld w = TestWorld.start();
        fire(w, "personal_whisper_1");
        fire(w, "ring_of_whispers");
        w.tick(1);
        assertEquals(1, count(w.received("packet"), "sound kitty:whisper_1 (player)"));
        assertEquals(6, count(w.received("sound"), "kitty:whisper_3"));
    }

    @Test
    void delayedStepsWaitForTheirTick() {
        TestWorld w = TestWorld.start();
        fire(w, "approaching_steps");
        fire(w, "wall_appears_disappears");
        // Every tick is checked: the footsteps sound count is t / 8 + 1 capped at 4, so t = 0
        // gives 1, t = 8 gives 2 and t = 24 onward gives 4, while all 48 wall blocks stay in
        // place.
        for (int t = 0; t < 40; t++) {
            assertEquals(Math.min(4, t / 8 + 1), count(w.received("sound"), "kitty:footsteps_behind"), "tick " + t);
            assertEquals(48, blocks(w, ModBlocks.HALLUCINATION_BLOCK.get()), "tick " + t);
            w.tick(1);
        }
        // After the 40 checked ticks every hallucination block has been removed.
        assertEquals(0, blocks(w, ModBlocks.HALLUCINATION_BLOCK.get()));
    }

    @Test
    void soundscapesLayerMoreSoundsAsSanityFalls() {
        TestWorld w = TestWorld.start();
        fire(w, "soundscape_walls_0");
        assertEquals(5, w.received("sound").size());
        assertEquals(1, count(w.received("sound"), "minecraft:ambient.cave"));
        assertEquals(1, count(w.received("mod"), "ScreenShakePacket"));
        // Clearing the log makes the second count cover only the second firing: 5 sounds at
        // default sanity become 6 at sanity 10.
        w.player.received.clear();
        w.sanity().setSanity(10);
        fire(w, "soundscape_walls_0");
        assertEquals(6, w.received("sound").size());
    }

    @Test
    void specialEventsTakeThePlayerToTheCrossDimension() {
        TestWorld w = TestWorld.start();
        w.sanity().setSanity(0);
        fire(w, "rapture_to_cross_dim");
        assertEquals(ModDimensions.CROSS_DIMENSION, w.player.level().dimension());
        assertTrue(w.player.level().getBlockState(w.player.blockPosition().below()).is(ModBlocks.CHURCH_BRICK.get()));
        assertTrue(w.received("packet").contains("title \"you are not real\""));
        // Once the player is already in the cross dimension, firing the same event again sends no
        // packets at all.
        w.player.received.clear();
        fire(w, "rapture_to_cross_dim");
        assertTrue(w.received("packet").isEmpty());
    }

    @Test
    void storyArcWalksItsScriptOneStepPerTrigger() {
        TestWorld w = TestWorld.start();
        // Each firing advances the story by one step; the seven firings here cover the whole
        // script, and the last one adds a second action bar line.
        fire(w, "story_stray_cat");
        assertEquals(List.of("something small is walking beside you"), w.received("actionbar"));
        fire(w, "story_stray_cat");
        assertEquals(1, near(w, Mob.class).size());
        fire(w, "story_stray_cat");
        fire(w, "story_stray_cat");
        assertTrue(blocks(w, ModBlocks.ASH_BLOCK.get()) > 0);
        fire(w, "story_stray_cat");
        fire(w, "story_stray_cat");
        w.tick(1);
        assertEquals("it brought friends", ClientEvents.lastWhisper);
        fire(w, "story_stray_cat");
        assertEquals(2, w.received("actionbar").size());
    }

    @Test
    void strangeWorldRebuildsTheSurroundings() {
        TestWorld w = TestWorld.start();
        fire(w, "strange_world_void_station_2");
        assertTrue(blocks(w, Blocks.OBSIDIAN) > 0);
        assertEquals(3, near(w, Mob.class).size());
        assertTrue(w.received("packet").contains("time gameTime=0 dayTime=18000 (clock stopped)"));
        assertEquals(List.of("world shard: void station"), w.received("actionbar"));
        assertTrue(w.player.hasEffect(MobEffects.DARKNESS));
    }

    @Test
    void timeEventsSendClientTimeAndWeatherButOnlyTheStormChangesTheServer() {
        TestWorld w = TestWorld.start();
        // Five ticks make the game time 5, which shows up in the client time packet while the
        // server's own day time stays 5 and it does not rain.
        w.tick(5);
        w.player.received.clear();
        fire(w, "client_midnight");
        fire(w, "client_start_rain");
        assertEquals(List.of("time gameTime=5 dayTime=18000 (clock stopped)", "game event START_RAINING 0.0",
                "game event RAIN_LEVEL_CHANGE 1.0"), w.received("packet").subList(0, 3));
        assertEquals(5, w.level.getDayTime());
        assertFalse(w.level.isRaining());
        // Only this event changes the server level, turning on thunder.
        fire(w, "server_storm");
        assertTrue(w.level.isThundering());
        w.player.received.clear();
        fire(w, "time_stutter");
        // The stutter sends one time packet at once and five more over the next 15 ticks, six in
        // all.
        assertEquals(1, count(w.received("packet"), "time "));
        w.tick(15);
        assertEquals(6, count(w.received("packet"), "time "));
    }

    @Test
    void visualEventsReachTheClient() {
        TestWorld w = TestWorld.start();
        fire(w, "jumpscare_face");
        w.tick(1);
        assertEquals(3, ClientEvents.jumpscareKind);
        assertEquals(1, count(w.received("mod"), "ScreenShakePacket[intensity=1.5,"));
        assertEquals(1, count(w.received("packet"), "sound kitty:jumpscare"));
        fire(w, "particles_eyes_around");
        assertEquals(1, count(w.received("packet"), "particles kitty:eye x32"));
        fire(w, "flash_title_0");
        assertTrue(w.received("packet").contains("title \"███\""));
        fire(w, "fake_lightning_storm");
        // The lightning storm leaves six bolts within range of the player.
        assertEquals(6, near(w, LightningBolt.class).size());
    }
}
