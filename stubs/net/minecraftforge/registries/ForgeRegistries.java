// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = Registry.byKey(new ResourceKey<>("minecraft:item"));
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = Registry.byKey(new ResourceKey<>("minecraft:menu"));

    static {
        // The game's own items are there before any mod's
        ((Registry<Item>) ITEMS).register("minecraft:paper", Items.f_42516_);
    }
}
