/*
 * Registers twenty horror events with ScaryEventRegistry, each as an anonymous ScaryEvent that
 * supplies a name, usually a sanity ceiling, and an execute action run against one server player.
 * The actions fall into a few kinds: placing cross or brick blocks on the ground near the player,
 * spawning a frozen kitty in front of them, sending title, action-bar, whisper or sound cues, and
 * moving the player into the cross dimension. Several actions defer work through EventUtil.later,
 * and the random ones draw from the shared EventUtil.RNG. Nothing is registered until registerAll
 * is called.
 */
package com.altevik.kitty.events.events;

import com.altevik.kitty.events.EventUtil;
import com.altevik.kitty.events.ScaryEvent;
import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.registry.ModBlocks;
import com.altevik.kitty.registry.ModDimensions;
import com.altevik.kitty.registry.ModEntities;
import com.altevik.kitty.registry.ModSounds;
import com.altevik.kitty.sanity.SanityData;
import com.altevik.kitty.world.PortalTeleporter;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.phys.Vec3;

/**
 * Glue file holding a set of {@link ScaryEvent}s, registered via {@link #registerAll()}.
 */
public final class SpecialEvents {
    /**
     * Only static registration happens here, so the class is never instantiated.
     */
    private SpecialEvents() {}

    /**
     * Each call registers a new set of event objects, so the registry receives each event once
     * only if this runs once. Events that do not override maxTriggerSanity fall back to the
     * default that ScaryEvent supplies.
     */
    public static void registerAll() {
        // graveyard around
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "graveyard_around"; }
            @Override public int maxTriggerSanity() { return 50; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                int r = 6, n = 0;
                // Walks a 13 by 13 square of columns centred on the player and stops once six
                // crosses have been placed.
                for (int dx = -r; dx <= r && n < 6; dx++)
                    for (int dz = -r; dz <= r && n < 6; dz++) {
                        // Each column is kept with a one in eight chance, so about 21 of the 169
                        // columns are tried on average, and the six-cross cap often ends the loop
                        // early.
                        if (EventUtil.RNG.nextInt(8) != 0) continue;
                        // The search starts at the player's own block height, so crosses end up on
                        // the ground at or below the player's feet.
                        BlockPos p = new BlockPos((int) player.getX() + dx, (int) player.getY(),
                                (int) player.getZ() + dz);
                        // step down until a solid block with air above is found
                        for (int i = 0; i < 8 && !(level.getBlockState(p).isSolid()
                                && level.getBlockState(p.above()).isAir()); i++) p = p.below();
                        // Placement depends only on the block above the final position being air.
                        // If all eight descent steps run out without finding ground, a cross can
                        // still be placed at that depth.
                        if (level.getBlockState(p.above()).isAir()) {
                            level.setBlockAndUpdate(p.above(),
                                    ModBlocks.COBBLESTONE_CROSS.get().defaultBlockState());
                            // The counter rises only for crosses actually placed, so it feeds the
                            // six-cross limit in both loops.
                            n++;
                        }
                    }
                EventUtil.playSound(player, ModSounds.CROSS_HUM, 0.5f, 0.6f);
            }
        });

        // rapture
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "rapture_to_cross_dim"; }
            @Override public int maxTriggerSanity() { return 10; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                // A player already in the cross dimension is left alone.
                if (player.level().dimension() == ModDimensions.CROSS_DIMENSION) return;
                MinecraftServer server = player.getServer();
                // Both lookups can yield null, and each null aborts the event before any title or
                // teleport happens.
                if (server == null) return;
                ServerLevel target = server.getLevel(ModDimensions.CROSS_DIMENSION);
                if (target == null) return;
                // The title packet is sent before the dimension change.
                player.connection.send(new ClientboundSetTitleTextPacket(
                        Component.literal("you are not real")
                                .withStyle(ChatFormatting.DARK_RED)));
                // PortalTeleporter.transition builds the transition passed to changeDimension, and
                // the travel sound follows the move.
                player.changeDimension(PortalTeleporter.transition(player, target));
                EventUtil.playSound(player, ModSounds.PORTAL_TRAVEL, 1f, 0.5f);
            }
        });

        // phantom kitty close
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "phantom_kitty_close"; }
            @Override public int maxTriggerSanity() { return 35; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                // A null result from create aborts the event without side effects.
                Mob kitty = ModEntities.KITTY.get().create(level);
                if (kitty == null) return;
                Vec3 look = player.getLookAngle();
                // The kitty is placed four blocks along the horizontal part of the look vector at
                // the player's height. Because look.y is ignored, it lands closer than four blocks
                // when the player looks up or down.
                kitty.moveTo(player.getX() + look.x * 4, player.getY(),
                        player.getZ() + look.z * 4,
                        (float) (Math.atan2(-look.x, look.z) * 180 / Math.PI), 0);
                kitty.setInvulnerable(true);
                kitty.setSilent(true);
                // With no AI the kitty stays where it was placed, and invulnerability keeps it
                // from being killed during its short life.
                kitty.setNoAi(true);
                kitty.finalizeSpawn(level, level.getCurrentDifficultyAt(kitty.blockPosition()),
                        MobSpawnType.MOB_SUMMONED, null);
                kitty.setPersistenceRequired();
                // Stores an absolute game time 40 ticks ahead, so the kitty's lifetime is measured
                // from this moment.
                kitty.getPersistentData().putLong("KittyDespawnAt", level.getGameTime() + 40);
                level.addFreshEntity(kitty);
                // The kitty is added to the world before it is handed to the tracker.
                MobEvents.VanishingMobTracker.track(kitty);
                EventUtil.playSound(player, ModSounds.KITTY_LAUGH, 0.6f, 0.8f);
            }
        });

        // world dark
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "world_dark"; }
            @Override public int maxTriggerSanity() { return 40; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                // The second argument is 7, one more than the largest value the_thing_came draws
                // for the same position.
                EventUtil.jumpscare(player, 7, 80);
            }
        });

        // cross circle
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "cross_circle"; }
            @Override public int maxTriggerSanity() { return 30; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                int r = 4;
                // Sixteen points are spaced 22.5 degrees apart on a radius of four. For example, i
                // = 4 gives an angle of pi/2, so the point is at x and z + 4.
                for (int i = 0; i < 16; i++) {
                    double a = i * Math.PI * 2 / 16;
                    // Truncation to int can map neighbouring angles onto the same column. The air
                    // check then decides whether a second cross goes there.
                    int x = (int) (player.getX() + Math.cos(a) * r);
                    int z = (int) (player.getZ() + Math.sin(a) * r);
                    BlockPos p = new BlockPos(x, (int) player.getY(), z);
                    // The descent here allows six steps, against eight for the graveyard event, so
                    // ground further down is not reached.
                    for (int j = 0; j < 6 && !(level.getBlockState(p).isSolid()
                            && level.getBlockState(p.above()).isAir()); j++) p = p.below();
                    if (level.getBlockState(p.above()).isAir())
                        level.setBlockAndUpdate(p.above(),
                                ModBlocks.COBBLESTONE_CROSS.get().defaultBlockState());
                }
            }
        });

        // we are outside (flavor)
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "we_are_outside"; }
            @Override public int maxTriggerSanity() { return 50; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                EventUtil.actionBar(player, "do not look out the window");
                EventUtil.playSound(player, ModSounds.AMBIENT_DREAD_2, 0.5f, 0.8f);
            }
        });

        // cross placed two blocks above the player
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "cross_on_head"; }
            @Override public int maxTriggerSanity() { return 25; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                // Two blocks above the feet block is just over a standing player's head.
                BlockPos p = player.blockPosition().above(2);
                // The sound plays only when the cross is actually placed, so an occupied space
                // produces no effect at all.
                if (level.getBlockState(p).isAir()) {
                    level.setBlockAndUpdate(p,
                            ModBlocks.OBSIDIAN_CROSS.get().defaultBlockState());
                    EventUtil.playSound(player, ModSounds.CROSS_PLACE, 1f, 0.5f);
                }
            }
        });

        // sun replaced
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "sun_replaced"; }
            @Override public int maxTriggerSanity() { return 35; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                EventUtil.actionBar(player, "the sun is a cross");
            }
        });

        // sky red message
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "sky_red_msg"; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                EventUtil.actionBar(player, "the sky is bleeding");
            }
        });

        // bell tolls 3x
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "three_bells"; }
            @Override public int maxTriggerSanity() { return 60; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                for (int i = 0; i < 3; i++) {
                    // The three tolls are scheduled 0, 30 and 60 ticks from now.
                    final int delay = i * 30;
                    EventUtil.later(level, delay, () -> {
                        // Aliveness is checked when each toll runs, because the player may have
                        // died since scheduling. The level captured at execute time is used even
                        // if the player has changed dimension, and the null player means the sound
                        // is not excluded for anyone nearby.
                        if (player.isAlive()) level.playSound(null, player.blockPosition(),
                                ModSounds.BELL_TOLL.get(),
                                SoundSource.AMBIENT, 1f, 0.7f);
                    });
                }
            }
        });

        // voice of mother
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "voice_of_mother"; }
            @Override public int maxTriggerSanity() { return 30; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                EventUtil.whisper(player, "honey... come home");
            }
        });

        // crosses pop up around the player
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "gravestone_pop"; }
            @Override public int maxTriggerSanity() { return 50; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                BlockPos base = player.blockPosition();
                for (int i = 0; i < 3; i++) {
                    // Each offset is in the range -2 to 2 on both axes at feet level. Draws can
                    // repeat, and an offset of 0, 0 is the player's own feet block, which is
                    // usually air.
                    BlockPos p = base.offset(EventUtil.RNG.nextInt(5) - 2, 0,
                            EventUtil.RNG.nextInt(5) - 2);
                    if (level.getBlockState(p).isAir())
                        level.setBlockAndUpdate(p, ModBlocks.COBBLESTONE_CROSS.get().defaultBlockState());
                }
            }
        });

        // kitty calls your name
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "kitty_calls_your_name"; }
            @Override public int maxTriggerSanity() { return 50; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                // Only a trailing period is added, so the whisper is just the player's profile
                // name in lower case.
                EventUtil.whisper(player, player.getGameProfile().getName().toLowerCase() + ".");
                EventUtil.playSound(player, ModSounds.KITTY_PURR, 0.8f, 0.6f);
            }
        });

        // title crosses pattern
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "title_crosses_pattern"; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                player.connection.send(new ClientboundSetTitleTextPacket(
                        Component.literal("✝ ✝ ✝ ✝")
                                .withStyle(ChatFormatting.DARK_RED)));
            }
        });

        // the thing came
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "the_thing_came"; }
            @Override public int maxTriggerSanity() { return 30; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                EventUtil.playSound(player, ModSounds.SCREAM_DISTANT, 0.5f, 0.85f);
                // The scream plays now, and the shake, jumpscare and second sound follow together
                // 20 ticks later.
                EventUtil.later(level, 20, () -> {
                    EventUtil.shake(player, 1.5f, 30);
                    // nextInt(7) yields a value from 0 to 6.
                    EventUtil.jumpscare(player, EventUtil.RNG.nextInt(7), 50);
                    EventUtil.playSound(player, ModSounds.JUMPSCARE, 1f, 1f);
                });
            }
        });

        // the song
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "the_song"; }
            @Override public int maxTriggerSanity() { return 60; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                // Five pitches give five tolls at 0, 16, 32, 48 and 64 ticks.
                float[] pitches = {1.5f, 1.2f, 0.8f, 1.0f, 0.6f};
                for (int i = 0; i < pitches.length; i++) {
                    // Each lambda captures its own copy of the pitch, so each scheduled toll keeps
                    // its own note.
                    final float p = pitches[i];
                    EventUtil.later(level, i * 16, () ->
                            EventUtil.playSound(player, ModSounds.BELL_TOLL, 0.7f, p));
                }
                // The action bar appears immediately, while the later notes are still pending.
                EventUtil.actionBar(player, "remember the song.");
            }
        });

        // tiny church
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "tiny_church"; }
            @Override public int maxTriggerSanity() { return 35; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                // Each axis offset is 4 + nextInt(4) - 2, which is 2 to 5, so the church always
                // lands in the +x, +z direction. For example, a draw of 0 gives 2 and a draw of 3
                // gives 5.
                BlockPos base = player.blockPosition().offset(
                        4 + EventUtil.RNG.nextInt(4) - 2, 0,
                        4 + EventUtil.RNG.nextInt(4) - 2);
                // Only air is replaced, so a column blocked partway keeps its existing blocks and
                // can have gaps.
                for (int dy = 0; dy < 4; dy++) {
                    BlockPos p = base.above(dy);
                    if (level.getBlockState(p).isAir())
                        level.setBlockAndUpdate(p, ModBlocks.CHURCH_BRICK.get().defaultBlockState());
                }
                // The cross sits at height four, directly above the four-block column. The sound
                // plays even if nothing was placed.
                BlockPos top = base.above(4);
                if (level.getBlockState(top).isAir()) level.setBlockAndUpdate(top,
                        ModBlocks.OBSIDIAN_CROSS.get().defaultBlockState());
                EventUtil.playSound(player, ModSounds.CROSS_PLACE, 0.7f, 0.8f);
            }
        });

        // wall appears then disappears
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "wall_appears_disappears"; }
            @Override public int maxTriggerSanity() { return 30; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                BlockPos base = player.blockPosition();
                List<BlockPos> wall = new ArrayList<>();
                for (int dx = -2; dx <= 2; dx++)
                    for (int dy = 0; dy <= 2; dy++)
                        for (int dz = -2; dz <= 2; dz++) {
                            // Only positions on the outer ring of the 5 by 5 square are kept. That
                            // is 16 columns at three heights, so at most 48 blocks.
                            if (Math.abs(dx) != 2 && Math.abs(dz) != 2) continue;
                            BlockPos p = base.offset(dx, dy, dz);
                            if (level.getBlockState(p).isAir()) {
                                // Only positions that were air and got replaced are recorded, so
                                // removal never touches blocks that existed before.
                                wall.add(p);
                                level.setBlockAndUpdate(p, ModBlocks.HALLUCINATION_BLOCK.get().defaultBlockState());
                            }
                        }
                // schedule removal in 2 sec
                EventUtil.later(level, 40, () -> {
                    // A position is cleared only if it still holds the hallucination block, so
                    // anything changed there in the meantime is left as it is.
                    for (BlockPos p : wall)
                        if (level.getBlockState(p).getBlock() == ModBlocks.HALLUCINATION_BLOCK.get())
                            level.removeBlock(p, false);
                });
                EventUtil.actionBar(player, "the room is breathing");
            }
        });

        // "where am i" title
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "where_am_i"; }
            @Override public int maxTriggerSanity() { return 30; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                player.connection.send(new ClientboundSetTitleTextPacket(
                        Component.literal("where am i")
                                .withStyle(ChatFormatting.DARK_PURPLE)));
                EventUtil.playSound(player, ModSounds.AMBIENT_DRONE, 0.7f, 0.4f);
            }
        });

        // trail of crosses
        ScaryEventRegistry.register(new ScaryEvent() {
            @Override public String name() { return "trail_of_crosses"; }
            @Override public int maxTriggerSanity() { return 50; }
            @Override public void execute(ServerPlayer player, SanityData data) {
                ServerLevel level = (ServerLevel) player.level();
                // Each axis gets -1, 0 or 1. The single 0, 0 draw is turned into +x, which leaves
                // eight possible directions.
                int dx = EventUtil.RNG.nextInt(3) - 1, dz = EventUtil.RNG.nextInt(3) - 1;
                // Without this override every step would stay on the player's own column.
                if (dx == 0 && dz == 0) dx = 1;
                BlockPos cur = player.blockPosition();
                for (int i = 0; i < 6; i++) {
                    // The trail advances two blocks per step from the previous step's start, not
                    // from the descended position. For example, dx -1 and dz 1 give (-2, +2), (-4,
                    // +4) and so on out to (-12, +12).
                    cur = cur.offset(dx * 2, 0, dz * 2);
                    BlockPos p = cur;
                    // Unlike the other descents, this one stops at the first solid block without
                    // requiring air above it. The following check then decides whether a cross
                    // fits there.
                    for (int j = 0; j < 4 && !level.getBlockState(p).isSolid(); j++) p = p.below();
                    if (level.getBlockState(p.above()).isAir())
                        level.setBlockAndUpdate(p.above(),
                                ModBlocks.COBBLESTONE_CROSS.get().defaultBlockState());
                }
            }
        });
    }
}
