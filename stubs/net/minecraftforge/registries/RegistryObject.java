// Stand-in for Forge's RegistryObject (the host is not available here): a named entry of a DeferredRegister, bound when its registry event fires.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<T> key;
    private Holder.Reference<T> holder;

    RegistryObject(ResourceKey<? extends Registry<? super T>> registryKey, ResourceLocation name) {
        this.name = name;
        this.key = ResourceKey.create(RegistryObject.<T>castKey(registryKey), name);
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<? extends Registry<T>> castKey(ResourceKey<?> k) { return (ResourceKey<? extends Registry<T>>) k; }

    /** Stand-in: binds the entry to its registry holder (done by DeferredRegister). */
    void bind(Holder.Reference<T> holder) { this.holder = holder; }

    @Override
    public T get() {
        return Objects.requireNonNull(holder, () -> "Registry Object not present: " + name).value();
    }

    public ResourceLocation getId() { return name; }

    public Optional<Holder<T>> getHolder() { return Optional.ofNullable(holder); }

    @Override
    public String toString() { return "RegistryObject{" + name + "}"; }
}
