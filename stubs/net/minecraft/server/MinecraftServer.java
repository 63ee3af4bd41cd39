// Stand-in for Minecraft's MinecraftServer (the host is not available here): the levels (overworld plus data/<ns>/dimension/*.json), players, commands and tick loop.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.slf4j.Logger;

/**
 * Unlike Minecraft's abstract server with its own loop thread, nothing ticks here until a caller
 * invokes tick(), on the caller's thread.
 */
public class MinecraftServer implements CommandSource {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Always true; Minecraft's supplier says whether the tick's time budget remains.
     */
    private static final BooleanSupplier HAVE_TIME = () -> true;
    private final RegistryAccess registryAccess = RegistryAccess.fromClassPath();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Map<ResourceLocation, Holder<Biome>> biomes = new HashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final Map<UUID, Integer> permissions = new HashMap<>();

    /** Stand-in constructor: builds the overworld and one level per data/<ns>/dimension/<name>.json on the class path (all air). */
    public MinecraftServer() {
        // the overworld: built-in type; no world generation here, so its biome is superflat's default, plains
        addLevel(Level.OVERWORLD, new DimensionType(-64, 384), ResourceLocation.withDefaultNamespace("plains"));
        for (String res : RegistryAccess.listClassPathResources("data")) {
            String[] parts = res.split("/");
            if (parts.length != 4 || !parts[2].equals("dimension") || !parts[3].endsWith(".json")) continue;
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(parts[1], parts[3].substring(0, parts[3].length() - 5));
            JsonObject json = readJson(res);
            addLevel(ResourceKey.create(Registries.DIMENSION, id), dimensionType(ResourceLocation.parse(json.get("type").getAsString())), biomeOf(json));
        }
    }

    private void addLevel(ResourceKey<Level> key, DimensionType type, ResourceLocation biome) {
        Holder<Biome> holder = biome == null ? null
                : biomes.computeIfAbsent(biome, b -> new Holder.Reference<>(ResourceKey.create(Registries.BIOME, b), new Biome()));
        levels.put(key, new ServerLevel(this, key, type, holder));
    }

    private static JsonObject readJson(String resource) {
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new IOException("not found");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read " + resource, e);
        }
    }

    /** The build range from data/<ns>/dimension_type/<path>.json, or the vanilla built-in types. */
    private static DimensionType dimensionType(ResourceLocation id) {
        // These four vanilla types are fixed here even if a data pack redefines them, unlike
        // Minecraft, which loads them from data packs.
        if (id.getNamespace().equals("minecraft")) {
            switch (id.getPath()) {
                case "overworld", "overworld_caves": return new DimensionType(-64, 384);
                case "the_nether", "the_end": return new DimensionType(0, 256);
                default: break;
            }
        }
        JsonObject t = readJson("data/" + id.getNamespace() + "/dimension_type/" + id.getPath() + ".json");
        return new DimensionType(t.get("min_y").getAsInt(), t.get("height").getAsInt());
    }

    /** The single biome of a flat or fixed-biome generator, else none. */
    private static ResourceLocation biomeOf(JsonObject dimension) {
        JsonObject gen = dimension.getAsJsonObject("generator");
        if (gen == null) return null;
        JsonElement b = gen.has("settings") && gen.get("settings").isJsonObject() ? gen.getAsJsonObject("settings").get("biome") : null;
        if (b == null && gen.has("biome_source")) b = gen.getAsJsonObject("biome_source").get("biome");
        return b != null && b.isJsonPrimitive() ? ResourceLocation.parse(b.getAsString()) : null;
    }

    /** Stand-in: makes this the current server and lets mods register their commands. */
    public void start() {
        ServerLifecycleHooks.handleServerAboutToStart(this);
        // Forge fires this when Commands is built, also passing command selection and build
        // context; here start() passes only the dispatcher.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    /** One server tick: ServerTickEvent START, every level, END; then the client tick on a client. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, HAVE_TIME, this));
        for (ServerLevel level : getAllLevels()) level.tick(HAVE_TIME);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, HAVE_TIME, this));
        if (FMLEnvironment.dist == Dist.CLIENT) Minecraft.getInstance().tick();
    }


    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    /**
     * A copy, unlike Minecraft's live view of the level map.
     */
    public Iterable<ServerLevel> getAllLevels() { return new ArrayList<>(levels.values()); }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public RegistryAccess registryAccess() { return registryAccess; }

    /**
     * Minecraft derives this from the op list and single-player ownership; here it is only the
     * level stored by setProfilePermissions, else 0.
     */
    public int getProfilePermissions(GameProfile profile) { return permissions.getOrDefault(profile.getId(), 0); }
    /** Stand-in setter: the permission level (0-4) of that profile, as ops.json would give. */
    public void setProfilePermissions(GameProfile profile, int level) { permissions.put(profile.getId(), level); }

    // the console as a command source: messages go to the log
    @Override public void sendSystemMessage(Component message) { LOGGER.info(message.getString()); }
    @Override public boolean acceptsSuccess() { return true; }
    @Override public boolean acceptsFailure() { return true; }
}
