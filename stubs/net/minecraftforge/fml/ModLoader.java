// Stand-in for Forge's ModLoader (the host is not available here): finds the mods through META-INF/mods.toml, constructs them and posts the loading events, once per JVM.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    /** The registries whose RegisterEvent is posted, in order. */
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRY_ORDER = List.of(Registries.SOUND_EVENT, Registries.BLOCK,
        Registries.ITEM, Registries.ENTITY_TYPE, Registries.MOB_EFFECT, Registries.PARTICLE_TYPE, Registries.CREATIVE_MODE_TAB);
    private static boolean loading;

    /** Stand-in: loads every mod on the class path once; later calls do nothing. */
    public static synchronized void loadMods() {
        if (loading) return;
        loading = true;
        ClassLoader cl = Thread.currentThread().getContextClassLoader() != null ? Thread.currentThread().getContextClassLoader() : ModLoader.class.getClassLoader();
        try {
            for (URL toml : Collections.list(cl.getResources("META-INF/mods.toml"))) {
                Config config;
                try (InputStream in = toml.openStream()) {
                    config = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
                List<Config> mods = config.get("mods");
                if (mods == null) continue;
                List<String> classes = listClasses(toml);
                // Each mod goes through its whole lifecycle in loadMod before the next mod is
                // found, unlike Forge, which takes every mod through one phase before any mod
                // starts the next.
                for (Config mod : mods) loadMod(mod.get("modId"), classes, cl);
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Loading mods failed", e);
        }
    }

    private static void loadMod(String modId, List<String> classes, ClassLoader cl) throws IOException, ReflectiveOperationException {
        Class<?> modClass = null;
        for (String name : classes) {
            if (!containsRef(cl, name, MOD)) continue;
            Class<?> c = Class.forName(name, false, cl);
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) modClass = c;
        }
        if (modClass == null) throw new IllegalStateException("No @Mod class for mod id " + modId);
        String pkg = modClass.getPackageName() + ".";

        FMLJavaModLoadingContext context = FMLJavaModLoadingContext.begin();
        IEventBus modBus = context.getModEventBus();
        ModLoadingContext.get().setActiveNamespace(modId);
        try {
            var ctor = modClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            ctor.newInstance();
            for (String name : classes) {
                // Subscriber classes count only under the @Mod class's package, a test Forge
                // lacks, since it takes them from the mod file's annotation scan.
                if (!name.startsWith(pkg) || !containsRef(cl, name, SUBSCRIBER)) continue;
                Class<?> c = Class.forName(name, true, cl);
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId))) continue;
                if (Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) sub.bus().bus().get().register(c);
            }

            // Only these seven registries get a RegisterEvent, whereas Forge posts one for every
            // registry.
            for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER) modBus.post(new RegisterEvent(key, BuiltInRegistries.byKey(key)));
            ForgeHooks.modifyAttributes(modBus);
            postSetup(modBus, new FMLCommonSetupEvent());
            if (FMLEnvironment.dist == Dist.CLIENT) {
                Minecraft mc = Minecraft.getInstance();
                postSetup(modBus, new FMLClientSetupEvent());
                modBus.post(new EntityRenderersEvent.RegisterRenderers());
                mc.getEntityRenderDispatcher().onResourceManagerReload();
                modBus.post(new RegisterParticleProvidersEvent(mc.particleEngine));
            }
        } finally {
            ModLoadingContext.get().setActiveNamespace(null);
        }
    }

    /**
     * Listeners and queued work run one after another on the calling thread, whereas Forge
     * dispatches these setup events to mods in parallel on worker threads.
     */
    private static void postSetup(IEventBus bus, ParallelDispatchEvent event) {
        bus.post(event);
        event.runEnqueuedWork();
    }

    /** Whether the class file mentions the given descriptor (cheap test before loading the class). */
    private static boolean containsRef(ClassLoader cl, String className, String descriptor) throws IOException {
        try (InputStream in = cl.getResourceAsStream(className.replace('.', '/') + ".class")) {
            return in != null && new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains(descriptor);
        }
    }

    /** The class names under the class path folder that holds the given META-INF/mods.toml. */
    private static List<String> listClasses(URL toml) throws IOException, URISyntaxException {
        List<String> out = new ArrayList<>();
        Path root = Path.of(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(Files::isRegularFile).forEach(p -> addClass(out, root.relativize(p).toString().replace('\\', '/')));
        }
        Collections.sort(out);
        return out;
    }

    private static void addClass(List<String> out, String entry) {
        if (entry.endsWith(".class") && !entry.contains("-")) out.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
    }
}
