/*
 * Exercises the server-side sanity system through TestWorld and its player Dev. It covers login
 * defaults and the client sync, the kitty sanity commands, breaking at zero, clamping and
 * low-sanity warnings, the daily change with and without sleep, and one SanitySavedData shared by
 * every level. The helpers log in extra players, read a player's SanityData from the level's saved
 * data, and count the low-sanity warning sounds a player received. Tests change Config values
 * before the actions that read them, and they read ClientSanityState only after w.tick has let the
 * synced values arrive.
 */
package com.altevik.kitty.sanity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import com.altevik.kitty.Config;
import com.altevik.kitty.TestWorld;
import com.altevik.kitty.network.SyncSanityPacket;
import com.altevik.kitty.registry.ModDimensions;
import com.altevik.kitty.registry.ModEffects;
import com.mojang.authlib.GameProfile;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import org.junit.jupiter.api.Test;

class SanityTest {

    private static ServerPlayer login(TestWorld w, String name, UUID id) {
        // The player is placed before placeNewPlayer, so the login handling that sets sanity and
        // sends the sync sees a positioned player.
        ServerPlayer p = new ServerPlayer(w.server, w.level, new GameProfile(id, name));
        p.setPos(2.5, 64, 2.5);
        w.server.getPlayerList().placeNewPlayer(p);
        return p;
    }

    private static SanityData data(Player p) {
        // Gets the record by UUID from the saved data reached through the player's current level,
        // creating it if absent.
        return SanitySavedData.get(p.level()).getOrCreate(p.getUUID());
    }

    private static long warnings(Player p) {
        // Counts received records whose text starts with the kitty:sanity_low sound packet, which
        // is how low-sanity warnings show up.
        return p.received.stream().filter(r -> r.toString().startsWith("packet: sound kitty:sanity_low")).count();
    }

    @Test
    void loginGivesConfiguredSanityAndSyncsTheClient() {
        TestWorld w = TestWorld.start();
        // Both values must be set before login, since login is where a new player's starting and
        // max sanity are taken from Config.
        Config.STARTING_SANITY.set(40);
        Config.MAX_SANITY.set(90);
        ServerPlayer eve = login(w, "Eve", UUID.randomUUID());
        assertEquals(40, data(eve).sanity());
        assertEquals(90, data(eve).maxSanity());
        // Exactly one mod packet is expected, carrying sanity 40, max 90, not broken and 0 days.
        assertEquals(List.of(new SyncSanityPacket(40, 90, false, 0)),
                eve.received.stream().filter(r -> r.kind().equals("mod")).map(Player.Received::what).toList());
        w.tick(1);
        assertEquals(40, ClientSanityState.sanity);
        assertEquals(90, ClientSanityState.max);
        assertEquals(0, ClientSanityState.days);
        // A player who has lived a day keeps what they had, even at 100.
        UUID annId = UUID.randomUUID();
        // Ann's record already exists with default values 100 and 100 and 2 days lived, so login
        // keeps 100/100 even though Config now says 40 and 90.
        SanitySavedData.get(w.level).getOrCreate(annId).setDaysAlive(2);
        ServerPlayer ann = login(w, "Ann", annId);
        assertEquals(100, data(ann).sanity());
        assertEquals(100, data(ann).maxSanity());
        w.tick(1);
        assertEquals(2, ClientSanityState.days);
        // A starting sanity above the max is cut to the max.
        Config.STARTING_SANITY.set(100);
        assertEquals(90, data(login(w, "Zoe", UUID.randomUUID())).sanity());
    }

    @Test
    void sanityCommandsGetSetAndRepair() {
        TestWorld w = TestWorld.start();
        ServerPlayer eve = login(w, "Eve", UUID.randomUUID());
        // Success returns 1; "Dev" names w.player, whose record w.sanity() reads.
        assertEquals(1, w.run("kitty sanity set Dev 30"));
        assertEquals(1, w.run("kitty sanity get Dev"));
        assertEquals("Dev: sanity=30 max=100 broken=false days=0", w.received("chat").get(0));
        // The drop from 100 to 30 sends one warning to Dev and none to Eve.
        assertEquals(1, warnings(w.player));
        assertEquals(0, warnings(eve));
        w.run("kitty sanity set Dev 0");
        assertTrue(w.sanity().broken());
        // Dev is broken, so this set to 50 is ignored and the next get still reports sanity 0 and
        // broken=true.
        w.run("kitty sanity set Dev 50");
        w.run("kitty sanity get Dev");
        assertEquals("Dev: sanity=0 max=100 broken=true days=0", w.received("chat").get(w.received("chat").size() - 1));
        // Repair puts sanity back at the max of 100 and clears the broken flag.
        assertEquals(1, w.run("kitty sanity repair Dev"));
        assertEquals(100, w.sanity().sanity());
        assertFalse(w.sanity().broken());
        assertEquals("Your mind comes back to you. For now.", w.received("chat").get(w.received("chat").size() - 1));
        w.tick(1);
        assertEquals(100, ClientSanityState.sanity);
        assertFalse(ClientSanityState.broken);
        // Errors change nothing: out of range, unknown player, a player without permission 2.
        assertEquals(0, w.run("kitty sanity set Dev 101"));
        assertEquals(0, w.run("kitty sanity get Nobody"));
        assertEquals(0, w.server.getCommands().performPrefixedCommand(eve.createCommandSourceStack(), "kitty sanity set Dev 10"));
        assertEquals(100, w.sanity().sanity());
    }

    @Test
    void reachingZeroBreaksThePlayer() {
        TestWorld w = TestWorld.start();
        ServerPlayer dev = w.player;
        // From 100, a change of -100 lands exactly on 0, which breaks the player when broken
        // sanity is enabled.
        SanityHandler.modifySanity(dev, -100, "test");
        assertTrue(w.sanity().broken());
        assertEquals(0, w.sanity().sanity());
        assertTrue(w.received("sound").contains("kitty:sanity_break"));
        for (var e : List.of(ModEffects.HALLUCINATING, ModEffects.DESPAIR, ModEffects.MARKED_BY_KITTY, ModEffects.NUMBING)) {
            // Each of the four effects must last more than 900 000 ticks.
            assertTrue(dev.getEffect(ModEffects.holder(e)).getDuration() > 900_000, e.getId().toString());
        }
        // Amplifier 1 means Despair is applied at its second level.
        assertEquals(1, dev.getEffect(ModEffects.holder(ModEffects.DESPAIR)).getAmplifier());
        Component said = (Component) dev.received.stream()
                .filter(r -> r.toString().equals("chat: Your mind breaks. The kitty is here now.")).findFirst().orElseThrow().what();
        assertTrue(said.getStyle().isBold());
        assertEquals(TextColor.fromLegacyFormat(ChatFormatting.DARK_RED), said.getStyle().getColor());
        // Broken: changes are ignored and the stored value is pinned at 0 until repair.
        SanityHandler.modifySanity(dev, 40, "test");
        w.sanity().setSanity(60);
        assertEquals(0, w.sanity().sanity());
        // The break sound was sent only once, so the ignored +40 and setSanity(60) did not break
        // the player again.
        assertEquals(1, w.received("sound").stream().filter("kitty:sanity_break"::equals).count());
        w.run("kitty sanity repair Dev");
        // Repair restored 100, so -10 now applies normally and gives 90.
        SanityHandler.modifySanity(dev, -10, "test");
        assertEquals(90, w.sanity().sanity());
    }

    @Test
    void clampAndWarningRules() {
        TestWorld w = TestWorld.start();
        ServerPlayer dev = w.player;
        // From 100, +50 is clamped to the max, so sanity stays at 100.
        SanityHandler.modifySanity(dev, 50, "test");
        assertEquals(100, w.sanity().sanity());
        // 100 to 95 sends no warning; the next step, 95 to 89, sends the first one.
        SanityHandler.modifySanity(dev, -5, "test");
        assertEquals(0, warnings(dev));
        SanityHandler.modifySanity(dev, -6, "test");
        assertEquals(89, w.sanity().sanity());
        assertEquals(1, warnings(dev));
        // Without enableBroken, 0 is only the floor; a clamped drop of 3 stays silent.
        Config.ENABLE_BROKEN_SANITY.set(false);
        w.run("kitty sanity set Dev 3");
        long before = warnings(dev);
        SanityHandler.modifySanity(dev, -10, "test");
        // 3 - 10 is clamped to 0; with breaking off, the player is not broken.
        assertEquals(0, w.sanity().sanity());
        assertFalse(w.sanity().broken());
        assertEquals(before, warnings(dev));
        // From 0, +7 gives 7, so a player at 0 who is not broken still gains sanity.
        SanityHandler.modifySanity(dev, 7, "test");
        assertEquals(7, w.sanity().sanity());
    }

    @Test
    void dayChangeCostsLessAfterSleep() {
        TestWorld w = TestWorld.start();
        ServerPlayer eve = login(w, "Eve", UUID.randomUUID());
        ServerPlayer ann = login(w, "Ann", UUID.randomUUID());
        // Eve counts as having slept through the sleep event, and Ann through the wake-up event;
        // Dev does neither.
        MinecraftForge.EVENT_BUS.post(new PlayerSleepInBedEvent(eve, Optional.of(eve.blockPosition())));
        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(ann, false, true));
        // After 23 999 ticks no day has been processed; the next tick completes the 24 000-tick
        // day.
        w.tick(23999);
        assertEquals(0, w.sanity().daysAlive());
        w.tick(1);
        // Dev, who did not sleep, drops from 100 to 88 (12), while both sleepers drop from 100 to
        // 94 (6).
        assertEquals(88, w.sanity().sanity());
        assertEquals(1, w.sanity().daysAlive());
        assertTrue(w.received("chat").contains("Day 1. You did not sleep. Sanity 88."));
        assertEquals(94, data(eve).sanity());
        assertTrue(eve.received.stream().anyMatch(r -> r.toString().equals("chat: Day 1. You slept. Sanity 94.")));
        assertEquals(94, data(ann).sanity());
        // The slept flag is cleared once the day has been processed.
        assertFalse(data(eve).sleptToday());
        assertEquals(1, ClientSanityState.days);
        assertEquals(94, ClientSanityState.sanity);
        // 400 more ticks into day 1 must not count the same day again.
        w.tick(400);
        assertEquals(1, w.sanity().daysAlive());
    }

    @Test
    void everyLevelSharesTheOverworldsSanity() {
        TestWorld w = TestWorld.start();
        ServerLevel cross = w.server.getLevel(ModDimensions.CROSS_DIMENSION);
        w.player.changeDimension(new DimensionTransition(cross, new Vec3(0.5, 64, 0.5), Vec3.ZERO, 0, 0, DimensionTransition.DO_NOTHING));
        assertSame(cross, w.player.level());
        w.run("kitty sanity set Dev 70");
        // The cross dimension's level gives back the same saved-data instance as the overworld, so
        // Dev's set of 70 made there is read back from the overworld.
        assertSame(SanitySavedData.get(w.level), SanitySavedData.get(cross));
        assertEquals(70, SanitySavedData.get(w.level).getOrCreate(w.player.getUUID()).sanity());
        // A client-side level has no server saved data, and asking for it throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> SanitySavedData.get(Minecraft.getInstance().level));
    }
}
