/*
 * Registers scare events with ScaryEventRegistry that spawn vanilla or mod entities around a
 * player, and keeps a tracker that later discards the summoned mobs. Most events go through
 * spawnNear, which picks a random nearby column, finds a floor with findGroundLike, finalizes the
 * mob, stamps a "KittyDespawnAt" game time in its persistent data and hands it to
 * VanishingMobTracker. The stare events instead use ShadowSpawnHelper, which places one mob behind
 * the player with a short deadline. The deadlines only take effect when VanishingMobTracker.tick
 * runs.
 */
package com.altevik.kitty.events.events;

import com.altevik.kitty.events.EventUtil;
import com.altevik.kitty.events.ScaryEvent;
import com.altevik.kitty.events.ScaryEventRegistry;
import com.altevik.kitty.registry.ModEntities;
import com.altevik.kitty.registry.ModSounds;
import com.altevik.kitty.sanity.SanityData;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.phys.Vec3;

public final class MobEvents {
	private MobEvents() {
	}

	/**
	 * Events that do not override maxTriggerSanity or weight take the ScaryEvent defaults for
	 * them.
	 */
	public static void registerAll() {
		// Arguments are event name, entity type, search radius and how many separate one-entity
		// spawnNear calls to make; spawn_shadow_pack, for example, tries four shadows within
		// radius 8, each with its own eight placement attempts.
		addSpawn("spawn_shadow_close", ModEntities.SHADOW.get(), 4, 1);
		addSpawn("spawn_shadow_pack", ModEntities.SHADOW.get(), 8, 4);
		addSpawn("spawn_weeping_child", ModEntities.WEEPING_CHILD.get(), 8, 1);
		addSpawn("spawn_whisperer_pair", ModEntities.WHISPERER.get(), 12, 2);
		addSpawn("spawn_effigy", ModEntities.EFFIGY.get(), 8, 1);
		addSpawn("spawn_blood_priest", ModEntities.BLOOD_PRIEST.get(), 12, 1);
		addSpawn("spawn_watcher", ModEntities.WATCHER.get(), 14, 1);
		addSpawn("spawn_crawler_pack", ModEntities.CRAWLER.get(), 8, 3);
		addSpawn("spawn_mirror_self", ModEntities.MIRROR_SELF.get(), 10, 1);
		addSpawn("spawn_phantom", EntityType.PHANTOM, 16, 1);
		addSpawn("spawn_zombie", EntityType.ZOMBIE, 12, 1);
		addSpawn("spawn_husk", EntityType.HUSK, 12, 1);
		addSpawn("spawn_skeleton", EntityType.SKELETON, 12, 1);
		addSpawn("spawn_spider", EntityType.SPIDER, 12, 1);
		addSpawn("spawn_creeper_silent", EntityType.CREEPER, 8, 1);
		addSpawn("spawn_witch", EntityType.WITCH, 12, 1);
		addSpawn("spawn_drowned", EntityType.DROWNED, 12, 1);
		addSpawn("spawn_vex", EntityType.VEX, 8, 1);
		addSpawn("spawn_evoker", EntityType.EVOKER, 16, 1);
		ScaryEventRegistry.register(new ScaryEvent() {
			@Override
			public String name() {
				return "kitty_summon_low_sanity";
			}

			@Override
			public int maxTriggerSanity() {
				return 25;
			}

			@Override
			public int weight() {
				return 1;
			}

			@Override
			public void execute(ServerPlayer p, SanityData d) {
				spawnNear(p, ModEntities.KITTY.get(), 12, 1);
			}
		});
		ScaryEventRegistry.register(new ScaryEvent() {
			@Override
			public String name() {
				return "teleporter_summon_low_sanity";
			}

			@Override
			public int maxTriggerSanity() {
				return 30;
			}

			@Override
			public void execute(ServerPlayer p, SanityData d) {
				spawnNear(p, ModEntities.TELEPORTER.get(), 14, 1);
			}
		});
		ScaryEventRegistry.register(new ScaryEvent() {
			@Override
			public String name() {
				return "bat_swarm";
			}

			@Override
			public void execute(ServerPlayer p, SanityData d) {
				// Each of the twelve calls places one bat independently, so one failed placement
				// does not stop the rest.
				for (int i = 0; i < 12; i++)
					spawnNear(p, EntityType.BAT, 8, 1);
			}
		});
		ScaryEventRegistry.register(new ScaryEvent() {
			@Override
			public String name() {
				return "day_phantom";
			}

			@Override
			public int maxTriggerSanity() {
				return 60;
			}

			@Override
			public void execute(ServerPlayer p, SanityData d) {
				ServerLevel level = (ServerLevel) p.level();
				// The phantom appears 12 blocks above the player at a horizontal offset of -10 to
				// 9 on each axis, since nextInt(20) yields 0..19 before subtracting 10. There is
				// no ground search, and unlike spawnNear it gets no despawn deadline or tracking.
				Phantom ph = EntityType.PHANTOM.create(level);
				if (ph != null) {
					ph.moveTo(p.getX() + EventUtil.RNG.nextInt(20) - 10, p.getY() + 12,
							p.getZ() + EventUtil.RNG.nextInt(20) - 10);

					ph.finalizeSpawn(level, level.getCurrentDifficultyAt(ph.blockPosition()),
							MobSpawnType.MOB_SUMMONED, null);

					level.addFreshEntity(ph);
				}
			}
		});

		ScaryEventRegistry.register(new ScaryEvent() {
			@Override
			public String name() {
				return "stare_then_vanish";
			}

			@Override
			public int maxTriggerSanity() {
				return 50;
			}

			@Override
			public void execute(ServerPlayer p, SanityData d) {
				ServerLevel level = (ServerLevel) p.level();
				ShadowSpawnHelper.spawnAndScheduleVanish(level, p, ModEntities.SHADOW.get());
			}
		});
		ScaryEventRegistry.register(new ScaryEvent() {
			@Override
			public String name() {
				return "stare_kitty";
			}

			@Override
			public int maxTriggerSanity() {
				return 35;
			}

			@Override
			public void execute(ServerPlayer p, SanityData d) {
				ServerLevel level = (ServerLevel) p.level();
				ShadowSpawnHelper.spawnAndScheduleVanish(level, p, ModEntities.KITTY.get());
			}
		});
		ScaryEventRegistry.register(new ScaryEvent() {
			@Override
			public String name() {
				return "stare_effigy";
			}

			@Override
			public int maxTriggerSanity() {
				return 60;
			}

			@Override
			public void execute(ServerPlayer p, SanityData d) {
				ServerLevel level = (ServerLevel) p.level();
				ShadowSpawnHelper.spawnAndScheduleVanish(level, p, ModEntities.EFFIGY.get());
			}
		});

		ScaryEventRegistry.register(new ScaryEvent() {
			@Override
			public String name() {
				return "shadow_circle";
			}

			@Override
			public int maxTriggerSanity() {
				return 40;
			}

			@Override
			public void execute(ServerPlayer p, SanityData d) {
				ServerLevel level = (ServerLevel) p.level();
				// The helper's position depends only on the player's position and look, so all
				// three shadows land on the same spot.
				for (int i = 0; i < 3; i++) {
					ShadowSpawnHelper.spawnAndScheduleVanish(level, p, ModEntities.SHADOW.get());
				}
			}
		});
		ScaryEventRegistry.register(new ScaryEvent() {
			@Override
			public String name() {
				return "shadow_swarm_low_sanity";
			}

			@Override
			public int maxTriggerSanity() {
				return 20;
			}

			@Override
			public void execute(ServerPlayer p, SanityData d) {
				for (int i = 0; i < 6; i++)
					spawnNear(p, ModEntities.SHADOW.get(), 10, 1);
				for (int i = 0; i < 2; i++)
					spawnNear(p, ModEntities.WHISPERER.get(), 10, 1);

				// The scream plays after the spawns, even if some placements failed.
				EventUtil.playSound(p, ModSounds.SCREAM_3, 0.7f, 0.9f);
			}
		});
		ScaryEventRegistry.register(new ScaryEvent() {
			@Override
			public String name() {
				return "approaching_priest";
			}

			@Override
			public int maxTriggerSanity() {
				return 35;
			}

			@Override
			public void execute(ServerPlayer p, SanityData d) {
				ServerLevel level = (ServerLevel) p.level();
				BlockPos pos = EventUtil.randomNearby(p, 18);
				// Only one placement attempt is made here, unlike the eight in spawnNear; without
				// a floor the event does nothing, sound included.
				BlockPos floor = findGroundLike(level, pos, p.getY());
				if (floor == null)
					return;

				Mob mob = ModEntities.BLOOD_PRIEST.get().create(level);
				if (mob == null)
					return;

				mob.moveTo(floor.getX() + 0.5, floor.getY() + 1, floor.getZ() + 0.5,
						EventUtil.RNG.nextFloat() * 360f, 0f);

				mob.finalizeSpawn(level, level.getCurrentDifficultyAt(floor), MobSpawnType.MOB_SUMMONED, null);

				// The deadline falls 600 to 899 ticks from now, since nextInt(300) adds 0..299.
				mob.getPersistentData().putLong("KittyDespawnAt",
						level.getGameTime() + 600 + EventUtil.RNG.nextInt(300));
				VanishingMobTracker.track(mob);
				level.addFreshEntity(mob);

				EventUtil.playSound(p, ModSounds.AMBIENT_DREAD_2, 0.5f, 0.9f);
			}
		});
		ScaryEventRegistry.register(new ScaryEvent() {
			@Override
			public String name() {
				return "surround_4";
			}

			@Override
			public int maxTriggerSanity() {
				return 25;
			}

			@Override
			public void execute(ServerPlayer p, SanityData d) {
				ServerLevel level = (ServerLevel) p.level();
				// The index into picks matches the angle, so each of the four types takes one
				// fixed side.
				EntityType<?>[] picks = { ModEntities.SHADOW.get(), ModEntities.WHISPERER.get(),
						ModEntities.WEEPING_CHILD.get(), ModEntities.EFFIGY.get() };
				for (int i = 0; i < 4; i++) {
					// Angles 0, π/2, π and 3π/2 give offsets (6,0), (0,6), (-6,0) and (0,-6) in x
					// and z. Entities go at the player's exact Y with no floor check, so they may
					// end up inside blocks or in the air.
					double a = i * Math.PI / 2.0;
					double r = 6;
					double x = p.getX() + Math.cos(a) * r;
					double z = p.getZ() + Math.sin(a) * r;

					Entity e = picks[i].create(level);
					if (e != null) {
						e.moveTo(x, p.getY(), z, EventUtil.RNG.nextFloat() * 360f, 0f);
						// Entities that are not a Mob are still added, but get no deadline and are
						// never tracked.
						if (e instanceof Mob mob) {
							mob.finalizeSpawn(level, level.getCurrentDifficultyAt(mob.blockPosition()),
									MobSpawnType.MOB_SUMMONED, null);
							mob.getPersistentData().putLong("KittyDespawnAt",
									level.getGameTime() + 600 + EventUtil.RNG.nextInt(300));
							VanishingMobTracker.track(mob);
						}
						level.addFreshEntity(e);
					}
				}
			}
		});
		ScaryEventRegistry.register(new ScaryEvent() {
			@Override
			public String name() {
				return "silverfish_swarm";
			}

			@Override
			public int maxTriggerSanity() {
				return 50;
			}

			@Override
			public void execute(ServerPlayer p, SanityData d) {
				for (int i = 0; i < 8; i++)
					spawnNear(p, EntityType.SILVERFISH, 4, 1);
			}
		});
		ScaryEventRegistry.register(new ScaryEvent() {
			@Override
			public String name() {
				return "vex_pair";
			}

			@Override
			public int maxTriggerSanity() {
				return 50;
			}

			@Override
			public void execute(ServerPlayer p, SanityData d) {
				// A single call with count 2 places each vex in turn within radius 3.
				spawnNear(p, EntityType.VEX, 3, 2);
			}
		});

	}

	/**
	 * The anonymous event captures all four arguments, so each registered name keeps its own type,
	 * radius and count.
	 */
	private static void addSpawn(String name, EntityType<?> type, int radius, int count) {
		ScaryEventRegistry.register(new ScaryEvent() {
			@Override
			public String name() {
				return name;
			}

			@Override
			public void execute(ServerPlayer p, SanityData d) {
				for (int i = 0; i < count; i++)
					spawnNear(p, type, radius, 1);
			}
		});
	}

	/**
	 * For each of count entities, up to eight random columns within radius are tried; the first
	 * column with a floor spawns the entity and breaks to the next one. If all eight miss, or
	 * create returns null each time, that entity is skipped silently.
	 */
	static void spawnNear(ServerPlayer p, EntityType<?> type, int radius, int count) {
		ServerLevel level = (ServerLevel) p.level();
		for (int i = 0; i < count; i++) {
			for (int t = 0; t < 8; t++) {
				BlockPos pos = EventUtil.randomNearby(p, radius);
				BlockPos floor = findGroundLike(level, pos, p.getY());
				if (floor != null) {
					var e = type.create(level);
					if (e != null) {
						// The entity stands centered on top of the found solid block, hence +0.5
						// on x and z and +1 on y.
						e.moveTo(floor.getX() + 0.5, floor.getY() + 1, floor.getZ() + 0.5,
								EventUtil.RNG.nextFloat() * 360f, 0f);
						if (e instanceof Mob mob) {
							mob.finalizeSpawn(level, level.getCurrentDifficultyAt(floor), MobSpawnType.MOB_SUMMONED,
									null);
							// The deadline is read by VanishingMobTracker.tick; 600 to 899 ticks
							// from the current game time.
							mob.getPersistentData().putLong("KittyDespawnAt",
									level.getGameTime() + 600 + EventUtil.RNG.nextInt(300));
							VanishingMobTracker.track(mob);
						}
						// Health is reset to the maximum after finalizeSpawn has run.
						if (e instanceof LivingEntity le)
							le.setHealth(le.getMaxHealth());
						level.addFreshEntity(e);
						break;
					}
				}
			}
		}
	}

	/**
	 * Returns the solid block itself, not the air above it, or null when nothing in the window
	 * qualifies.
	 */
	private static BlockPos findGroundLike(ServerLevel level, BlockPos start, double playerY) {
		// Scan downward from two blocks above the player for a solid block with air
		// above it
		BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos(start.getX(), (int) playerY + 2, start.getZ());
		// Six positions are checked, from two above down to three below the truncated player Y; a
		// player at Y 64.3 gives 66, 65, 64, 63, 62 and 61.
		for (int i = 0; i < 6; i++) {
			if (level.getBlockState(m).isSolid() && level.getBlockState(m.above()).isAir()) {
				return m.immutable();
			}
			m.move(0, -1, 0);
		}
		return null;
	}

	public static final class VanishingMobTracker {
		/**
		 * Weak references let removed mobs be garbage-collected while still listed. WeakReference
		 * uses identity equality, so tracking the same mob twice adds two entries.
		 */
		private static final Set<WeakReference<Mob>> ENTITIES = Collections
				.synchronizedSet(new HashSet<>());

		public static void track(Mob mob) {
			ENTITIES.add(new WeakReference<>(mob));
		}

		/**
		 * Each call sweeps the whole set once, discarding mobs whose deadline has passed and
		 * dropping references to collected or dead mobs.
		 */
		public static void tick(MinecraftServer server) {
			ENTITIES.removeIf(ref -> {
				Mob m = ref.get();
				if (m == null || !m.isAlive())
					return true;
				// getLong gives 0 when the key is absent, so the at > 0 test keeps mobs without a
				// deadline until they die.
				long at = m.getPersistentData().getLong("KittyDespawnAt");
				if (at > 0 && m.level().getGameTime() >= at) {
					// Discarded mobs are removed from the set in the same pass, so the discard
					// happens at most once per entry.
					m.discard();
					return true;
				}
				return false;
			});
		}
	}

	private static final class ShadowSpawnHelper {
		/**
		 * Places the mob 6 blocks opposite the horizontal part of the look vector; looking along
		 * +x puts it at x - 6. Because the look vector has unit length, looking steeply up or down
		 * shrinks the offset toward the player's own position. If the type does not create a Mob,
		 * nothing spawns.
		 */
		static void spawnAndScheduleVanish(ServerLevel level, ServerPlayer p, EntityType<?> type) {
			var e = type.create(level);
			if (!(e instanceof Mob mob))
				return;

			Vec3 look = p.getLookAngle();
			double bx = p.getX() - look.x * 6.0;
			double bz = p.getZ() - look.z * 6.0;

			mob.moveTo(bx, p.getY(), bz, EventUtil.RNG.nextFloat() * 360f, 0f);

			mob.finalizeSpawn(level, level.getCurrentDifficultyAt(mob.blockPosition()), MobSpawnType.MOB_SUMMONED,
					null);

			// Persistence stops normal despawning from removing the mob before the tracker does.
			mob.setPersistenceRequired();
			level.addFreshEntity(mob);

			// 80 ticks is about four seconds at the standard 20 ticks per second, much shorter
			// than the deadlines spawnNear sets.
			mob.getPersistentData().putLong("KittyDespawnAt", level.getGameTime() + 80);
			VanishingMobTracker.track(mob);
		}
	}
}
