// Stand-in for Forge's ModLoadingContext (the host is not available here): the loading mod's configs (read from config/<modid>-<type>.toml when present) and extension points.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private String activeNamespace;
    private final List<ModConfig> configs = new ArrayList<>();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    public static ModLoadingContext get() { return INSTANCE; }

    /** The mod being loaded ("minecraft" outside of loading). */
    public String getActiveNamespace() { return activeNamespace == null ? "minecraft" : activeNamespace; }

    /** Stand-in: set by ModLoader around a mod's construction. */
    public void setActiveNamespace(String modId) { this.activeNamespace = modId; }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        registerConfig(type, spec, String.format("%s-%s.toml", getActiveNamespace(), type.extension()));
    }

    /** Keeps the config and loads config/<fileName> from the working folder when it exists. */
    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec, String fileName) {
        configs.add(new ModConfig(type, spec, getActiveNamespace(), fileName));
        // Every type is read from config/ here; Forge loads SERVER configs from the world's
        // serverconfig folder.
        Path file = Path.of("config", fileName);
        if (!Files.isRegularFile(file)) return;
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            CommentedConfig data = new TomlParser().parse(in);
            spec.acceptConfig(data);
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read config " + file.toAbsolutePath(), e);
        }
    }

    public <T extends Record & IExtensionPoint<T>> void registerExtensionPoint(Class<? extends T> point, Supplier<T> extension) {
        extensionPoints.put(point, extension);
    }
}
