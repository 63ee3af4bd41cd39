/*
 * Server-side rules for changing player sanity and for the once-per-day sanity loss. Every change
 * reads and writes the SanityData held in SanitySavedData, marks the store dirty and pushes a
 * SyncSanityPacket so the client sees the new values. The server tick detects a change of
 * overworld day, applies each online player's daily loss based on the slept flag set by the bed
 * events, clears that flag, and then hands the old and new day to WorldDegradationHandler.
 * Reaching zero can set the broken state, which blocks further changes until unbreakAndRestore
 * runs.
 */
package com.altevik.kitty.sanity;

import com.altevik.kitty.Config;
import com.altevik.kitty.Kitty;
import com.altevik.kitty.network.KittyPackets;
import com.altevik.kitty.network.SyncSanityPacket;
import com.altevik.kitty.registry.ModEffects;
import com.altevik.kitty.registry.ModSounds;
import com.altevik.kitty.world.WorldDegradationHandler;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SanityHandler {

    private static final long DAY_TICKS = 24_000L;

    public static SanityData getOrCreate(Level level, UUID id) {
        return SanitySavedData.get(level).getOrCreate(id);
    }

    public static void modifySanity(Player p, int delta, String reason) {
        if (p.level().isClientSide) return;

        SanitySavedData store = SanitySavedData.get(p.level());
        SanityData data = store.getOrCreate(p.getUUID());
        // Broken players are skipped entirely, so their sanity stays at 0 and no sync or sound is
        // sent from here.
        if (data.broken()) return;

        int before = data.sanity();
        data.setSanity(before + delta);

        store.setDirty();

        // Checked on the clamped value: at sanity 3, a delta of -10 stores 0 and, when the config
        // option is on, breaks the player in the same call.
        if (data.sanity() == 0 && Config.ENABLE_BROKEN_SANITY.get()) {
            data.setBroken(true);
            data.setBrokenTick(p.level().getGameTime());
            onBroken(p);
        }

        if (p instanceof ServerPlayer sp) {
            KittyPackets.sendTo(sp, new SyncSanityPacket(
                    data.sanity(), data.maxSanity(), data.broken(), data.daysAlive()));

            // Uses the clamped drop, not delta: at sanity 4, a delta of -20 drops by only 4, so no
            // sound plays; from 50, the same delta drops by 20 and the sound plays.
            if (delta < 0 && before - data.sanity() > 5) {
                sp.connection.send(new ClientboundSoundPacket(
                        Holder.direct(ModSounds.SANITY_LOW.get()), SoundSource.PLAYERS,
                        sp.getX(), sp.getY(), sp.getZ(), 0.6f, 1.0f, sp.getRandom().nextLong()));
            }

            Kitty.LOGGER.debug("[Kitty] {}: sanity {} -> {} ({})",
                    sp.getGameProfile().getName(), before, data.sanity(), reason);
        }
    }

    /**
     * Clears broken before refilling, because setSanity stores 0 while the flag is set; the other
     * order would leave the player at 0. Also runs when the player was not broken.
     */
    public static void unbreakAndRestore(Player p) {
        if (p.level().isClientSide) return;
        SanitySavedData store = SanitySavedData.get(p.level());
        SanityData data = store.getOrCreate(p.getUUID());
        data.setBroken(false);
        data.setSanity(data.maxSanity());

        store.setDirty();
        if (p instanceof ServerPlayer sp) {
            sp.displayClientMessage(Component.translatable("message.kitty.unbroken"), false);
            KittyPackets.sendTo(sp, new SyncSanityPacket(
                    data.sanity(), data.maxSanity(), false, data.daysAlive()));
        }
    }

    private static void onBroken(Player p) {
        p.level().playSound(null, p.blockPosition(), ModSounds.SANITY_BREAK.get(),
                SoundSource.PLAYERS, 1.0f, 0.5f);

        // Each effect lasts 999,999 ticks; amplifiers are zero-based, so 4 is level V and 1 is
        // level II.
        p.addEffect(new MobEffectInstance(
                ModEffects.holder(ModEffects.HALLUCINATING), 999_999, 4));
        p.addEffect(new MobEffectInstance(
                ModEffects.holder(ModEffects.DESPAIR), 999_999, 1));
        p.addEffect(new MobEffectInstance(
                ModEffects.holder(ModEffects.MARKED_BY_KITTY), 999_999, 0));
        p.addEffect(new MobEffectInstance(
                ModEffects.holder(ModEffects.NUMBING), 999_999, 0));

        if (p instanceof ServerPlayer sp) {
            sp.displayClientMessage(
                    Component.translatable("message.kitty.broken_announcement")
                            .withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD), false);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        SanitySavedData store = SanitySavedData.get(sp.level());
        SanityData data = store.getOrCreate(sp.getUUID());

        // The default values of a new record mark a first login. Max is set before sanity so the
        // clamp uses the configured max: with both set to 150, the other order would store 100.
        if (data.daysAlive() == 0 && data.sanity() == 100) {
            data.setMaxSanity(Config.MAX_SANITY.get());
            data.setSanity(Config.STARTING_SANITY.get());
        }
        KittyPackets.sendTo(sp, new SyncSanityPacket(
                data.sanity(), data.maxSanity(), data.broken(), data.daysAlive()));
    }

    @SubscribeEvent
    public static void onSleep(PlayerSleepInBedEvent e) {
        // Sleeping or waking both mark the player as slept for the current day; only
        // processDayChange clears the flag.
        if (e.getEntity() instanceof ServerPlayer sp) {
            SanitySavedData store = SanitySavedData.get(sp.level());
            store.getOrCreate(sp.getUUID()).setSleptToday(true);
        }
    }

    @SubscribeEvent
    public static void onWake(PlayerWakeUpEvent e) {
        if (e.getEntity() instanceof ServerPlayer sp) {
            SanitySavedData store = SanitySavedData.get(sp.level());
            store.getOrCreate(sp.getUUID()).setSleptToday(true);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        ServerLevel level = server.overworld();
        long now = level.getGameTime();
        // Day number from the overworld clock: a day time of 50,000 gives day 2.
        long worldDay = level.getDayTime() / DAY_TICKS;

        SanitySavedData store = SanitySavedData.get(level);

        // Any difference counts, including a lower day after the clock is set back. The 200-tick
        // gap on game time means a second day change within 200 ticks of the last one waits until
        // the gap has passed.
        if (store.worldDay() != worldDay && now - store.lastDegradationProcessedTick() > 200) {
            store.setLastDegradationProcessedTick(now);
            long previous = store.worldDay();
            store.setWorldDay(worldDay);

            for (ServerPlayer sp : server.getPlayerList().getPlayers()) {
                // Only online players are processed; a player who is offline at the change gets no
                // loss and no day counted.
                processDayChange(sp, store);
            }

            WorldDegradationHandler.onDayChanged(server, previous, worldDay);
        }
    }

    private static void processDayChange(ServerPlayer sp, SanitySavedData store) {
        SanityData data = store.getOrCreate(sp.getUUID());
        boolean slept = data.sleptToday();
        int loss = slept ? Config.DAILY_SANITY_LOSS_SLEEP.get() : Config.DAILY_SANITY_LOSS_NO_SLEEP.get();

        // May break the player and already sends a sync. daysAlive still rises below even when the
        // player is broken and the loss was skipped.
        modifySanity(sp, -loss, slept ? "daily_loss_slept" : "daily_loss_awake");

        data.setDaysAlive(data.daysAlive() + 1);
        data.setSleptToday(false);
        store.setDirty();

        String key = slept ? "message.kitty.morning_slept" : "message.kitty.morning_awake";
        sp.displayClientMessage(
                Component.translatable(key, data.daysAlive(), data.sanity())
                        .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC), false);

        // Sent again because daysAlive changed after the sync in modifySanity.
        KittyPackets.sendTo(sp, new SyncSanityPacket(
                data.sanity(), data.maxSanity(), data.broken(), data.daysAlive()));
    }
}
