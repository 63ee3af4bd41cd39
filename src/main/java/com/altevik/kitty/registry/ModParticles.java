/*
 * Registers nine simple particle types under the kitty namespace through a Forge DeferredRegister.
 * Each is a SimpleParticleType, which carries no extra data, so spawning one needs only the type,
 * a position and a velocity.
 */
package com.altevik.kitty.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModParticles {
    private ModParticles() {}

    /**
     * Ids take the form kitty:<name>; BLOOD_DRIP, for example, is kitty:blood_drip.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, "kitty");

    /**
     * The boolean is the override-limiter flag. false, used here and for BLOOD_DRIP and ASH,
     * leaves the particle subject to the client's distance and particle-setting checks. true, used
     * for the other six, lets it skip those checks.
     */
    public static final RegistryObject<SimpleParticleType> WHISPER =
            PARTICLES.register("whisper", () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> EYE =
            PARTICLES.register("eye", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> BLOOD_DRIP =
            PARTICLES.register("blood_drip", () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> ASH =
            PARTICLES.register("ash", () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> SOUL_FRAGMENT =
            PARTICLES.register("soul_fragment", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> CROSS_GLYPH =
            PARTICLES.register("cross_glyph", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> NIGHTMARE =
            PARTICLES.register("nightmare", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> KITTY_AURA =
            PARTICLES.register("kitty_aura", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> PORTAL_SHIMMER =
            PARTICLES.register("portal_shimmer", () -> new SimpleParticleType(true));
}
