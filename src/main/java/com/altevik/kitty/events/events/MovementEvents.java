/*
 * Registers a set of movement scares with ScaryEventRegistry, each an anonymous ScaryEvent with a
 * name, in some cases a maxTriggerSanity override, and an execute that shoves, stops, lifts,
 * teleports or turns the given player. Nothing exists until registerAll runs, and a second call
 * builds and registers fresh copies because nothing here checks for earlier registration. Events
 * that change velocity usually set hurtMarked so the new motion reaches the player's client.
 * Turning events send a position packet whose coordinates and pitch are zero relative offsets. The
 * only state these events share is the random source EventUtil.RNG.
 */
package com.altevik.kitty.events.events;

import com.altevik.kitty.events.EventUtil;
import com.altevik.kitty.events.ScaryEvent;
import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.sanity.SanityData;

import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundPlayerPositionPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.phys.Vec3;

public final class MovementEvents {

    /**
     * Registration follows the order written, with the shoulder-tap loop adding four events
     * between scoot_back and you_are_held.
     */
    public static void registerAll() {

        // 0 — shove_tiny
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "shove_tiny"; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // Each horizontal component is (r - 0.5) * 0.5, which lies in [-0.25, 0.25); r =
                // 0.9 gives 0.2. The vertical push is always 0.05.
                p.push((EventUtil.RNG.nextDouble() - 0.5) * 0.5, 0.05, (EventUtil.RNG.nextDouble() - 0.5) * 0.5);
                // A player's movement is simulated by its client, so a server-side velocity change
                // reaches the player only when hurtMarked asks the server to send the new motion
                // on its next entity update.
                p.hurtMarked = true;
            }
        });

        // 1 — shove_strong
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "shove_strong"; }
            @Override public int maxTriggerSanity() { return 30; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // Same shape as shove_tiny with three times the spread, [-0.75, 0.75) per axis,
                // and a 0.20 lift.
                p.push((EventUtil.RNG.nextDouble() - 0.5) * 1.5, 0.20, (EventUtil.RNG.nextDouble() - 0.5) * 1.5);
                p.hurtMarked = true;
            }
        });

        // 2 — yaw_jerk
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "yaw_jerk"; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // (r - 0.5) * 60 puts dy in [-30, 30) degrees.
                float dy = (EventUtil.RNG.nextFloat() - 0.5f) * 60f;
                // X, Y, Z and pitch are flagged relative with zero offsets, so the client keeps
                // its position and pitch; yaw is not in the set and receives dy. The teleport id
                // is a random int below 1,000,000.
                p.connection.send(new ClientboundPlayerPositionPacket(
                        0, 0, 0, dy, 0f,
                        Set.of(RelativeMovement.X, RelativeMovement.Y, RelativeMovement.Z, RelativeMovement.X_ROT),
                        EventUtil.RNG.nextInt(1_000_000)
                ));
            }
        });

        // 3 — blink_short
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "blink_short"; }
            @Override public int maxTriggerSanity() { return 25; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // Each axis moves by up to 2 blocks either way, and the height is kept as it is.
                double tx = p.getX() + (EventUtil.RNG.nextDouble() - 0.5) * 4;
                double tz = p.getZ() + (EventUtil.RNG.nextDouble() - 0.5) * 4;
                p.teleportTo(tx, p.getY(), tz);
            }
        });

        // 4 — fall_tap
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "fall_tap"; }
            @Override public int maxTriggerSanity() { return 50; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // Keeps horizontal velocity and replaces, rather than adds to, the vertical
                // component.
                p.setDeltaMovement(p.getDeltaMovement().x, -0.40, p.getDeltaMovement().z);
                p.hurtMarked = true;
            }
        });

        // 5 — lift_up
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "lift_up"; }
            @Override public int maxTriggerSanity() { return 30; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                p.setDeltaMovement(p.getDeltaMovement().x, 0.60, p.getDeltaMovement().z);
                p.hurtMarked = true;
            }
        });

        // 6 — freeze_in_place: only zero horizontal velocity, keep y
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "freeze_in_place"; }
            @Override public int maxTriggerSanity() { return 25; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                p.setDeltaMovement(0, p.getDeltaMovement().y, 0);
                // Shows a gray "..." as the screen title.
                p.connection.send(new ClientboundSetTitleTextPacket(
                        Component.literal("...").withStyle(ChatFormatting.GRAY)));
            }
        });

        // 7 — subtle_drag
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "subtle_drag"; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // Offsets lie in [-0.025, 0.025), a tenth of shove_tiny's spread.
                p.push((EventUtil.RNG.nextDouble() - 0.5) * 0.05, 0, (EventUtil.RNG.nextDouble() - 0.5) * 0.05);
            }
        });

        // 8 — yaw_flip_180
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "yaw_flip_180"; }
            @Override public int maxTriggerSanity() { return 20; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                p.connection.send(new ClientboundPlayerPositionPacket(
                        0, 0, 0, 180f, 0f,
                        Set.of(RelativeMovement.X, RelativeMovement.Y, RelativeMovement.Z, RelativeMovement.X_ROT),
                        EventUtil.RNG.nextInt(1_000_000)));
            }
        });

        // 9 — scoot_back
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "scoot_back"; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // getLookAngle is a unit vector that includes pitch, so a level gaze gives a 0.4
                // backward push, while looking almost straight up or down shrinks x and z toward
                // zero.
                Vec3 dir = p.getLookAngle();
                p.setDeltaMovement(-dir.x * 0.4, 0.1, -dir.z * 0.4);
                p.hurtMarked = true;
            }
        });

        // 10–13 — four shoulder_tap registrations
        for (int i = 0; i < 4; i++) {
            final int quarter = i;
            ScaryEventRegistry.register(new ScaryEvent() {
                @Override public String name() { return "shoulder_tap_" + quarter; }
                @Override public void execute(ServerPlayer p, SanityData d) {
                    // Quarter turns from the player's yaw converted to radians; quarter 0..3 gives
                    // 0°, 90°, 180° and 270° added to the yaw.
                    double angle = quarter * Math.PI / 2 + p.getYRot() * Math.PI / 180;
                    // Worked example: yaw 0 with quarter 1 gives angle π/2, so the push is (0, 0,
                    // 0.2).
                    p.push(Math.cos(angle) * 0.2, 0, Math.sin(angle) * 0.2);
                    p.hurtMarked = true;
                }
            });
        }

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "you_are_held"; }
            @Override public int maxTriggerSanity() { return 30; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                p.setDeltaMovement(0, 0, 0);
                // Resetting the fall distance means a stop in mid-air does not carry fall damage
                // that has already built up.
                p.fallDistance = 0f;
                EventUtil.actionBar(p, "you cannot move");
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "dismount"; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                if (p.isPassenger()) {
                    // The vehicle is read before stopRiding because after dismounting getVehicle
                    // no longer returns it; it is then killed rather than left behind.
                    Entity vehicle = p.getVehicle();
                    p.stopRiding();
                    if (vehicle != null) vehicle.kill();
                }
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "horizontal_tug"; }
            @Override public int maxTriggerSanity() { return 50; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // A uniform angle in [0, 2π) fixes a horizontal direction, and the push is 0.6
                // along it.
                double a = EventUtil.RNG.nextDouble() * Math.PI * 2;
                p.push(Math.cos(a) * 0.6, 0.05, Math.sin(a) * 0.6);
                p.hurtMarked = true;
                EventUtil.actionBar(p, "something pulled you");
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "hover_for_a_moment"; }
            @Override public int maxTriggerSanity() { return 60; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // The effect lasts 60 ticks (3 seconds at 20 ticks per second) at amplifier 0, and
                // ambient and visible are false, so it shows no particles or icon.
                p.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 60, 0, false, false));
                // Unlike lift_up, this zeroes horizontal motion as well.
                p.setDeltaMovement(0, 0.6, 0);
                p.hurtMarked = true;
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "back_jolt"; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                Vec3 dir = p.getLookAngle();
                // Mirrors scoot_back with twice the backward push and a 0.2 lift.
                p.setDeltaMovement(-dir.x * 0.8, 0.2, -dir.z * 0.8);
                p.hurtMarked = true;
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "blink_rapid"; }
            @Override public int maxTriggerSanity() { return 25; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                for (int i = 0; i < 4; i++) {
                    // Each hop reads the position after the previous teleport, so the four hops of
                    // up to 3 blocks per axis chain into a walk that can end as far as 12 blocks
                    // out on each axis.
                    double dx = (EventUtil.RNG.nextDouble() - 0.5) * 6;
                    double dz = (EventUtil.RNG.nextDouble() - 0.5) * 6;
                    p.teleportTo(p.getX() + dx, p.getY(), p.getZ() + dz);
                }
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "yaw_90"; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // Same packet layout as yaw_jerk, but the yaw value is the fixed 90 instead of a
                // random one.
                p.connection.send(new ClientboundPlayerPositionPacket(
                        0, 0, 0, 90f, 0f,
                        Set.of(RelativeMovement.X, RelativeMovement.Y, RelativeMovement.Z, RelativeMovement.X_ROT),
                        EventUtil.RNG.nextInt(1_000_000)));
            }
        });

        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "fling_up"; }
            @Override public int maxTriggerSanity() { return 30; }
            @Override public void execute(ServerPlayer p, SanityData d) {
                // The 1.4 lift is the strongest here; fallDistance is cleared first and 100 ticks
                // of slow falling cover the descent.
                p.setDeltaMovement(p.getDeltaMovement().x, 1.4, p.getDeltaMovement().z);
                p.fallDistance = 0f;
                p.hurtMarked = true;
                p.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 100, 0, false, false));
            }
        });
    }

    private MovementEvents() {}
}
