// Stand-in for the host's ResourceKey: names a registry or an entry.
package net.minecraft.resources;

public record ResourceKey<T>(String location) {
}
