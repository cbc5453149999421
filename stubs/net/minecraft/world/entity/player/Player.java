// Stand-in for the host's Player: a name and an inventory; the main hand holds the selected hotbar
// slot and the off hand nothing.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final String name;
    private final Inventory inventory = new Inventory();

    public Player(String name) { this.name = name; }

    public Inventory m_150109_() { return inventory; }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_8020_(inventory.selected) : ItemStack.f_41583_;
    }

    public Component m_7755_() { return Component.m_237113_(name); }
}
