/*
 * Names seven damage types in the kitty namespace and turns those names into DamageSource objects
 * at runtime. The keys only identify entries. The damage types themselves must be present in the
 * level's registry, where source looks them up on each call.
 */
package com.altevik.kitty.registry;

import com.altevik.kitty.Kitty;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;

public final class ModDamageTypes {
    private ModDamageTypes() {}

    /**
     * Each key resolves to kitty:<path> in the damage_type registry; DESPAIR, for example, is
     * kitty:despair.
     */
    public static final ResourceKey<DamageType> DESPAIR = key("despair");
    public static final ResourceKey<DamageType> KITTY = key("kitty");
    public static final ResourceKey<DamageType> CROSS = key("cross");
    public static final ResourceKey<DamageType> HALLUCINATION = key("hallucination");
    public static final ResourceKey<DamageType> NIGHTMARE = key("nightmare");
    public static final ResourceKey<DamageType> SOUL_BURN = key("soul_burn");
    public static final ResourceKey<DamageType> BLEEDING = key("bleeding");

    private static ResourceKey<DamageType> key(String path) {
        return ResourceKey.create(Registries.DAMAGE_TYPE,
                ResourceLocation.fromNamespaceAndPath("kitty", path));
    }

    /**
     * Both lookups throw rather than return null, so a key with no matching damage type in this
     * level's registries fails here at the moment damage is built.
     */
    public static DamageSource source(Level level, ResourceKey<DamageType> key) {
        Holder<DamageType> holder = level.registryAccess()
                .registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(key);
        return new DamageSource(holder);
    }

    /**
     * Only writes a debug log line, though calling it also forces this class to initialise its
     * static keys.
     */
    public static void bootstrap() {
        Kitty.LOGGER.debug("[Kitty] Damage types initialised.");
    }
}
