// Stand-in for Forge's RegisterEvent (the host is not available here): posted on the mod bus once per registry; entries added here go into that registry.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final Registry<?> registry;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, Registry<?> registry) {
        this.registryKey = registryKey;
        this.registry = registry;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registryKey; }

    /** Stand-in helper of register: returns the registry's holder of the new entry, or null for another registry. */
    @SuppressWarnings("unchecked")
    <T> Holder.Reference<T> registerHolder(ResourceKey<? extends Registry<T>> key, ResourceLocation name, Supplier<T> valueSupplier) {
        if (key != registryKey) return null;
        return ((MappedRegistry<T>) registry).register(name, valueSupplier.get());
    }
}
