/*
 * Uses a started TestWorld to check the mod's spawn eggs and creative tab. Each spawn egg in the
 * item registry under the kitty namespace is used on a block, and it must spawn exactly one entity
 * of the matching type and use up the held stack. The tab is then built and checked for its size,
 * title, icon and one expected member.
 */
package com.altevik.kitty.item;

import static org.junit.jupiter.api.Assertions.*;

import com.altevik.kitty.TestWorld;
import com.altevik.kitty.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import org.junit.jupiter.api.Test;

class SpawnEggAndTabTest {
    @Test
    void eachSpawnEggSpawnsItsOwnTypeWhereUsed() {
        TestWorld w = TestWorld.start();
        // Each egg is used one block further east, so every spawn lands in its own column and
        // earlier mobs are not counted again.
        int x = -8;
        for (var item : BuiltInRegistries.ITEM) {
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
            if (!(item instanceof SpawnEggItem) || !id.getNamespace().equals("kitty")) continue;
            w.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
            // Using the egg on the top face of the block at y 63 is expected to put the mob in the
            // block above, at y 64.
            w.player.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(x, 63, -8), Direction.UP);
            BlockPos at = new BlockPos(x, 64, -8);
            // The search excludes the player and keeps only entities standing at this egg's spot,
            // so mobs from earlier eggs inside the inflated box don't count.
            var spawned = w.level.getEntities(w.player, w.player.getBoundingBox().inflate(20)).stream().filter(e -> e.blockPosition().equals(at)).toList();
            assertEquals(1, spawned.size(), id.toString());
            // An egg registered as kitty:foo_spawn_egg must give an entity type whose path is foo.
            assertEquals(id.getPath().replace("_spawn_egg", ""), BuiltInRegistries.ENTITY_TYPE.getKey(spawned.get(0).getType()).getPath());
            assertTrue(w.player.getMainHandItem().isEmpty());
            x++;
        }
        // x started at -8 and rose once per kitty egg, so x + 8 equal to 17 means exactly 17 eggs
        // were found and tested.
        assertEquals(17, x + 8);
    }

    @Test
    void creativeTabListsItsEntriesUnderItsTitle() {
        TestWorld.start();
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("kitty", "kitty_tab"));
        // The display items are read only after buildContents has filled them; the parameters here
        // are false and no lookup.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false, null));
        assertEquals(62, tab.getDisplayItems().size());
        assertEquals("Kitty", tab.getDisplayName().getString());
        assertSame(ModItems.CRUCIFIX.get(), tab.getIconItem().getItem());
        assertTrue(tab.contains(new ItemStack(ModItems.PORTAL_IGNITER.get())));
    }
}
