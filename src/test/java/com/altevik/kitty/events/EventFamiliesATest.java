/*
 * Runs events of several families straight through ScaryEvent.execute on Dev, then reads back
 * blocks, entities, inventory, effects and what Dev received. JUnit makes a new instance for each
 * test, so the field initializers give every test its own world, and the initializer block sets
 * sanity to 10 and clears received before any event runs. Events run in the order named and
 * without ticks, so anything they queue happens only when a test calls w.tick.
 */
package com.altevik.kitty.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.altevik.kitty.TestWorld;
import com.altevik.kitty.entity.ShadowEntity;
import com.altevik.kitty.entity.WatcherEntity;
import com.altevik.kitty.registry.ModBlocks;
import com.altevik.kitty.registry.ModDamageTypes;
import com.altevik.kitty.registry.ModEffects;
import com.altevik.kitty.registry.ModEntities;
import com.altevik.kitty.sanity.SanityData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.protocol.game.ClientboundPlayerPositionPacket;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** Ambient, Block, Chat, Effect, EntityHorde, GeneratedCursedItem, Item, MapSetpiece, Mob and Movement events, each on Dev at sanity 10. */
class EventFamiliesATest {
    private final TestWorld w = TestWorld.start();
    /**
     * This is the same SanityData that run passes to each event, so calling setSanity on it
     * changes the sanity the next events see.
     */
    private final SanityData d = w.sanity();
    { d.setSanity(10); w.player.received.clear(); }

    private void run(String... names) { for (String n : names) TestWorld.event(n).execute(w.player, d); }
    /**
     * Searches a box reaching 60 blocks each way from the centre, from y 0 to 128.
     */
    private <T extends Entity> List<T> all(Class<T> c) { return w.level.getEntitiesOfClass(c, new AABB(-60, 0, -60, 60, 128, 60)); }
    private BlockState at(int x, int y, int z) { return w.level.getBlockState(new BlockPos(x, y, z)); }
    private void set(int x, int y, int z, BlockState s) { w.level.setBlock(new BlockPos(x, y, z), s, 3); }
    /**
     * Counts b in the inclusive cube from -r to r on x and z and from y0 to y1 on y; with r 2 and
     * y 64 to 66 that is 5 × 5 × 3 = 75 positions.
     */
    private int count(Block b, int r, int y0, int y1) {
        int n = 0;
        for (int x = -r; x <= r; x++) for (int y = y0; y <= y1; y++) for (int z = -r; z <= r; z++) if (at(x, y, z).is(b)) n++;
        return n;
    }

    @Test
    void ambientEventsSoundAndShowToThePlayer() {
        // Forty ambient events carry the amb_ prefix.
        assertEquals(40, ScaryEventRegistry.ambient().stream().filter(e -> e.name().startsWith("amb_")).count());
        // The dot bar event's name ends with the hash code of the text it shows, here "...".
        run("amb_personal_heart", "amb_behind_step", "amb_particle_soul", "amb_dot_bar_" + "...".hashCode());
        List<String> packets = w.received("packet");
        // Packets arrive in run order, the heartbeat first and then the soul particles; the
        // footstep is recorded as a sound rather than a packet.
        assertEquals("sound kitty:ambient_heartbeat (player) at 0.5 64.0 0.5 volume 0.40 pitch 1.00", packets.get(0));
        assertTrue(packets.get(1).startsWith("particles minecraft:soul x"), packets.get(1));
        assertEquals(List.of("kitty:footsteps_behind"), w.received("sound"));
        assertEquals(List.of("..."), w.received("actionbar"));
    }

    @Test
    void blockEventsChangeTheBlocksAroundThePlayer() {
        run("cobweb_cage");
        // The square of radius 2 has 25 columns; leaving the inner 3 by 3 free gives 16, and 16
        // columns times 3 heights is 48.
        assertEquals(48, count(Blocks.COBWEB, 2, 64, 66)); // the 16 ring columns, 3 high; the inner 3x3 stays free
        set(4, 64, 0, Blocks.OAK_DOOR.defaultBlockState());
        set(4, 65, 0, Blocks.OAK_DOOR.defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER));
        set(-4, 64, 0, Blocks.WALL_TORCH.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.EAST));
        set(0, 64, -4, Blocks.TORCH.defaultBlockState());
        // Torches become their redstone forms: the wall torch keeps its facing and the standing
        // torch stays standing.
        run("doors_open", "torches_out");
        assertTrue(at(4, 64, 0).getValue(DoorBlock.OPEN) && at(4, 65, 0).getValue(DoorBlock.OPEN));
        assertTrue(at(-4, 64, 0).is(Blocks.REDSTONE_WALL_TORCH));
        assertEquals(Direction.EAST, at(-4, 64, 0).getValue(BlockStateProperties.HORIZONTAL_FACING));
        assertTrue(at(0, 64, -4).is(Blocks.REDSTONE_TORCH));
        run("doors_close", "fake_bedrock_around");
        assertFalse(at(4, 64, 0).getValue(DoorBlock.OPEN) || at(4, 65, 0).getValue(DoorBlock.OPEN));
        // Eight hallucination blocks ring the 3 by 3 under Dev at y 63, leaving the block under
        // his feet as grass.
        assertEquals(8, count(ModBlocks.HALLUCINATION_BLOCK.get(), 1, 63, 63));
        assertTrue(at(0, 63, 0).is(Blocks.GRASS_BLOCK));
    }

    @Test
    void chatEventsSendLinesToThePlayer() {
        run("personal_chat_called_you", "personal_taunt_name", "countdown_mock", "multiline_panic");
        List<String> chat = w.received("chat");
        // The first chat line addresses Dev by his name in lower case.
        assertEquals("<the kitty> dev.", chat.get(0));
        assertEquals(List.of("no no no no no", "stop. stop. stop. stop."), chat.subList(1, 3));
        // One line reaches Dev as a mod whisper packet rather than as chat.
        assertEquals(List.of("WhisperPacket[text=dev, come closer]"), w.received("mod"));
        // The countdown shows on the action bar with a number of days from 3 to 9.
        assertTrue(w.received("actionbar").get(0).matches("\\.\\.\\.the world ends in [3-9] days\\.\\.\\."));
        // the first 16 whispers are ambient at any sanity, the rest main events at 65 or below
        assertTrue(TestWorld.event("whisper_chat_15").ambient() && TestWorld.event("whisper_chat_15").maxTriggerSanity() == 100);
        assertTrue(!TestWorld.event("whisper_chat_16").ambient() && TestWorld.event("whisper_chat_16").maxTriggerSanity() == 65);
    }

    @Test
    void effectEventsHurtAndAfflictThePlayer() {
        // All five events run together, before any tick.
        run("slowness_high", "despair", "phantom_bite", "hunger_drain", "soft_fire");
        MobEffectInstance slow = w.player.getEffect(MobEffects.MOVEMENT_SLOWDOWN);
        assertEquals(2, slow.getAmplifier());
        assertEquals(100, slow.getDuration());
        assertTrue(w.player.hasEffect(ModEffects.holder(ModEffects.DESPAIR)));
        // Two points of damage come from the mod's own damage type.
        assertEquals(18, w.player.getHealth());
        assertEquals(ModDamageTypes.KITTY, w.player.getLastDamageSource().typeHolder().unwrapKey().get());
        assertEquals(16, w.player.getFoodData().getFoodLevel());
        assertEquals(40, w.player.getRemainingFireTicks());
        // After 101 ticks the 100-tick slowness has run out, but despair has not.
        w.tick(101);
        assertFalse(w.player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertTrue(w.player.hasEffect(ModEffects.holder(ModEffects.DESPAIR)));
    }

    @Test
    void hordeRingsThePlayerLargerAtLowSanityAndVanishes() {
        // At sanity 100 the ring has 2 watchers; at sanity 10 a second ring adds 5 more, 7 in all,
        // so the ring grows as sanity falls.
        d.setSanity(100);
        run("entity_horde_staring_ring_0");
        assertEquals(2, all(WatcherEntity.class).size());
        d.setSanity(10);
        run("entity_horde_staring_ring_0", "entity_horde_crawl_line_0");
        List<WatcherEntity> ring = all(WatcherEntity.class);
        assertEquals(7, ring.size());
        for (Mob m : ring) {
            assertTrue(m.isNoAi());
            // Every watcher from both runs has no AI and stands 3 to 5 blocks from Dev's centre.
            assertEquals(4, Math.hypot(m.getX() - 0.5, m.getZ() - 0.5), 1.0);
        }
        List<Mob> crawlers = all(Mob.class).stream().filter(m -> m.getType() == ModEntities.CRAWLER.get()).toList();
        assertEquals(6, crawlers.size());
        assertFalse(crawlers.get(0).isNoAi()); // the crawl line walks
        assertTrue(w.received("mod").get(0).startsWith("ScreenShakePacket["));
        assertTrue(w.received("packet").get(0).startsWith("sound kitty:scream_distant (player)"));
        w.tick(101); // gone 80 ticks on; the tracker looks once a second
        assertTrue(all(Mob.class).isEmpty());
    }

    @Test
    void cursedItemsGoToTheInventoryOrDropWhenItIsFull() {
        // Run order decides the slots: item 1 fills slot 0 first, then item 0 fills slot 1.
        run("generated_cursed_item_1", "generated_cursed_item_0");
        Inventory inv = w.player.getInventory();
        ItemStack tag = inv.getItem(0), book = inv.getItem(1);
        assertTrue(tag.is(Items.NAME_TAG));
        assertEquals("Smiling Key", tag.get(DataComponents.CUSTOM_NAME).getString());
        // The second lore line records the sanity at which the item was found.
        assertEquals("Sanity when found: 10", tag.get(DataComponents.LORE).lines().get(1).getString());
        assertEquals("Dev's Key", book.get(DataComponents.CUSTOM_NAME).getString());
        assertEquals("It says: Dev kept playing at sanity 10.", book.get(DataComponents.WRITTEN_BOOK_CONTENT).pages().get(1).raw().getString());
        assertEquals(List.of("your inventory shifted", "something new is in your inventory"), w.received("actionbar"));
        // Filling slots 2 to 35 leaves no free slot in the 36-slot main inventory, so the next
        // item drops into the world.
        for (int i = 2; i < 36; i++) inv.setItem(i, new ItemStack(Items.BONE));
        run("generated_cursed_item_2");
        assertEquals("Locked Key", all(ItemEntity.class).get(0).getItem().get(DataComponents.CUSTOM_NAME).getString());
    }

    @Test
    void itemEventsTakeChangeAndGiveItems() {
        Inventory inv = w.player.getInventory();
        inv.setItem(0, new ItemStack(Items.BONE, 8));
        run("steal_one"); // a quarter of the only stack
        // A quarter of 8 is 2, leaving 6.
        assertEquals(6, inv.getItem(0).getCount());
        assertEquals(List.of("WhisperPacket[text=thank you for your gift]"), w.received("mod"));
        run("swap_held_to_rotten_flesh", "rename_item");
        // The held stack is swapped for rotten flesh at the same count of 6 and then renamed.
        assertTrue(inv.getItem(0).is(Items.ROTTEN_FLESH) && inv.getItem(0).getCount() == 6);
        assertNotNull(inv.getItem(0).get(DataComponents.CUSTOM_NAME));
        inv.setItem(5, new ItemStack(Items.WATER_BUCKET));
        // The water bucket in slot 5 becomes a named lava bucket, and the gift lands in slot 1,
        // the first empty one.
        run("empty_bucket_to_blood", "haunted_gift");
        assertTrue(inv.getItem(5).is(Items.LAVA_BUCKET));
        assertEquals("Bucket of Blood", inv.getItem(5).get(DataComponents.CUSTOM_NAME).getString());
        assertFalse(inv.getItem(1).isEmpty());
        assertEquals(List.of("you found something in your pocket"), w.received("actionbar"));
        inv.clearContent();
        // Thirty-six single bones fill every slot; dropping one leaves 35 and puts that bone in
        // the world as an item entity.
        for (int i = 0; i < 36; i++) inv.setItem(i, new ItemStack(Items.BONE));
        run("drop_random_item");
        assertEquals(35, inv.countItem(Items.BONE));
        assertTrue(all(ItemEntity.class).get(0).getItem().is(Items.BONE));
    }

    @Test
    void setpieceIsBuiltNearbyAndItsMobVanishes() {
        // An 81 by 81 floor of grass at y 63 gives the chapel somewhere to be built; the altar is
        // then searched for at y 65 in a slightly wider square.
        for (int x = -40; x <= 40; x++) for (int z = -40; z <= 40; z++) set(x, 63, z, Blocks.GRASS_BLOCK.defaultBlockState());
        run("map_chapel_0");
        BlockPos altar = null;
        for (int x = -45; x <= 45; x++) for (int z = -45; z <= 45; z++)
            if (at(x, 65, z).is(ModBlocks.ALTAR_OF_THE_KITTY.get())) altar = new BlockPos(x, 65, z);
        assertNotNull(altar);
        assertTrue(w.level.getBlockState(altar.below()).is(ModBlocks.CHURCH_BRICK.get()));
        assertTrue(w.level.getBlockState(altar.offset(0, 1, 1)).is(ModBlocks.BONE_CROSS.get()));
        WatcherEntity watcher = all(WatcherEntity.class).get(0);
        assertTrue(watcher.isNoAi());
        // The watcher has no AI and stands half a block into the altar's x and a block and a half
        // short of it on z.
        assertEquals(altar.getX() + 0.5, watcher.getX());
        assertEquals(altar.getZ() - 1.5, watcher.getZ());
        assertTrue(w.received("packet").get(0).startsWith("particles kitty:nightmare x50 "));
        // After 460 ticks the watcher is gone, but the built chapel stays.
        w.tick(460);
        assertTrue(watcher.isRemoved());
        assertTrue(w.level.getBlockState(altar).is(ModBlocks.ALTAR_OF_THE_KITTY.get()));
    }

    @Test
    void trackedMobsVanishWhenTheirTimeIsUpOthersStay() {
        run("stare_then_vanish", "spawn_zombie", "day_phantom");
        ShadowEntity shadow = all(ShadowEntity.class).get(0);
        assertEquals(-5.5, shadow.getZ(), 1e-9); // six blocks behind Dev, who looks toward +z
        Mob zombie = all(Mob.class).stream().filter(m -> m.getType() == EntityType.ZOMBIE).findFirst().get();
        Mob phantom = all(Mob.class).stream().filter(m -> m.getType() == EntityType.PHANTOM).findFirst().get();
        assertEquals(64, zombie.getY());
        // The zombie carries its despawn game time in persistent data, between 600 and 899 ticks
        // ahead.
        long left = zombie.getPersistentData().getLong("KittyDespawnAt") - w.level.getGameTime();
        assertTrue(left >= 600 && left < 900, "" + left);
        // The shadow is still there at 60 ticks and gone by 100.
        w.tick(60);
        assertFalse(shadow.isRemoved());
        w.tick(40);
        assertTrue(shadow.isRemoved());
        assertFalse(zombie.isRemoved());
        // Nine hundred twenty ticks in all pass the zombie's latest possible despawn time.
        w.tick(820);
        assertTrue(zombie.isRemoved());
        assertFalse(phantom.isRemoved()); // never tracked
    }

    @Test
    void movementEventsTurnPushAndMoveThePlayer() {
        run("yaw_90");
        // The first thing Dev receives is the position packet.
        ClientboundPlayerPositionPacket turn = (ClientboundPlayerPositionPacket) w.player.received.get(0).what();
        assertEquals(90f, turn.getYRot());
        assertFalse(turn.getRelativeArguments().contains(RelativeMovement.Y_ROT)); // yaw set, position kept
        assertTrue(turn.getRelativeArguments().contains(RelativeMovement.X));
        run("fling_up");
        // Fling sets an upward speed of 1.4 and gives 100 ticks of slow falling.
        assertEquals(1.4, w.player.getDeltaMovement().y);
        assertEquals(100, w.player.getEffect(MobEffects.SLOW_FALLING).getDuration());
        run("you_are_held");
        assertEquals(0, w.player.getDeltaMovement().length());
        assertEquals(List.of("you cannot move"), w.received("actionbar"));
        run("blink_rapid");
        assertEquals(64, w.player.getY());
        // Blink keeps y at 64 and moves Dev to a different x, within 12 blocks of spawn on both
        // axes.
        assertTrue(w.player.getX() != 0.5 && Math.abs(w.player.getX() - 0.5) <= 12 && Math.abs(w.player.getZ() - 0.5) <= 12);
        // The shadow is created but never added to the level; dismount must both unseat Dev and
        // remove the mount.
        Entity ride = ModEntities.SHADOW.get().create(w.level);
        w.player.startRiding(ride);
        run("dismount");
        assertFalse(w.player.isPassenger());
        assertTrue(ride.isRemoved());
    }
}
