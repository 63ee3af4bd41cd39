/*
 * Registers 216 horde events, one for each of the 9 horde kinds in HORDE_NAMES and each of 24
 * variants. Each event's execute call runs spawn. spawn places a ring of mobs around the player
 * and sizes the ring from the horde, the variant and the player's current sanity. typeFor picks
 * each mob's type, and findGround picks the block each mob stands on. After the ring is placed,
 * the player hears one sound and gets one screen shake scaled by the ring size.
 */
package com.altevik.kitty.events.events;

import com.altevik.kitty.events.EventUtil;
import com.altevik.kitty.events.ScaryEvent;
import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.registry.ModEntities;
import com.altevik.kitty.registry.ModSounds;
import com.altevik.kitty.sanity.SanityData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;

/** Large bounded entity hordes, one registry event per horde and variant. */
public final class EntityHordeEvents {
    /**
     * The array index is the horde id passed to spawn and typeFor, and the array length sets how
     * many hordes are registered.
     */
    private static final String[] HORDE_NAMES = {
            "staring_ring", "crawl_line", "mirror_pack", "kitty_litter", "choir_group",
            "priest_walk", "shadow_wall", "effigy_field", "mixed_room"
    };

    public static void registerAll() {
        for (int horde = 0; horde < HORDE_NAMES.length; horde++) {
            for (int variant = 0; variant < 24; variant++) {
                // Loop variables are copied into finals so the anonymous event can capture them.
                // Each event keeps its own horde and variant for its whole lifetime.
                final int h = horde;
                final int v = variant;
                ScaryEventRegistry.register(new ScaryEvent() {
                    @Override public String name() { return "entity_horde_" + HORDE_NAMES[h] + "_" + v; }
                    @Override public int weight() { return 6; }
                    // Higher horde and variant remainders lower the sanity at which the event may
                    // fire. For example, horde 2 and variant 5 give 70 - 16 - 30 = 24.
                    @Override public int maxTriggerSanity() { return Math.max(5, 70 - (h % 4) * 8 - (v % 6) * 6); }
                    @Override public void execute(ServerPlayer p, SanityData data) {
                        spawn(p, data, h, v);
                    }
                });
            }
        }
    }

    private static void spawn(ServerPlayer p, SanityData data, int horde, int variant) {
        ServerLevel level = (ServerLevel) p.level();
        // For example, horde 2, variant 5 and sanity 40 give 2 + 2 + 60/30 + 2 = 8 mobs. The
        // integer division means each further 30 points of lost sanity adds one mob.
        int count = 2 + horde % 4 + (100 - data.sanity()) / 30 + variant % 3;
        // The radius runs from 4 to 12 blocks, so variant 5 gives a ring of radius 9.
        double radius = 4 + variant % 9;
        for (int i = 0; i < count; i++) {
            EntityType<?> type = typeFor(horde, variant + i);
            // Mobs are spaced evenly around the circle. The variant * 0.31 radian offset rotates
            // the whole ring, so different variants start at different bearings.
            double angle = Math.PI * 2.0 * i / Math.max(1, count) + variant * 0.31;
            // Only the X and Z of this position matter, because findGround rescans from the
            // player's own height.
            BlockPos ground = findGround(level, BlockPos.containing(p.getX() + Math.cos(angle) * radius, p.getY() + 6, p.getZ() + Math.sin(angle) * radius), p.getY());
            // When no ground is found, that slot of the ring stays empty, so fewer than count mobs
            // may appear.
            if (ground == null) continue;
            var entity = type.create(level);
            if (entity instanceof Mob mob) {
                // The yaw is the angle from the mob's block to the player, converted to degrees
                // and shifted by 90, so the mob spawns facing the player. The +0.5 offsets centre
                // the mob on the block, and the +1 stands it on top of the solid block.
                mob.moveTo(ground.getX() + 0.5, ground.getY() + 1, ground.getZ() + 0.5, (float) (Math.atan2(p.getZ() - ground.getZ(), p.getX() - ground.getX()) * 180.0 / Math.PI) - 90F, 0);
                mob.finalizeSpawn(level, level.getCurrentDifficultyAt(mob.blockPosition()), MobSpawnType.MOB_SUMMONED, null);
                // Only crawler hordes (1) and priest hordes (5) keep their AI. Every other horde
                // stands frozen in place.
                if (horde != 1 && horde != 5) mob.setNoAi(true);
                mob.setPersistenceRequired();
                // This stores a game-time deadline of 80 to 220 ticks from now. For example,
                // variant 5 gives 80 + 5 * 20 = 180.
                mob.getPersistentData().putLong("KittyDespawnAt", level.getGameTime() + 80L + variant % 8 * 20L);
                level.addFreshEntity(mob);
                MobEvents.VanishingMobTracker.track(mob);
            }
        }
        EventUtil.playSound(p, horde % 2 == 0 ? ModSounds.SCREAM_DISTANT : ModSounds.AMBIENT_DREAD_3, 0.6f, 0.55f + (variant % 6) * 0.08f);
        // Shake strength and duration use the planned count, not the number actually spawned. A
        // count of 8 gives 0.73 strength for 62 ticks.
        EventUtil.shake(p, 0.25f + count * 0.06f, 30 + count * 4);
    }

    /**
     * spawn passes variant + i, so in mixed hordes the type changes from mob to mob within one
     * ring.
     */
    private static EntityType<?> typeFor(int horde, int variant) {
        return switch (horde) {
            case 0 -> ModEntities.WATCHER.get();
            case 1 -> ModEntities.CRAWLER.get();
            case 2 -> ModEntities.MIRROR_SELF.get();
            // For horde 3 and variant 0, mobs 0, 3, 6 and so on are kitties, and the rest are
            // shadows.
            case 3 -> variant % 3 == 0 ? ModEntities.KITTY.get() : ModEntities.SHADOW.get();
            case 4 -> ModEntities.WEEPING_CHILD.get();
            case 5 -> ModEntities.BLOOD_PRIEST.get();
            case 6 -> ModEntities.SHADOW.get();
            case 7 -> ModEntities.EFFIGY.get();
            // In horde 8 the mobs alternate between pale watchers and long shadows.
            case 8 -> variant % 2 == 0 ? ModEntities.PALE_WATCHER.get() : ModEntities.LONG_SHADOW.get();
            default -> switch (variant % 8) {
                case 0 -> ModEntities.PALE_WATCHER.get();
                case 1 -> ModEntities.SKIN_CRAWLER.get();
                case 2 -> ModEntities.REFLECTION.get();
                case 3 -> ModEntities.LONG_SHADOW.get();
                case 4 -> ModEntities.CHOIR_CHILD.get();
                case 5 -> ModEntities.BELL_PRIEST.get();
                case 6 -> ModEntities.WHISPERER.get();
                default -> ModEntities.KITTY.get();
            };
        };
    }

    /**
     * The scan checks six heights, from two blocks above the player's feet down to three below. It
     * returns the first block that qualifies, or null.
     */
    private static BlockPos findGround(ServerLevel level, BlockPos start, double playerY) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(start.getX(), (int) playerY + 2, start.getZ());
        for (int i = 0; i < 6; i++) {
            // A spot qualifies only in a loaded chunk, on a solid block, with a replaceable block
            // above it so the mob has room to stand.
            if (level.hasChunkAt(pos) && level.getBlockState(pos).isSolid() && level.getBlockState(pos.above()).canBeReplaced()) return pos.immutable();
            pos.move(0, -1, 0);
        }
        return null;
    }

    private EntityHordeEvents() {}
}
