/*
 * Registers scare events with ScaryEventRegistry, each an anonymous ScaryEvent with a name,
 * sometimes a maxTriggerSanity limit, and an execute action run for one player. Most of them send
 * time or game-event packets only to that player's connection. Only that client sees the changed
 * sky, weather or screen overlay, while the level's time and weather stay as they were.
 * server_storm instead changes the level's real weather, and blackout_visual also gives the player
 * a real blindness effect. None of these events exist in the registry until registerAll is called.
 */
package com.altevik.kitty.events.events;

import com.altevik.kitty.events.EventUtil;
import com.altevik.kitty.events.ScaryEvent;
import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.registry.ModSounds;
import com.altevik.kitty.sanity.SanityData;

import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundSetTimePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/** Events built on client packets, without really changing the server's time. */
public final class TimeEvents {
  private TimeEvents() {}

  public static void registerAll() {

    // Visual only: night
    ScaryEventRegistry.register(new ScaryEvent() {
      @Override public String name() { return "client_midnight"; }
      // Events that do not override maxTriggerSanity, such as client_dawn, keep whatever default
      // ScaryEvent gives.
      @Override public int maxTriggerSanity() { return 70; }
      @Override public void execute(ServerPlayer p, SanityData d) {
        ServerLevel lvl = (ServerLevel) p.level();
        // The real game time is resent unchanged. The final false stops the client advancing its
        // own clock, so its sky holds at 18000 (midnight) until the server sends another time
        // packet.
        p.connection.send(new ClientboundSetTimePacket(lvl.getGameTime(), 18000L, false));
      }
    });

    // Visual only: dawn
    ScaryEventRegistry.register(new ScaryEvent() {
      @Override public String name() { return "client_dawn"; }
      @Override public void execute(ServerPlayer p, SanityData d) {
        ServerLevel lvl = (ServerLevel) p.level();
        // 24000 is one full day, which the client shows as day time 0 (sunrise).
        p.connection.send(new ClientboundSetTimePacket(lvl.getGameTime(), 24000L, false));
      }
    });

    // Freeze time on the client
    ScaryEventRegistry.register(new ScaryEvent() {
      @Override public String name() { return "client_freeze_time"; }
      @Override public int maxTriggerSanity() { return 60; }
      @Override public void execute(ServerPlayer p, SanityData d) {
        // Pins the client at 6000 (noon) with its clock stopped. Unlike the other time events, it
        // sends game time 0 instead of the level's real game time.
        p.connection.send(new ClientboundSetTimePacket(0L, 6000L, false));
      }
    });

    // Client rain: start
    ScaryEventRegistry.register(new ScaryEvent() {
      @Override public String name() { return "client_start_rain"; }
      @Override public int maxTriggerSanity() { return 80; }
      @Override public void execute(ServerPlayer p, SanityData d) {
        p.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.START_RAINING, 0.0F));
        // Sent after START_RAINING so the client's rain strength is set straight to full.
        p.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.RAIN_LEVEL_CHANGE, 1.0F));
        // unsettling sound
        EventUtil.playSound(p, ModSounds.BLOOD_RAIN, 0.4f, 0.9f);
      }
    });
    ScaryEventRegistry.register(new ScaryEvent() {
      @Override public String name() { return "client_stop_rain"; }
      @Override public void execute(ServerPlayer p, SanityData d) {
        // Reverses client_start_rain by switching rain off and dropping its strength to 0.
        p.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.STOP_RAINING, 0.0F));
        p.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.RAIN_LEVEL_CHANGE, 0.0F));
      }
    });

    // Client thunder (sky level only, no real strike)
    ScaryEventRegistry.register(new ScaryEvent() {
      @Override public String name() { return "client_thunder"; }
      @Override public int maxTriggerSanity() { return 60; }
      @Override public void execute(ServerPlayer p, SanityData d) {
        // Only the thunder level is raised. No lightning is spawned, so nothing is struck.
        p.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.THUNDER_LEVEL_CHANGE, 1.0F));
        EventUtil.playSound(p, ModSounds.BURST_DISTORTION, 0.8f, 0.7f);
      }
    });

    // A real storm on the server
    ScaryEventRegistry.register(new ScaryEvent() {
      @Override public String name() { return "server_storm"; }
      @Override public int maxTriggerSanity() { return 30; }
      @Override public void execute(ServerPlayer p, SanityData d) {
        if (p.level() instanceof ServerLevel lvl) {
          // The arguments are clear time 0, a weather duration of 12000 ticks (ten minutes at 20
          // ticks per second), raining and thundering. The pattern match skips the change if the
          // level is not a ServerLevel.
          lvl.setWeatherParameters(0, 12_000, true, true);
        }
      }
    });
    ScaryEventRegistry.register(new ScaryEvent() {
      @Override public String name() { return "puffer_overlay"; }
      @Override public void execute(ServerPlayer p, SanityData d) {
        // The float is 0 because this event carries no value. The client plays the pufferfish
        // sting effect.
        p.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.PUFFER_FISH_STING, 0.0F));
      }
    });
    ScaryEventRegistry.register(new ScaryEvent() {
      @Override public String name() { return "elder_overlay"; }
      @Override public int maxTriggerSanity() { return 40; }
      @Override public void execute(ServerPlayer p, SanityData d) {
        // Shows the elder guardian overlay on this client only.
        p.connection.send(new ClientboundGameEventPacket(ClientboundGameEventPacket.GUARDIAN_ELDER_EFFECT, 0.0F));
      }
    });
    ScaryEventRegistry.register(new ScaryEvent() {
      @Override public String name() { return "time_stutter"; }
      @Override public int maxTriggerSanity() { return 40; }
      @Override public void execute(ServerPlayer p, SanityData d) {
        ServerLevel lvl = (ServerLevel) p.level();
        long base = lvl.getGameTime();
        // One frame every 3 ticks, so the client shows noon, midnight, sunset and dawn in turn
        // before settling on 13000.
        long[] frames = { base, 6000, 18000, 12000, 0, 13000 };
        // Task i waits i * 3 ticks, so the six frames go out at delays 0, 3, 6, 9, 12 and 15,
        // ending on 13000.
        for (int i = 0; i < frames.length; i++) {
          long f = frames[i];
          // f is a fresh local on each pass, so each lambda keeps its own frame. getGameTime is
          // read when the task runs, not when it is scheduled.
          EventUtil.later(lvl, i * 3, () -> p.connection.send(new ClientboundSetTimePacket(lvl.getGameTime(), f, false)));
        }
      }
    });
    // Blackout visual (night + shake + blindness)
    ScaryEventRegistry.register(new ScaryEvent() {
      @Override public String name() { return "blackout_visual"; }
      @Override public int maxTriggerSanity() { return 50; }
      @Override public void execute(ServerPlayer p, SanityData d) {
        ServerLevel lvl = (ServerLevel) p.level();
        p.connection.send(new ClientboundSetTimePacket(lvl.getGameTime(), 18000L, false));
        EventUtil.shake(p, 0.6f, 30);
        // Blindness lasts 60 ticks (3 seconds) at amplifier 0, with the ambient and visible flags
        // off so no particles show.
        p.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 0, false, false));
      }
    });
  }
}
