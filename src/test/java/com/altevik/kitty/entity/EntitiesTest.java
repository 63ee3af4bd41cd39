/*
 * Spawns the mod's entities through TestWorld.spawn and checks how they behave over server ticks.
 * It covers the attributes of each registered type, the teleporter with and without its cross
 * dimension, the watcher's timed drain and reach, two chasing mobs, and a creative player being
 * left alone. Sanity is read through TestWorld.sanity, and drain shows as values below the 100
 * that these tests start from.
 */
package com.altevik.kitty.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import com.altevik.kitty.TestWorld;
import com.altevik.kitty.registry.ModBlocks;
import com.altevik.kitty.registry.ModDimensions;
import com.altevik.kitty.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.GameType;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/** The mod's entities spawned as the events spawn them (create, place, add), then left to the server's ticks. */
class EntitiesTest {

    @Test
    void everyTypeSpawnsWithItsAttributes() throws Exception {
        TestWorld w = TestWorld.start();
        Map<String, Entity> made = new HashMap<>();
        // Every public RegistryObject field of ModEntities is taken as an entity type and keyed by
        // its field name in lower case, which the variant pairs below rely on.
        for (Field f : ModEntities.class.getFields()) {
            if (f.getType() != RegistryObject.class) continue;
            String name = f.getName().toLowerCase();
            Entity e = w.spawn((EntityType<?>) ((RegistryObject<?>) f.get(null)).get(), 8.5, 8.5);
            // Living entities must start alive and at full health, so a missing attribute shows up
            // here.
            if (e instanceof LivingEntity le) assertTrue(le.getHealth() > 0 && le.getHealth() == le.getMaxHealth(), name);
            made.put(name, e);
        }
        assertEquals(18, made.size());
        // each variant is its base's class with its base's health
        for (String[] v : new String[][] {{"pale_watcher", "watcher"}, {"skin_crawler", "crawler"}, {"reflection", "mirror_self"},
                {"long_shadow", "shadow"}, {"choir_child", "weeping_child"}, {"bell_priest", "blood_priest"}}) {
            LivingEntity a = (LivingEntity) made.get(v[0]), b = (LivingEntity) made.get(v[1]);
            assertEquals(b.getClass(), a.getClass(), v[0]);
            assertEquals(b.getMaxHealth(), a.getMaxHealth(), v[0]);
        }
        w.tick(5);
        // Within 5 ticks each entity must either have ticked or have already removed itself.
        made.values().forEach(e -> assertTrue(e.tickCount > 0 || e.isRemoved(), e.getEncodeId()));
    }

    @Test
    void teleporterChasesDevAndSendsHimToTheCrossPlatform() {
        TestWorld w = TestWorld.start();
        Mob tp = w.spawn(ModEntities.TELEPORTER.get(), 6.5, 0.5);
        w.tick(20);
        ServerLevel cross = w.server.getLevel(ModDimensions.CROSS_DIMENSION);
        // Within 20 ticks the teleporter, starting 6 blocks away, has reached Dev and sent him to
        // the cross dimension, onto the platform at y 64.5.
        assertSame(cross, w.player.level());
        assertEquals(64.5, w.player.getY());
        // These are two opposite corners of the platform floor, one row under Dev's feet.
        assertEquals(ModBlocks.CHURCH_BRICK.get(), cross.getBlockState(new BlockPos(-3, 63, 3)).getBlock());
        assertEquals(ModBlocks.CHURCH_BRICK.get(), cross.getBlockState(new BlockPos(3, 63, -3)).getBlock());
        // 100 - 25: the trip costs a quarter of full sanity and no health.
        assertEquals(75, w.sanity().sanity());
        assertEquals(20, w.player.getHealth());
        assertTrue(w.received("sound").contains("kitty:portal_travel"));
        // Only Dev travels; the teleporter stays in the overworld.
        assertSame(w.level, tp.level());
    }

    @Test
    void teleporterWithoutCrossDimensionHitsAsANormalMob() throws Exception {
        TestWorld w = TestWorld.start();
        // The cross level is removed from the server's private levels map by reflection, so
        // getLevel finds nothing for it during this test.
        Field levels = MinecraftServer.class.getDeclaredField("levels");
        levels.setAccessible(true);
        ((Map<?, ?>) levels.get(w.server)).remove(ModDimensions.CROSS_DIMENSION);
        w.spawn(ModEntities.TELEPORTER.get(), 6.5, 0.5);
        w.tick(20);
        assertSame(w.level, w.player.level());
        assertEquals(15, w.player.getHealth()); // one hit of its attack damage, 5
        assertEquals(100, w.sanity().sanity());
    }

    @Test
    void watcherDrainsEveryHundredTicksDronesEveryEightyAndNeverAttacks() {
        TestWorld w = TestWorld.start();
        Mob watcher = w.spawn(ModEntities.WATCHER.get(), 3.5, 0.5);
        w.tick(99);
        assertEquals(100, w.sanity().sanity());
        assertFalse(w.player.hasEffect(MobEffects.DARKNESS));
        // One drone has already played in the first 99 ticks, and no more than one.
        assertEquals(1, w.received("sound").stream().filter("kitty:ambient_drone"::equals).count());
        w.tick(1);
        // The drain lands on tick 100: one point of sanity and 45 ticks of darkness.
        assertEquals(99, w.sanity().sanity());
        assertEquals(45, w.player.getEffect(MobEffects.DARKNESS).getDuration());
        w.tick(100);
        assertEquals(98, w.sanity().sanity());
        // 13 blocks away is out of its reach
        w.player.teleportTo(16.5, 64, 0.5);
        w.tick(200);
        assertEquals(98, w.sanity().sanity());
        assertNull(watcher.getTarget());
        assertEquals(20, w.player.getHealth());
    }

    @Test
    void weepingChildAndWhispererChaseHitSoundOffAndDrain() {
        // Each pair is a mob type and a regex for the sound it must make; the whisperer's regex
        // matches whisper_1, 3, 4 and 5.
        for (Object[] c : new Object[][] {{ModEntities.WEEPING_CHILD.get(), "kitty:child_laugh"},
                {ModEntities.WHISPERER.get(), "kitty:whisper_[1345]"}}) {
            TestWorld w = TestWorld.start();
            Mob mob = w.spawn((EntityType<? extends Mob>) c[0], 8.5, 0.5);
            int hits = 0, drained = 0;
            for (int i = 0; i < 4000; i++) {
                w.tick(1);
                // Health and sanity are restored after each loss, so every hit and drain is
                // counted separately and Dev never dies over the 4000 ticks.
                if (w.player.getHealth() < 20) { hits++; w.player.setHealth(20); }
                if (w.sanity().sanity() < 100) { drained++; w.sanity().setSanity(100); }
            }
            assertSame(w.player, mob.getTarget());
            assertTrue(mob.distanceTo(w.player) <= 2);
            assertTrue(hits > 100 && drained > 10, hits + " " + drained);
            assertTrue(w.received("sound").stream().anyMatch(s -> s.matches((String) c[1])), (String) c[1]);
        }
    }

    @Test
    void creativePlayerIsNeitherTargetedNorDrained() {
        TestWorld w = TestWorld.start();
        w.player.setGameMode(GameType.CREATIVE);
        Mob[] mobs = {w.spawn(ModEntities.TELEPORTER.get(), 5.5, 0.5), w.spawn(ModEntities.WATCHER.get(), 2.5, 0.5),
                w.spawn(ModEntities.WEEPING_CHILD.get(), -9.5, 0.5), w.spawn(ModEntities.WHISPERER.get(), 0.5, 10.5)};
        // Three hundred ticks cover three of the watcher's 100-tick drain periods.
        w.tick(300);
        for (Mob m : mobs) assertNull(m.getTarget(), m.getEncodeId());
        assertSame(w.level, w.player.level());
        assertEquals(100, w.sanity().sanity());
    }
}
