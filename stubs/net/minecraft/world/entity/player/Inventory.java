// Stand-in for the host's Inventory: 36 slots, of which 0 to 8 are the hotbar.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private static final int MAX_STACK = 64;
    private final ItemStack[] items = new ItemStack[36];
    /** The selected hotbar slot: what the main hand holds. */
    public int selected;

    public Inventory() { Arrays.fill(items, ItemStack.f_41583_); }

    public int m_6643_() { return items.length; }

    public ItemStack m_8020_(int slot) { return items[slot]; }

    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }

    /** Adds into stacks of the same item and tag, then into free slots; the stack keeps what did not fit. */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
            if (!items[i].isEmpty() && items[i].isSameItemSameTags(stack)) {
                int move = Math.min(MAX_STACK - items[i].m_41613_(), stack.m_41613_());
                items[i].grow(move);
                stack.m_41774_(move);
            }
        }
        for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
            if (items[i].isEmpty()) items[i] = stack.split(MAX_STACK);
        }
        return stack.isEmpty();
    }
}
