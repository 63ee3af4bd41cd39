// Stand-in for Minecraft's RegistryAccess (the host is not available here): the built-in registries plus data-driven ones read from JSON on the class path.
package net.minecraft.core;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public interface RegistryAccess extends HolderLookup.Provider {
    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    /** Stand-in: the registry access of a server, with data registries read from data/<ns>/<registry>/<name>.json. */
    static RegistryAccess fromClassPath() { return new ClassPathRegistryAccess(); }

    /** Stand-in: paths of every class-path resource below the folder (e.g. "data"), from folders and jars. */
    static List<String> listClassPathResources(String folder) {
        List<String> out = new ArrayList<>();
        try {
            Enumeration<URL> roots = Thread.currentThread().getContextClassLoader().getResources(folder);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    Path root = Path.of(url.toURI());
                    try (Stream<Path> s = Files.walk(root)) {
                        s.filter(Files::isRegularFile).forEach(p -> out.add(folder + "/" + root.relativize(p).toString().replace('\\', '/')));
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarURLConnection c = (JarURLConnection) url.openConnection();
                    c.setUseCaches(false);
                    try (JarFile jar = c.getJarFile()) {
                        for (JarEntry e : java.util.Collections.list(jar.entries()))
                            if (!e.isDirectory() && e.getName().startsWith(folder + "/")) out.add(e.getName());
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list class path folder " + folder, e);
        }
        return out.stream().distinct().sorted().toList();
    }

    final class ClassPathRegistryAccess implements RegistryAccess {
        /** How each data-driven registry turns its JSON into a value. */
        private static final Map<ResourceKey<?>, Function<JsonObject, ?>> DECODERS = Map.of(
                Registries.DAMAGE_TYPE, j -> new DamageType(j.get("message_id").getAsString(),
                        j.has("exhaustion") ? j.get("exhaustion").getAsFloat() : 0.0F));
        private final Map<ResourceKey<?>, Registry<?>> loaded = new ConcurrentHashMap<>();

        @Override
        @SuppressWarnings("unchecked")
        public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
            Registry<?> builtIn = BuiltInRegistries.byKey(key);
            if (builtIn != null) return Optional.of((Registry<E>) builtIn);
            // Only damage types have a decoder, so other data-driven registries, such as
            // worldgen/biome or dimension_type, come back empty here, while Minecraft's server
            // provides them.
            Function<JsonObject, ?> decoder = DECODERS.get(key);
            if (decoder == null) return Optional.empty();
            // Each data registry is read from the class path when it is first asked for, then
            // cached, and a bad file throws an IllegalStateException.
            return Optional.of((Registry<E>) loaded.computeIfAbsent(key, k -> load(key, decoder)));
        }

        @SuppressWarnings("unchecked")
        private static <E> Registry<E> load(ResourceKey<? extends Registry<? extends E>> key, Function<JsonObject, ?> decoder) {
            MappedRegistry<E> reg = new MappedRegistry<>((ResourceKey<? extends Registry<E>>) key);
            String dir = key.location().getPath();
            for (String res : listClassPathResources("data")) {
                String[] parts = res.split("/", 3); // data, namespace, rest
                if (parts.length < 3 || !parts[2].startsWith(dir + "/") || !parts[2].endsWith(".json")) continue;
                String path = parts[2].substring(dir.length() + 1, parts[2].length() - 5);
                try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(res)) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    // Only message_id and exhaustion are read from each file, with exhaustion
                    // defaulting to zero; Minecraft's DamageType also keeps fields such as scaling
                    // and effects, which are dropped here.
                    reg.register(ResourceLocation.fromNamespaceAndPath(parts[1], path), (E) decoder.apply(json));
                } catch (IOException | RuntimeException e) {
                    throw new IllegalStateException("Bad " + dir + " file " + res, e);
                }
            }
            return reg;
        }
    }
}
