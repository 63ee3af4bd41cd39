package com.altevik.kitty;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import com.altevik.kitty.events.ScaryEvent;
import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.sanity.SanityData;
import com.altevik.kitty.sanity.SanitySavedData;
import com.mojang.authlib.GameProfile;

import example.KittyExample;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Test helper: the mod loaded as the example loads it (dist CLIENT, single player), a fresh server
 * with the example's ground, and one player "Dev" with permission level 2. Scary events start off,
 * so a test sees only what it does; Config values are reset to their defaults on each start.
 */
public final class TestWorld {
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;

    private TestWorld() {
        // The dist is set before loadMods so the mod loads as it would on a client, with its
        // client setup run too.
        FMLEnvironment.dist = Dist.CLIENT;
        ModLoader.loadMods();
        // Config values outlive one world, so each start puts every value back to its default
        // before anything reads them.
        Config.SPEC.getSpecValues().values().forEach(v -> reset(v));
        // This comes after the reset, which would otherwise turn scary events back on.
        Config.ENABLE_SCARY_EVENTS.set(false);
        server = new MinecraftServer();
        server.start();
        level = server.overworld();
        KittyExample.layGround(level);
        GameProfile profile = new GameProfile(UUID.randomUUID(), "Dev");
        // Dev's permission level is set on the profile before Dev joins the server.
        server.setProfilePermissions(profile, 2);
        player = new ServerPlayer(server, level, profile);
        player.setPos(0.5, 64, 0.5);
        // Dev is positioned before joining, so every test measures from spawn at 0.5, 64, 0.5.
        server.getPlayerList().placeNewPlayer(player);
    }

    /**
     * The spec hands out values of unknown type, so the raw type lets each take back its own
     * default.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void reset(net.minecraftforge.common.ForgeConfigSpec.ConfigValue v) {
        v.set(v.getDefault());
    }

    public static TestWorld start() {
        return new TestWorld();
    }

    /** Runs a command typed by Dev; gives the command's result. */
    public int run(String command) {
        // The result is the command's return value: the tests expect 1 when a command did its work
        // and 0 for a rejected one, such as an out-of-range index.
        return server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    /** Creates an entity at x, 64, z and adds it to the level, as the events spawn them. */
    public <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        T e = type.create(level);
        e.moveTo(x, 64, z);
        level.addFreshEntity(e);
        return e;
    }

    /** The event of this name, main or ambient. */
    public static ScaryEvent event(String name) {
        // The main pool is searched before the ambient pool, so a name in both resolves to the
        // main event.
        for (List<ScaryEvent> pool : List.of(ScaryEventRegistry.all(), ScaryEventRegistry.ambient()))
            for (ScaryEvent e : pool) if (e.name().equals(name)) return e;
        throw new AssertionError("no event " + name);
    }

    /** The index that /kitty event trigger takes for this main event. */
    public static int index(String name) {
        // Gives -1 for an ambient-only name, because indexOf looks in the main list alone.
        return ScaryEventRegistry.all().indexOf(event(name));
    }

    public SanityData sanity() {
        return SanitySavedData.get(player.level()).getOrCreate(player.getUUID());
    }

    /** The text of each thing of this kind that Dev received ("chat", "actionbar", "sound", "packet", "mod"). */
    public List<String> received(String kind) {
        // Each entry's text starts with its kind and two more characters, which are cut off here.
        return player.received.stream().filter(r -> r.kind().equals(kind))
                .map(r -> r.toString().substring(kind.length() + 2)).collect(Collectors.toList());
    }
}
