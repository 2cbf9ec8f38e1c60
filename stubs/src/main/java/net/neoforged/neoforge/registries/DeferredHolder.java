// Stand-in for NeoForge's DeferredHolder: names a registry entry and resolves it once registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Resolves the value by a registry lookup on each call; equality and hash use that value, so both
 * throw before registration, unlike NeoForge's key comparison.
 */
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private final ResourceKey<? extends Registry<R>> registryKey;

    protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, ResourceKey<R> key) {
        this.registryKey = registryKey;
        this.key = key;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        R value = BuiltInRegistries.byKey(registryKey).get(key.location());
        if (value == null) {
            throw new NullPointerException("Trying to access unbound value: " + key);
        }
        return (T) value;
    }

    @Override
    public R value() {
        return get();
    }

    public ResourceLocation getId() {
        return key.location();
    }

    public Holder<R> getDelegate() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Holder<?> h && h.value() == value();
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(value());
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key + "}";
    }
}
