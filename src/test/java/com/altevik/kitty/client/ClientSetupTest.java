/*
 * Checks what client setup registered once the mod is loaded: chunk render layers for two blocks,
 * a renderer for every entity type in the kitty namespace, and a provider for every kitty particle
 * type. Each lookup is asserted while the types are counted, so a new type without a renderer or
 * provider fails here.
 */
package com.altevik.kitty.client;

import static org.junit.jupiter.api.Assertions.*;

import com.altevik.kitty.TestWorld;
import com.altevik.kitty.client.entity.WatcherRenderer;
import com.altevik.kitty.client.particle.GenericMistParticle;
import com.altevik.kitty.registry.ModBlocks;
import com.altevik.kitty.registry.ModEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import org.junit.jupiter.api.Test;

class ClientSetupTest {

    @Test
    void clientSetupSetsLayersRenderersAndParticleProviders() {
        TestWorld.start();
        Minecraft mc = Minecraft.getInstance();
        assertEquals(RenderType.cutout(), ItemBlockRenderTypes.getChunkRenderType(ModBlocks.WHISPERING_TORCH.get().defaultBlockState()));
        assertEquals(RenderType.translucent(), ItemBlockRenderTypes.getChunkRenderType(ModBlocks.MEMORY_GLASS.get().defaultBlockState()));

        // Renderers are built on reload, so the dispatcher's map must be filled before it is read.
        mc.getEntityRenderDispatcher().onResourceManagerReload();
        long types = BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(id -> id.getNamespace().equals("kitty"))
                .peek(id -> assertNotNull(mc.getEntityRenderDispatcher().renderers.get(BuiltInRegistries.ENTITY_TYPE.get(id)), id.toString()))
                .count();
        // There are 18 kitty entity types, and the peek above has already checked each one for a
        // renderer.
        assertEquals(18, types);
        assertInstanceOf(WatcherRenderer.class, mc.getEntityRenderDispatcher().renderers.get(ModEntities.PALE_WATCHER.get()));

        long particles = BuiltInRegistries.PARTICLE_TYPE.keySet().stream().filter(id -> id.getNamespace().equals("kitty")).peek(id -> {
            // The cast assumes each kitty particle type is a SimpleParticleType. The particle is
            // made at 0, 65, 0 with no speed, and it must be a mist particle with a sprite.
            Particle p = mc.particleEngine.createParticle((SimpleParticleType) BuiltInRegistries.PARTICLE_TYPE.get(id), 0, 65, 0, 0, 0, 0);
            assertInstanceOf(GenericMistParticle.class, p, id.toString());
            assertNotNull(((TextureSheetParticle) p).getSprite());
        }).count();
        assertEquals(9, particles);
    }
}
