// Stand-in for Forge's IForgeRegistry: values by id ("namespace:path").
package net.minecraftforge.registries;

public interface IForgeRegistry<T> {
    T getValue(String id);

    String getKey(T value);
}
