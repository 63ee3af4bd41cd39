// Stand-in for Minecraft's Level (the host is not available here): keeps blocks (per chunk) and entities in memory, plus time and weather.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    /** Stand-in: chunks within this many chunks of a player count as loaded. */
    private static final int PLAYER_CHUNK_RADIUS = 3;


    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final Store store;

    /** What a level and its client views share. */
    private static final class Store {
        final ResourceKey<Level> dimension;
        final DimensionType type;
        final RegistryAccess registryAccess;
        final Holder<Biome> biome;
        final Map<Long, LevelChunk> chunks = new HashMap<>();
        final List<Entity> entities = new ArrayList<>();
        long gameTime, dayTime;
        int clearTime, rainTime;
        boolean raining, thundering;
        DamageSources damageSources;

        Store(ResourceKey<Level> dimension, DimensionType type, RegistryAccess registryAccess, Holder<Biome> biome) {
            this.dimension = dimension; this.type = type; this.registryAccess = registryAccess; this.biome = biome;
        }
    }

    /** Stand-in constructor: a new, empty level (all air). */
    protected Level(ResourceKey<Level> dimension, DimensionType type, RegistryAccess registryAccess, Holder<Biome> biome, boolean isClientSide) {
        this.store = new Store(dimension, type, registryAccess, biome);
        this.isClientSide = isClientSide;
    }

    /** Stand-in constructor: a view (e.g. the client's) that shares the blocks, entities, time and weather of another level. */
    protected Level(Level viewOf, boolean isClientSide) {
        // Unlike Minecraft, where a client learns of changes through packets, a change made
        // through either view shows in the other at once.
        this.store = viewOf.store;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() { return store.dimension; }
    public RegistryAccess registryAccess() { return store.registryAccess; }
    public MinecraftServer getServer() { return null; }
    public DamageSources damageSources() {
        if (store.damageSources == null) store.damageSources = new DamageSources(registryAccess());
        return store.damageSources;
    }
    /** The world spawn: nothing here sets one, so it stays at the origin, as before a world picks its spawn. */
    public BlockPos getSharedSpawnPos() { return BlockPos.ZERO; }
    public float getSharedSpawnAngle() { return 0.0F; }

    public int getMinBuildHeight() { return store.type.minY(); }
    public int getHeight() { return store.type.height(); }
    public int getMaxBuildHeight() { return getMinBuildHeight() + getHeight(); }
    public boolean isOutsideBuildHeight(BlockPos pos) { return pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight(); }

    // ---- chunks and blocks
    private LevelChunk chunkIfPresent(int cx, int cz) { return store.chunks.get(ChunkPos.asLong(cx, cz)); }

    /** Loads (creates, all air: no world generation) the chunk if needed. */
    public LevelChunk getChunk(int cx, int cz) {
        return store.chunks.computeIfAbsent(ChunkPos.asLong(cx, cz), k -> new LevelChunk(this, new ChunkPos(cx, cz)));
    }
    public LevelChunk getChunkAt(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    /** Loaded: a chunk that holds or held blocks, or one near a player of this level. */
    public boolean hasChunk(int cx, int cz) {
        if (store.chunks.containsKey(ChunkPos.asLong(cx, cz))) return true;
        for (Player p : players()) {
            BlockPos b = p.blockPosition();
            if (Math.abs((b.getX() >> 4) - cx) <= PLAYER_CHUNK_RADIUS && Math.abs((b.getZ() >> 4) - cz) <= PLAYER_CHUNK_RADIUS) return true;
        }
        return false;
    }
    public boolean hasChunkAt(BlockPos pos) { return hasChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    /** Stand-in: the chunks that exist in this level, for ticking. */
    protected List<LevelChunk> loadedChunks() { return new ArrayList<>(store.chunks.values()); }

    public BlockState getBlockState(BlockPos pos) {
        // Unlike Minecraft, there is no void-air answer outside the build height; such a position
        // is looked up like any other.
        LevelChunk c = chunkIfPresent(pos.getX() >> 4, pos.getZ() >> 4);
        return c == null ? Blocks.AIR.defaultBlockState() : c.getBlockState(pos);
    }

    /** Keeps the state; flags (neighbour updates, client sync) have nothing more to do here. False if nothing changed. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) return false;
        return getChunkAt(pos).setBlockState(pos, state, false) != null;
    }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }
    /**
     * This always leaves air. Unlike Minecraft, a waterlogged block leaves no water behind.
     */
    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3 | (isMoving ? 64 : 0)); }

    /** The level's one biome (a flat or fixed-biome generator's); other generators are not rebuilt. */
    public Holder<Biome> getBiome(BlockPos pos) {
        if (store.biome == null) throw new UnsupportedOperationException("stand-in");
        return store.biome;
    }

    // ---- time and weather
    public long getGameTime() { return store.gameTime; }
    public long getDayTime() { return store.dayTime; }
    protected void setGameTimeAndDayTime(long gameTime, long dayTime) { store.gameTime = gameTime; store.dayTime = dayTime; }
    /**
     * Unlike Minecraft, rain and thunder switch on and off at once with no fading level, and
     * thunder ignores whether the dimension has sky.
     */
    public boolean isRaining() { return store.raining; }
    public boolean isThundering() { return store.raining && store.thundering; }
    /** Stand-in: counts the weather down by one tick; rain and thunder stop when their time runs out. */
    protected void tickWeather() {
        // Unlike Minecraft, nothing here starts rain again, and thunder has no timer of its own.
        if (store.clearTime > 0) store.clearTime--;
        if (store.rainTime > 0 && --store.rainTime == 0) store.raining = store.thundering = false;
    }
    protected void setWeather(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        store.clearTime = clearTime; store.rainTime = weatherTime; store.raining = raining; store.thundering = thundering;
    }

    /** A new world's difficulty (nothing here changes it). */
    public Difficulty getDifficulty() { return Difficulty.NORMAL; }
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        // Unlike Minecraft, the chunk's inhabited time and the moon brightness both count as zero.
        return new DifficultyInstance(getDifficulty(), getDayTime(), 0L, 0.0F);
    }

    // ---- entities
    private boolean inThisLevel(Entity e) { return !e.isRemoved() && e.level() != null && e.level().store == store; }

    /** Stand-in: the entities now in this level. */
    protected List<Entity> entityList() {
        store.entities.removeIf(e -> !inThisLevel(e));
        return new ArrayList<>(store.entities);
    }
    /** Stand-in: puts the entity into the shared list once. */
    protected boolean addEntityToList(Entity e) {
        for (Entity o : store.entities) if (o == e) return false;
        return store.entities.add(e);
    }

    public boolean addFreshEntity(Entity entity) { return false; }

    public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entityList()) if (e instanceof Player p) out.add(p);
        return out;
    }

    /** The entities (spectators left out) whose box meets the given one. */
    public List<Entity> getEntities(Entity except, AABB box) { return getEntitiesOfClass(Entity.class, box, except); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, null); }
    private <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Entity except) {
        List<T> out = new ArrayList<>();
        for (Entity e : entityList()) {
            if (e != except && type.isInstance(e) && !e.isSpectator() && e.getBoundingBox().intersects(box)) out.add(type.cast(e));
        }
        return out;
    }

    // ---- sounds and particles
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    /** Server: every player of this level in range (16 blocks, more when louder) but {@code except} hears it. Client: only the local player, when it is {@code except} (its own action). */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (isClientSide) {
            if (except != null && except == Minecraft.getInstance().player) except.receive("sound", sound);
            return;
        }
        double range = 16.0 * Math.max(volume, 1.0F);
        for (Player p : players()) {
            if (p != except && p.distanceToSqr(x, y, z) <= range * range) p.receive("sound", sound);
        }
    }

    /** Client only: the local player hears it. */
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        if (!isClientSide) return;
        Player local = Minecraft.getInstance().player;
        if (local != null) local.receive("sound", sound);
    }

    /** Client only: hands the particle to the client's particle engine. */
    public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        if (isClientSide) Minecraft.getInstance().particleEngine.createParticle(options, x, y, z, dx, dy, dz);
    }

    @Override public String toString() { return getClass().getSimpleName() + "[" + dimension().location() + "]"; }
}
