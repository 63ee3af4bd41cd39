// Stand-in for Minecraft's ParticleEngine (the host is not available here): providers per particle type, sprite sets read from assets/<ns>/particles/<name>.json, live particles ticked until their lifetime ends.
package net.minecraft.client.particle;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers only three vanilla providers, where vanilla registers one for each of its particle
 * types.
 */
public class ParticleEngine {
    private static final ResourceLocation PARTICLES_ATLAS = ResourceLocation.withDefaultNamespace("textures/atlas/particles.png");

    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    protected ClientLevel level;

    public ParticleEngine(ClientLevel level) {
        this.level = level;
        registerProviders();
    }

    /** Vanilla's own providers, for the vanilla types the stand-in shows (a torch's smoke and flame). */
    private void registerProviders() {
        register(ParticleTypes.SMOKE, SmokeParticle.Provider::new);
        register(ParticleTypes.FLAME, FlameParticle.Provider::new);
        register(ParticleTypes.SOUL_FIRE_FLAME, FlameParticle.Provider::new);
    }

    public void setLevel(ClientLevel level) {
        this.level = level;
        particles.clear();
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        MutableSpriteSet sprites = new MutableSpriteSet(BuiltInRegistries.PARTICLE_TYPE.getKey(type));
        providers.put(type, registration.create(sprites));
    }

    /** Makes the particle with the provider of its type and keeps it; null when the type has no provider. */
    public Particle createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        Particle particle = makeParticle(options, x, y, z, xd, yd, zd);
        if (particle != null) add(particle);
        return particle;
    }

    @SuppressWarnings("unchecked")
    private <T extends ParticleOptions> Particle makeParticle(T options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.getType());
        return provider == null ? null : provider.createParticle(options, level, x, y, z, xd, yd, zd);
    }

    public void add(Particle particle) { particles.add(particle); }

    /**
     * Vanilla ticks particles grouped by render type and caps each group at 16384; this stub ticks
     * one list without a cap.
     */
    public void tick() {
        for (Particle p : new ArrayList<>(particles)) p.tick();
        particles.removeIf(p -> !p.isAlive());
    }

    /** Stand-in: the live particles, oldest first. */
    public List<Particle> getParticles() { return Collections.unmodifiableList(particles); }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    /** The sprites listed under "textures" in the type's particle description. */
    static class MutableSpriteSet implements SpriteSet {
        private final ResourceLocation id;
        private final List<TextureAtlasSprite> sprites = new ArrayList<>();

        /**
         * Vanilla loads particle descriptions on resource reload; this stub reads the JSON from
         * the classpath when the type is registered, and leaves the set empty if the file is
         * absent.
         */
        MutableSpriteSet(ResourceLocation id) {
            this.id = id;
            if (id == null) return;
            String path = "assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json";
            try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null) return;
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                if (!json.has("textures")) throw new IllegalStateException("Missing texture list for particle " + id);
                for (JsonElement e : json.getAsJsonArray("textures"))
                    sprites.add(new TextureAtlasSprite(PARTICLES_ATLAS, ResourceLocation.parse(e.getAsString())));
            } catch (java.io.IOException e) {
                throw new IllegalStateException("Cannot read " + path, e);
            }
        }

        private List<TextureAtlasSprite> sprites() {
            if (sprites.isEmpty()) throw new IllegalStateException("No sprites for particle " + id + " (missing particle description)");
            return sprites;
        }

        @Override
        public TextureAtlasSprite get(int age, int lifetime) {
            List<TextureAtlasSprite> s = sprites();
            return s.get(age * (s.size() - 1) / lifetime);
        }
    }
}
