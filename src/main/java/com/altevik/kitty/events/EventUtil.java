package com.altevik.kitty.events;

import com.altevik.kitty.network.JumpscarePacket;
import com.altevik.kitty.network.KittyPackets;
import com.altevik.kitty.network.ScreenShakePacket;
import com.altevik.kitty.network.WhisperPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

/**
 * Shared helpers for ScaryEvent implementations. Wraps packet sends, sound
 * playback, and randomized position picking so each event can stay terse.
 */
public final class EventUtil {

    /**
     * One shared, unseeded source for the position picks below.
     */
    public static final Random RNG = new Random();

    /** Steps waiting for their turn, each with the overworld game time it is due on. */
    private static final List<Map.Entry<Long, Runnable>> WAITING = new ArrayList<>();

    /** Runs the step the given number of ticks from now; with none, at once. */
    public static void later(ServerLevel level, int ticks, Runnable step) {
        if (ticks == 0) step.run();
        else WAITING.add(Map.entry(level.getServer().overworld().getGameTime() + ticks, step));
    }

    /** Runs the waiting steps that are due; a step may queue another, which waits its turn. */
    public static void runDue(long now) {
        List<Map.Entry<Long, Runnable>> due = new ArrayList<>();
        WAITING.removeIf(e -> e.getKey() <= now && due.add(e));
        due.forEach(e -> e.getValue().run());
    }

    /** Plays a registered sound at the player, only they hear it. */
    public static void playSound(ServerPlayer p, RegistryObject<SoundEvent> sound, float vol, float pitch) {
        // A missing or unresolved sound is skipped quietly instead of throwing.
        if (sound == null || sound.get() == null) return;
        // Sent on this player's connection only, so nobody else hears it; the sound comes from the
        // player's own position.
        p.connection.send(new ClientboundSoundPacket(
                Holder.direct(sound.get()), SoundSource.PLAYERS,
                p.getX(), p.getY(), p.getZ(),
                vol, pitch, p.getRandom().nextLong()));
    }

    /** Plays a registered sound at a fixed world position, anyone near hears it. */
    public static void playSoundAt(ServerLevel level, double x, double y, double z,
                                   RegistryObject<SoundEvent> sound, float vol, float pitch) {
        // Unlike playSound there is no null check here; a null sound object throws.
        level.playSound(null, x, y, z, sound.get(), SoundSource.AMBIENT, vol, pitch);
    }

    /** Random block within radius blocks of a player horizontally and a few blocks vertically. */
    public static BlockPos randomNearby(ServerPlayer p, int radius) {
        BlockPos pos = p.blockPosition();
        // Range is -radius..+radius inclusive; for radius 5, nextInt(11) - 5 gives -5..5. A
        // negative radius throws.
        int dx = RNG.nextInt(radius * 2 + 1) - radius;
        int dz = RNG.nextInt(radius * 2 + 1) - radius;
        // Vertical offset is -4..3, so it can go one block further down than up.
        int dy = RNG.nextInt(8) - 4;
        return new BlockPos(pos.getX() + dx, pos.getY() + dy, pos.getZ() + dz);
    }

    /** Center of a random nearby block. */
    public static Vec3 randomOffset(ServerPlayer p, int radius) {
        BlockPos n = randomNearby(p, radius);
        // Adding 0.5 moves the point from the block's corner to its centre.
        return new Vec3(n.getX() + 0.5, n.getY() + 0.5, n.getZ() + 0.5);
    }

    /** Sends a client-side screen shake. */
    public static void shake(ServerPlayer p, float intensity, int duration) {
        KittyPackets.sendTo(p, new ScreenShakePacket(intensity, duration));
    }

    /** Sends a full-screen jumpscare visual. */
    public static void jumpscare(ServerPlayer p, int kind, int duration) {
        KittyPackets.sendTo(p, new JumpscarePacket(kind, duration));
    }

    /** Jumpscare with title/subtitle text and color customization. */
    public static void jumpscare(ServerPlayer p, int kind, int duration,
                                 String headline, String subline, int palette, int intensity) {
        KittyPackets.sendTo(p, new JumpscarePacket(kind, duration, headline, subline, palette, intensity));
    }

    /** Whisper message via client packet. */
    public static void whisper(ServerPlayer p, String msg) {
        KittyPackets.sendTo(p, new WhisperPacket(msg));
    }

    /** Sends a chat line to one player only. */
    public static void chat(ServerPlayer p, String msg) {
        p.displayClientMessage(Component.literal(msg), false);
    }

    /** Sends a chat Component (allows custom color/style) to one player. */
    public static void chatComp(ServerPlayer p, Component c) {
        p.displayClientMessage(c, false);
    }

    /** Action-bar message. */
    public static void actionBar(ServerPlayer p, String msg) {
        p.displayClientMessage(Component.literal(msg), true);
    }

    /** Random horror-themed string used in fake messages. */
    public static String randomName(Random r) {
        // The array is rebuilt on every call; the pick is uniform over its 20 entries.
        String[] names = {
                "the kitty", "the cross", "the shadow", "the child", "the priest",
                "the mirror", "the door", "the dream", "the blood", "the night",
                "your sister", "your mother", "your father", "your friend",
                "the room", "the woman", "the man", "the eye", "the bone", "the mouth"
        };
        return names[r.nextInt(names.length)];
    }

    /** Title scale derived from sanity (lower sanity = larger scale). */
    public static int titleScale(int sanity) {
        // returns a value from 1 (barely) to 5 (full)
        return Math.max(1, 5 - sanity / 25);
    }

    private EventUtil() {}
}
