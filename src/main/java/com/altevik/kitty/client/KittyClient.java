/*
 * Sets up the client side of the mod: init hooks three handlers onto the mod event bus and
 * registers ClientEvents on the game event bus, and those handlers run when their events fire.
 * Client setup assigns render layers to five blocks on the main thread. The renderer event binds
 * eighteen entity types to renderer factories, several of them sharing a class, and the particle
 * event gives nine particle types one mist provider. init must be called before these mod-bus
 * events are posted, or none of these handlers run.
 */
package com.altevik.kitty.client;

import com.altevik.kitty.client.entity.BloodPriestRenderer;
import com.altevik.kitty.client.entity.CrawlerRenderer;
import com.altevik.kitty.client.entity.CrossGuardianRenderer;
import com.altevik.kitty.client.entity.EffigyRenderer;
import com.altevik.kitty.client.entity.HallucinationProjectileRenderer;
import com.altevik.kitty.client.entity.KittyRenderer;
import com.altevik.kitty.client.entity.MirrorSelfRenderer;
import com.altevik.kitty.client.entity.ShadowRenderer;
import com.altevik.kitty.client.entity.TeleporterRenderer;
import com.altevik.kitty.client.entity.WatcherRenderer;
import com.altevik.kitty.client.entity.WeepingChildRenderer;
import com.altevik.kitty.client.entity.WhispererRenderer;
import com.altevik.kitty.client.particle.GenericMistParticle;
import com.altevik.kitty.registry.ModBlocks;
import com.altevik.kitty.registry.ModEntities;
import com.altevik.kitty.registry.ModParticles;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "kitty", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class KittyClient {

    public static void init(IEventBus modBus, IEventBus forgeBus) {
        modBus.addListener(KittyClient::clientSetup);
        modBus.addListener(KittyClient::registerEntityRenderers);
        modBus.addListener(KittyClient::registerParticleProviders);
        forgeBus.register(ClientEvents.class);
    }

    private static void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the body later on the main thread, since client setup handlers may be
        // called off it.
        event.enqueueWork(() -> {
            // cutout draws each pixel either fully or not at all, with no blending, which suits
            // textures with hard transparent holes.
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.WHISPERING_FLOWER.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.WHISPERING_TORCH.get(), RenderType.cutout());
            // translucent blends partly transparent pixels with whatever lies behind, so these
            // three blocks can be see-through.
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.CROSS_PORTAL.get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.MEMORY_GLASS.get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.HALLUCINATION_BLOCK.get(), RenderType.translucent());
        });
    }

    /**
     * Each factory takes the renderer context and is called by the game to build one renderer per
     * entity type.
     */
    private static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.KITTY.get(), KittyRenderer::new);
        event.registerEntityRenderer(ModEntities.TELEPORTER.get(), TeleporterRenderer::new);
        event.registerEntityRenderer(ModEntities.SHADOW.get(), ShadowRenderer::new);
        event.registerEntityRenderer(ModEntities.WEEPING_CHILD.get(), WeepingChildRenderer::new);
        event.registerEntityRenderer(ModEntities.WHISPERER.get(), WhispererRenderer::new);
        event.registerEntityRenderer(ModEntities.EFFIGY.get(), EffigyRenderer::new);
        event.registerEntityRenderer(ModEntities.CROSS_GUARDIAN.get(), CrossGuardianRenderer::new);
        event.registerEntityRenderer(ModEntities.BLOOD_PRIEST.get(), BloodPriestRenderer::new);
        event.registerEntityRenderer(ModEntities.WATCHER.get(), WatcherRenderer::new);
        event.registerEntityRenderer(ModEntities.CRAWLER.get(), CrawlerRenderer::new);
        event.registerEntityRenderer(ModEntities.MIRROR_SELF.get(), MirrorSelfRenderer::new);
        // From here to BELL_PRIEST each type reuses an earlier renderer class and takes its model,
        // shadow, scale and texture; a distinct look needs its own class.
        event.registerEntityRenderer(ModEntities.PALE_WATCHER.get(), WatcherRenderer::new);
        event.registerEntityRenderer(ModEntities.SKIN_CRAWLER.get(), CrawlerRenderer::new);
        event.registerEntityRenderer(ModEntities.REFLECTION.get(), MirrorSelfRenderer::new);
        event.registerEntityRenderer(ModEntities.LONG_SHADOW.get(), ShadowRenderer::new);
        event.registerEntityRenderer(ModEntities.CHOIR_CHILD.get(), WeepingChildRenderer::new);
        event.registerEntityRenderer(ModEntities.BELL_PRIEST.get(), BloodPriestRenderer::new);
        event.registerEntityRenderer(ModEntities.HALLUCINATION_PROJECTILE.get(), HallucinationProjectileRenderer::new);
    }

    /**
     * Every particle type gets the same provider; each registration gets its own sprite set, so
     * the types can differ in sprites but not in behaviour.
     */
    private static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ModParticles.WHISPER.get(), GenericMistParticle.Provider::new);
        event.registerSpriteSet(ModParticles.EYE.get(), GenericMistParticle.Provider::new);
        event.registerSpriteSet(ModParticles.BLOOD_DRIP.get(), GenericMistParticle.Provider::new);
        event.registerSpriteSet(ModParticles.ASH.get(), GenericMistParticle.Provider::new);
        event.registerSpriteSet(ModParticles.SOUL_FRAGMENT.get(), GenericMistParticle.Provider::new);
        event.registerSpriteSet(ModParticles.CROSS_GLYPH.get(), GenericMistParticle.Provider::new);
        event.registerSpriteSet(ModParticles.NIGHTMARE.get(), GenericMistParticle.Provider::new);
        event.registerSpriteSet(ModParticles.KITTY_AURA.get(), GenericMistParticle.Provider::new);
        event.registerSpriteSet(ModParticles.PORTAL_SHIMMER.get(), GenericMistParticle.Provider::new);
    }

    /**
     * Not instantiable; every member is static.
     */
    private KittyClient() {
    }

}
