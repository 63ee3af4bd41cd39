/*
 * Starts a test world, then walks the public static RegistryObject fields of six registry holders
 * by reflection and checks that each resolves under kitty, with field-named ids for blocks and
 * entities and an item for every block but the portal. A fixed total catches entries added or
 * dropped, and the last checks cover common setup, a damage source and the cross dimension.
 */
package com.altevik.kitty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.registry.ModBlocks;
import com.altevik.kitty.registry.ModDamageTypes;
import com.altevik.kitty.registry.ModDimensions;
import com.altevik.kitty.registry.ModEffects;
import com.altevik.kitty.registry.ModEntities;
import com.altevik.kitty.registry.ModItems;
import com.altevik.kitty.registry.ModParticles;
import com.altevik.kitty.registry.ModSounds;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/** The mod loads as the host loads it: every registry entry resolves and common setup runs. */
class ModLoadTest {

    @Test
    void everyRegistryObjectResolvesUnderItsFieldName() throws Exception {
        TestWorld w = TestWorld.start();
        int count = 0;
        for (Class<?> holder : new Class<?>[] {ModBlocks.class, ModItems.class, ModEntities.class,
                ModEffects.class, ModSounds.class, ModParticles.class}) {
            for (Field f : holder.getFields()) {
                // Only fields declared exactly as RegistryObject count, so BLOCKS, ENTITY_TYPES
                // and ATTRIBUTES_BUS are skipped.
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != RegistryObject.class) continue;
                RegistryObject<?> ro = (RegistryObject<?>) f.get(null);
                assertNotNull(ro.get(), f.getName());
                assertEquals("kitty", ro.getId().getNamespace(), f.getName());
                count++;
                if (holder == ModBlocks.class || holder == ModEntities.class) {
                    // E.g. field HALLUCINATION_PROJECTILE must have the id path
                    // hallucination_projectile.
                    assertEquals(f.getName().toLowerCase(Locale.ROOT), ro.getId().getPath());
                }
                // The creative tab lists blocks as items, so each block but the portal has one.
                if (holder == ModBlocks.class && ro != ModBlocks.CROSS_PORTAL) {
                    // asItem gives Items.AIR for a block with no item, so this fails for any block
                    // registered straight on BLOCKS.
                    assertNotEquals(Items.AIR, ((Block) ro.get()).asItem(), f.getName());
                }
            }
        }
        // ModBlocks holds 28 such fields and ModEntities 18, so adding or removing any entry means
        // updating this number.
        assertEquals(146, count);

        // Common setup's queued work catalogued the events, and the data-driven parts resolve.
        assertTrue(ScaryEventRegistry.mainSize() > 0 && ScaryEventRegistry.ambientSize() > 0);
        assertNotNull(ModDamageTypes.source(w.level, ModDamageTypes.DESPAIR));
        assertNotNull(w.server.getLevel(ModDimensions.CROSS_DIMENSION));
    }
}
