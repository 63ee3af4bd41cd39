/*
 * Serves as the mod's entry point, constructed once by the Forge loader. The constructor attaches
 * every deferred register and the setup and packet listeners to the mod bus, puts the gameplay
 * handlers and commands on the global Forge bus, registers the common config, and starts client
 * wiring only on a client install. Common setup later queues the event and damage-type catalogues
 * to build on the main thread. rl builds resource ids in the mod's namespace.
 */
package com.altevik.kitty;

import com.mojang.logging.LogUtils;
import com.altevik.kitty.client.KittyClient;
import com.altevik.kitty.command.KittyCommands;
import com.altevik.kitty.events.ScaryEventHandler;
import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.network.KittyPackets;
import com.altevik.kitty.registry.ModBlocks;
import com.altevik.kitty.registry.ModCreativeTab;
import com.altevik.kitty.registry.ModDamageTypes;
import com.altevik.kitty.registry.ModEffects;
import com.altevik.kitty.registry.ModEntities;
import com.altevik.kitty.registry.ModItems;
import com.altevik.kitty.registry.ModParticles;
import com.altevik.kitty.registry.ModSounds;
import com.altevik.kitty.sanity.SanityHandler;
import com.altevik.kitty.world.WorldDegradationHandler;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.IExtensionPoint;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

/**
 * THE KITTY.
 *
 * All mod entry; all wiring; everything begins here, and the Kitty always remembers.
 *
 * Every system bends toward a single goal: make the player feel haunted even
 * in an empty overworld. The monster is the world itself.
 *
 * Mod id: kitty
 */
@Mod(Kitty.MODID)
public class Kitty {

    public static final String MODID = "kitty";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Kitty() {
        // The mod bus carries registry and lifecycle events, so the deferred registers must be
        // attached here in the constructor, before those events fire.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        // Registries: every breath of the mod flows from these.
        ModSounds.SOUNDS.register(bus);
        ModBlocks.BLOCKS.register(bus);
        ModItems.ITEMS.register(bus);
        ModEntities.ENTITY_TYPES.register(bus);
        ModEntities.ATTRIBUTES_BUS.register(bus);
        ModEffects.EFFECTS.register(bus);
        ModParticles.PARTICLES.register(bus);
        ModCreativeTab.TABS.register(bus);

        bus.addListener(this::commonSetup);
        bus.addListener(KittyPackets::register);

        IEventBus forgeBus = MinecraftForge.EVENT_BUS;
        forgeBus.register(SanityHandler.class);
        forgeBus.register(WorldDegradationHandler.class);
        forgeBus.register(ScaryEventHandler.class);
        forgeBus.register(new KittyCommands());

        // A COMMON config loads on both client and server, so Config values are readable on either
        // side.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // Accept any remote version of this mod.
        ModLoadingContext.get().registerExtensionPoint(
            IExtensionPoint.DisplayTest.class,
            () -> new IExtensionPoint.DisplayTest(() -> "OHNOES", (remote, isServer) -> true));

        // Gating on the physical distribution keeps client-only classes from being loaded on a
        // dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            KittyClient.init(bus, forgeBus);
        }

        LOGGER.info("[Kitty] The kitty is watching. Mod loaded by Nightmaker.");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers the lambda to the main thread after parallel setup, since setup
        // handlers can run off-thread and the registries it fills are plain shared state.
        event.enqueueWork(() -> {
            ScaryEventRegistry.bootstrap();
            ModDamageTypes.bootstrap();
            // The sizes are read after bootstrap has run, so the counts reflect the filled
            // catalogue.
            LOGGER.info("[Kitty] {} scary events catalogued ({} primary, {} ambient).",
                ScaryEventRegistry.size(), ScaryEventRegistry.mainSize(), ScaryEventRegistry.ambientSize());
        });
    }

    /**
     * For example rl("blood") yields kitty:blood.
     */
    public static ResourceLocation rl(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
