/*
 * Declares resource keys for five dimensions and five dimension types, all in the kitty namespace.
 * Nothing is registered by this class. The keys are used to look up levels and types whose
 * definitions must already be present in the server's registries, and a lookup by a key with no
 * such definition finds nothing.
 */
package com.altevik.kitty.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

public final class ModDimensions {
    private ModDimensions() {}

    /**
     * Level keys live in the dimension registry, so CROSS_DIMENSION names kitty:cross_dimension. A
     * server's getLevel returns null for a key that has no loaded level.
     */
    public static final ResourceKey<Level> CROSS_DIMENSION =
            makeLevelKey("cross_dimension");
    public static final ResourceKey<Level> WHISPERING_VOID =
            makeLevelKey("whispering_void");
    public static final ResourceKey<Level> BLEEDING_LANDS =
            makeLevelKey("bleeding_lands");
    public static final ResourceKey<Level> FORGOTTEN_MEMORIES =
            makeLevelKey("forgotten_memories");
    public static final ResourceKey<Level> INVERTED_OVERWORLD =
            makeLevelKey("inverted_overworld");

    /**
     * Type keys carry a _type suffix, so CROSS_DIMENSION_TYPE is kitty:cross_dimension_type in the
     * dimension_type registry, distinct from the level id of the same name above.
     */
    public static final ResourceKey<DimensionType> CROSS_DIMENSION_TYPE =
            makeTypeKey("cross_dimension_type");
    public static final ResourceKey<DimensionType> WHISPERING_VOID_TYPE =
            makeTypeKey("whispering_void_type");
    public static final ResourceKey<DimensionType> BLEEDING_LANDS_TYPE =
            makeTypeKey("bleeding_lands_type");
    public static final ResourceKey<DimensionType> FORGOTTEN_MEMORIES_TYPE =
            makeTypeKey("forgotten_memories_type");
    public static final ResourceKey<DimensionType> INVERTED_OVERWORLD_TYPE =
            makeTypeKey("inverted_overworld_type");

    /**
     * The two helpers share the namespace and differ only in the registry they key into, which
     * also fixes the key's generic type.
     */
    private static ResourceKey<Level> makeLevelKey(String name) {
        return ResourceKey.create(Registries.DIMENSION,
                ResourceLocation.fromNamespaceAndPath("kitty", name));
    }

    private static ResourceKey<DimensionType> makeTypeKey(String name) {
        return ResourceKey.create(Registries.DIMENSION_TYPE,
                ResourceLocation.fromNamespaceAndPath("kitty", name));
    }
}
