// Stand-in for Minecraft's DamageSources (the host is not available here): the vanilla damage sources a level hands out; other types come from the level's registries.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    // vanilla types built in (their JSON is not on the class path)
    private static final Holder<DamageType> GENERIC = Holder.direct(new DamageType("generic", 0));
    private static final Holder<DamageType> MAGIC = Holder.direct(new DamageType("magic", 0));
    private static final Holder<DamageType> MOB_ATTACK = Holder.direct(new DamageType("mob", 0.1f));
    private static final Holder<DamageType> LIGHTNING_BOLT = Holder.direct(new DamageType("lightningBolt", 0.1f));
    private static final Holder<DamageType> THROWN = Holder.direct(new DamageType("thrown", 0.1f));
    private final RegistryAccess registries;

    public DamageSources(RegistryAccess registries) { this.registries = registries; }

    /** A source of a data-driven type, looked up in the level's registries (throws when missing). */
    public DamageSource source(ResourceKey<DamageType> key) {
        return new DamageSource(registries.registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(key));
    }
    public DamageSource generic() { return new DamageSource(GENERIC); }
    public DamageSource magic() { return new DamageSource(MAGIC); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(MOB_ATTACK, mob); }
    public DamageSource lightningBolt() { return new DamageSource(LIGHTNING_BOLT); }
    public DamageSource thrown(Entity projectile, Entity owner) { return new DamageSource(THROWN, projectile, owner); }
}
