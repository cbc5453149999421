// Stand-in for the host's Items: the one game item the mod uses.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42516_ = new Item(new Item.Properties());
}
