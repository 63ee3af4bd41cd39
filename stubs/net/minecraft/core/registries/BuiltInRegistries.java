// Stand-in for Minecraft's BuiltInRegistries (the host is not available here): the static registries vanilla and mod objects are put in.
package net.minecraft.core.registries;

import java.util.List;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final MappedRegistry<SoundEvent> SOUND_EVENT = new MappedRegistry<>(Registries.SOUND_EVENT);
    public static final MappedRegistry<Block> BLOCK = new MappedRegistry<>(Registries.BLOCK);
    public static final MappedRegistry<Item> ITEM = new MappedRegistry<>(Registries.ITEM);
    public static final MappedRegistry<EntityType<?>> ENTITY_TYPE = new MappedRegistry<>(Registries.ENTITY_TYPE);
    public static final MappedRegistry<MobEffect> MOB_EFFECT = new MappedRegistry<>(Registries.MOB_EFFECT);
    public static final MappedRegistry<ParticleType<?>> PARTICLE_TYPE = new MappedRegistry<>(Registries.PARTICLE_TYPE);
    public static final MappedRegistry<CreativeModeTab> CREATIVE_MODE_TAB = new MappedRegistry<>(Registries.CREATIVE_MODE_TAB);
    private static final List<MappedRegistry<?>> ALL = List.of(SOUND_EVENT, BLOCK, ITEM, ENTITY_TYPE, MOB_EFFECT, PARTICLE_TYPE, CREATIVE_MODE_TAB);

    private BuiltInRegistries() {}

    /** The built-in registry with that key, or null. (Stand-in: the real REGISTRY field is a registry of registries.) */
    public static Registry<?> byKey(ResourceKey<?> registryKey) {
        for (MappedRegistry<?> r : ALL) if (r.key() == registryKey) return r;
        return null;
    }
}
