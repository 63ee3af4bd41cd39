// Stand-in for Minecraft's DamageSources (the host is not available here): the vanilla damage sources a level hands out; other types come from the level's registries.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    // vanilla types built in (their JSON is not on the class path)
    private static final Holder<DamageType> MOB_ATTACK = Holder.direct(new DamageType("mob", 0.1f));
    private final RegistryAccess registries;

    public DamageSources(RegistryAccess registries) { this.registries = registries; }

    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(MOB_ATTACK, mob); }
}
