// Stand-in for Minecraft's ServerLevel (the host is not available here): keeps blocks and entities in memory and ticks them (time, random ticks, entities).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class ServerLevel extends Level implements ServerLevelAccessor {
    /** The randomTickSpeed game rule's default: random ticks per section per tick. */
    private static final int RANDOM_TICK_SPEED = 3;
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    /** Stand-in constructor: an empty (all air) level of the server. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionType type, Holder<Biome> biome) {
        super(dimension, type, server.registryAccess(), biome, false);
        this.server = server;
    }

    @Override public MinecraftServer getServer() { return server; }
    public ServerChunkCache getChunkSource() { return chunkSource; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }

    @Override public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entityList()) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }

    public void setDayTime(long time) { setGameTimeAndDayTime(getGameTime(), time); }
    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        setWeather(clearTime, weatherTime, raining, thundering);
    }

    /** Adds the entity (already made for this level) unless it is removed or already here. */
    @Override public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entity.level() != this) return false;
        for (Entity e : entityList()) if (e == entity || e.getUUID().equals(entity.getUUID())) return false;
        return addEntityToList(entity);
    }
    public void addNewPlayer(ServerPlayer player) { addEntityToList(player); }
    public void addDuringTeleport(Entity entity) { addEntityToList(entity); }

    // ---- particles: a ClientboundLevelParticlesPacket to the players in range (32 blocks, 512 when longDistance)
    public <T extends ParticleOptions> boolean sendParticles(ServerPlayer player, T type, boolean longDistance, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        double range = longDistance ? 512 : 32;
        if (player.level() != this || player.distanceToSqr(x, y, z) >= range * range) return false;
        player.receive("packet", new ClientboundLevelParticlesPacket(type, longDistance, x, y, z, (float) xDist, (float) yDist, (float) zDist, (float) speed, count));
        Minecraft mc = FMLEnvironment.dist == Dist.CLIENT ? Minecraft.getInstance() : null;
        if (mc != null && mc.player == player && mc.level != null) {
            // what the client does with the packet
            if (count == 0) {
                mc.level.addParticle(type, x, y, z, speed * xDist, speed * yDist, speed * zDist);
            } else {
                for (int i = 0; i < count; i++) {
                    mc.level.addParticle(type, x + random.nextGaussian() * xDist, y + random.nextGaussian() * yDist, z + random.nextGaussian() * zDist,
                            random.nextGaussian() * speed, random.nextGaussian() * speed, random.nextGaussian() * speed);
                }
            }
        }
        return true;
    }

    // ---- ticking
    /** One game tick: weather, time, random block ticks, then the entities (each followed by entityInside for the block at its feet). */
    public void tick(BooleanSupplier hasTimeLeft) {
        // hasTimeLeft goes unused in this stub, whereas Minecraft hands it on to its chunk cache's
        // tick.
        tickWeather();
        // Day time always moves on here, while Minecraft advances it only when the doDaylightCycle
        // game rule is true.
        setGameTimeAndDayTime(getGameTime() + 1, getDayTime() + 1);
        for (LevelChunk chunk : loadedChunks()) tickChunk(chunk);
        for (Entity e : entityList()) {
            if (e.isRemoved() || e.level() != this) continue;
            e.tick();
            if (e.isRemoved() || e.level() != this) continue;
            BlockPos pos = e.blockPosition();
            BlockState state = getBlockState(pos);
            // Only the block at the feet counts here, while Minecraft calls entityInside for each
            // block the entity's bounding box overlaps as it moves.
            if (!state.isAir()) state.entityInside(this, pos, e);
        }
        entityList();
    }

    /**
     * Only block random ticks happen here, while Minecraft's chunk tick also strikes lightning,
     * forms snow and ice and random-ticks fluids.
     */
    private void tickChunk(LevelChunk chunk) {
        int minX = chunk.getPos().getMinBlockX(), minZ = chunk.getPos().getMinBlockZ();
        for (int i = 0; i < chunk.getSectionsCount(); i++) {
            LevelChunkSection section = chunk.getSection(i);
            if (!section.isRandomlyTicking()) continue;
            int minY = (chunk.getMinSection() + i) << 4;
            // The count is fixed in this stub, where Minecraft reads the game rule on each tick.
            for (int k = 0; k < RANDOM_TICK_SPEED; k++) {
                BlockPos pos = new BlockPos(minX + random.nextInt(16), minY + random.nextInt(16), minZ + random.nextInt(16));
                BlockState state = section.getBlockState(pos.getX(), pos.getY(), pos.getZ());
                if (state.isRandomlyTicking()) state.randomTick(this, pos, random);
            }
        }
    }
}
