// Stand-in for the host's Registry: values by id, in the order registered; one a registry key.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.registries.IForgeRegistry;

public class Registry<T> implements IForgeRegistry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> ALL = new HashMap<>();
    private final Map<String, T> entries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) ALL.computeIfAbsent(key, k -> new Registry<>());
    }

    public <V extends T> V register(String id, V value) {
        entries.put(id, value);
        return value;
    }

    public T getValue(String id) { return entries.get(id); }

    /**
     * Finds the id by the same instance; Minecraft's Registry gives a ResourceLocation here, not a
     * String.
     */
    public String getKey(T value) {
        for (Map.Entry<String, T> e : entries.entrySet()) {
            if (e.getValue() == value) return e.getKey();
        }
        return null;
    }

    public Iterable<T> values() { return entries.values(); }
}
