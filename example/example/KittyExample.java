// The host's part: starts a single-player Kitty world with one player, Dev, and runs lines from standard input.
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.imageio.ImageIO;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLEnvironment;

/** Reads lines: "tick N", "screenshot FILE", or a command typed by Dev (e.g. "kitty event count"). */
public class KittyExample {
    /**
     * How many entries of Dev's received list have been printed already; printReceived moves it
     * forward, so each message prints once however often it is called.
     */
    private static int printed;

    public static void main(String[] args) throws Exception {
        // Set before ModLoader.loadMods, so the mods load seeing the client side.
        FMLEnvironment.dist = Dist.CLIENT;
        ModLoader.loadMods();
        MinecraftServer server = new MinecraftServer();
        server.start();

        ServerLevel level = server.overworld();
        // Laid before Dev joins: Dev is placed at y 64, just above the grass top at y 63.
        layGround(level);

        // nameUUIDFromBytes is deterministic, so Dev gets the same offline-style UUID on every
        // run.
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(StandardCharsets.UTF_8)), "Dev");
        server.setProfilePermissions(profile, 2);
        ServerPlayer dev = new ServerPlayer(server, level, profile);
        dev.setPos(0.5, 64, 0.5);
        server.getPlayerList().placeNewPlayer(dev);
        System.out.println("Dev joined at 0.5 64 0.5. Lines: tick N | screenshot FILE | a command.");
        printReceived(dev);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            // Limit 2 keeps the rest of the line whole, so "screenshot my shot.png" names the file
            // "my shot.png".
            String[] words = line.split("\\s+", 2);
            try {
                if (words[0].equals("tick")) {
                    // No count means one tick; a non-number throws and is reported below; zero or
                    // a negative count runs no tick but still prints "ticked".
                    int n = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                    for (int i = 0; i < n; i++) {
                        server.tick();
                        // Printed after each tick, so each message shows up beside the tick that
                        // produced it.
                        printReceived(dev);
                    }
                    System.out.println("ticked " + n);
                } else if (words[0].equals("screenshot") && words.length > 1) {
                    File file = new File(words[1]);
                    ImageIO.write(Minecraft.getInstance().renderOverlay(), "png", file);
                    System.out.println("saved " + file);
                } else {
                    // Every other line, a bare "screenshot" included, goes to the command
                    // dispatcher as Dev's; the printed result is the int the dispatcher returns.
                    int result = server.getCommands().performPrefixedCommand(dev.createCommandSourceStack(), line);
                    printReceived(dev);
                    System.out.println("result " + result);
                }
            } catch (Exception e) {
                // A failing line is reported and reading goes on with the next one.
                System.out.println("error: " + e);
            }
            // Also prints anything Dev got before a line threw part way.
            printReceived(dev);
        }
    }

    /** A flat 33x33 patch around spawn: stone, dirt, grass on top (y 63), and a little water. */
    public static void layGround(ServerLevel level) {
        // x and z from -16 to 16 give 33 columns each way; per column y 58 to 60 is stone, 61 and
        // 62 dirt, 63 grass; flag 3 updates neighbours and sends the change to clients.
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                for (int y = 58; y <= 63; y++) {
                    BlockState state = y < 61 ? Blocks.STONE.defaultBlockState() : y < 63 ? Blocks.DIRT.defaultBlockState() : Blocks.GRASS_BLOCK.defaultBlockState();
                    level.setBlock(new BlockPos(x, y, z), state, 3);
                }
            }
        }
        // Runs after the ground, so the 3x3 water at x and z 5 to 7 overwrites grass at y 63.
        for (int x = 5; x <= 7; x++) for (int z = 5; z <= 7; z++) level.setBlock(new BlockPos(x, 63, z), Blocks.WATER.defaultBlockState(), 3);
    }

    /** Prints what Dev received since the last call. */
    private static void printReceived(ServerPlayer dev) {
        for (; printed < dev.received.size(); printed++) System.out.println("Dev <- " + dev.received.get(printed));
    }
}
