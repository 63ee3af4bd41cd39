// Stand-in for Minecraft's Entity (the host is not available here): keeps position, rotation, motion, level, id, persistent data and removal.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps position, rotation, motion and flags as plain fields and moves the entity only when told
 * to; unlike Minecraft, no physics, collision, fire, water or freezing logic runs, and removal
 * only records a reason without telling any level about it.
 */
public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private RemovalReason removalReason;
    private Entity vehicle;
    private Component customName;
    private boolean silent, invulnerable;
    private int remainingFireTicks, ticksFrozen, portalCooldown;
    protected Vec3 stuckSpeedMultiplier = Vec3.ZERO;
    protected final RandomSource random = RandomSource.create();
    public int tickCount;
    public boolean hurtMarked;
    public float fallDistance;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public MinecraftServer getServer() { return level.getServer(); }
    public RandomSource getRandom() { return random; }
    public DamageSources damageSources() { return level.damageSources(); }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    /** Forge's per-entity data: the same tag on every call. */
    public CompoundTag getPersistentData() { return persistentData; }

    /** "namespace:path" of the type, or null for a type that is not saved (players). */
    public String getEncodeId() {
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        return type.canSerialize() && key != null ? key.toString() : null;
    }

    // position and rotation
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    /**
     * Clamps pitch to -90..90 on every call; in Minecraft only moveTo clamps, and setXRot just
     * rejects values that are not finite.
     */
    public void setXRot(float xRot) { this.xRot = Math.max(-90, Math.min(90, xRot)); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }
    public void moveTo(double x, double y, double z) { setPos(x, y, z); }
    public void moveTo(Vec3 pos) { setPos(pos); }
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }
    /** Moves at once within the same level, keeping the rotation. */
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
    public Vec3 getLookAngle() {
        double p = xRot * Math.PI / 180, yw = -yRot * Math.PI / 180;
        return new Vec3(Math.sin(yw) * Math.cos(p), -Math.sin(p), Math.cos(yw) * Math.cos(p));
    }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public AABB getBoundingBox() {
        double w = getBbWidth() / 2;
        return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
    }
    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.x, e.y, e.z); }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }

    // motion (kept; no physics moves the entity by it)
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }
    public void push(double dx, double dy, double dz) { deltaMovement = deltaMovement.add(dx, dy, dz); }
    public void makeStuckInBlock(BlockState state, Vec3 multiplier) { fallDistance = 0; stuckSpeedMultiplier = multiplier; }
    /** Moves by the step (no collisions), scaled once by the multiplier of a block it got stuck in. */
    public void move(MoverType type, Vec3 movement) {
        if (stuckSpeedMultiplier.lengthSqr() > 1.0E-7) {
            movement = movement.multiply(stuckSpeedMultiplier);
            stuckSpeedMultiplier = Vec3.ZERO;
            setDeltaMovement(Vec3.ZERO);
        }
        setPos(x + movement.x, y + movement.y, z + movement.z);
    }

    // state flags
    public void setSilent(boolean silent) { this.silent = silent; }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean isSpectator() { return false; }
    public int getRemainingFireTicks() { return remainingFireTicks; }
    public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }
    public int getTicksFrozen() { return ticksFrozen; }
    public void setTicksFrozen(int ticks) { ticksFrozen = ticks; }
    public int getTicksRequiredToFreeze() { return 140; }
    public void setCustomName(Component name) { customName = name; }
    public Component getCustomName() { return customName; }
    public boolean hasCustomName() { return customName != null; }
    public Component getName() { return customName != null ? customName : Component.translatable(type.getDescriptionId()); }
    public boolean isOnPortalCooldown() { return portalCooldown > 0; }
    public void setPortalCooldown() { portalCooldown = getDimensionChangingDelay(); }
    public int getDimensionChangingDelay() { return 300; }
    public Component getDisplayName() { return getName(); }

    // riding
    public Entity getVehicle() { return vehicle; }
    public boolean isPassenger() { return vehicle != null; }
    /**
     * Never refuses and records only the vehicle, which keeps no passenger list; Minecraft checks
     * whether riding is allowed and adds this entity to the vehicle's passengers.
     */
    public boolean startRiding(Entity v) { vehicle = v; return true; }
    public void stopRiding() { vehicle = null; }

    // damage and removal
    public boolean hurt(DamageSource source, float amount) { return false; }
    public void kill() { remove(RemovalReason.KILLED); }
    public void discard() { remove(RemovalReason.DISCARDED); }
    public void remove(RemovalReason reason) { setRemoved(reason); }
    public void setRemoved(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
    public boolean isRemoved() { return removalReason != null; }
    public boolean isAlive() { return !isRemoved(); }

    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
    /** Heard by the players near the entity (not when silent). */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (sound != null && !silent) level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
    }

    /** Counts the tick (the host's level does that just before calling tick), then baseTick. */
    public void tick() {
        tickCount++;
        baseTick();
    }
    /**
     * Only counts fire and portal cooldown down; a burning entity takes no fire damage here,
     * unlike in Minecraft.
     */
    public void baseTick() {
        if (remainingFireTicks > 0) remainingFireTicks--;
        if (portalCooldown > 0) portalCooldown--;
    }

    /** Moves this same entity to the transition's level and position (the old level drops it as its level changes). */
    public Entity changeDimension(DimensionTransition t) {
        // Returns this same object even across levels, whereas Minecraft creates a copy of a
        // non-player in the new level and removes the original.
        ServerLevel to = t.newLevel();
        if (isRemoved() || to == null) return null;
        boolean moves = level != to;
        level = to;
        moveTo(t.pos().x, t.pos().y, t.pos().z, t.yRot(), t.xRot());
        setDeltaMovement(t.speed());
        if (moves) to.addDuringTeleport(this);
        t.postDimensionTransition().onTransition(this);
        return this;
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", " + position() + "]";
    }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }
}
