// Stand-in for the host's FriendlyByteBuf: values are read back in the order they were written.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private final Deque<Object> values = new ArrayDeque<>();

    public void writeItem(ItemStack stack) { values.add(stack.m_41777_()); }

    public void writeUtf(String text) { values.add(text); }

    public ItemStack m_130267_() { return (ItemStack) values.remove(); }

    public String m_130277_() { return (String) values.remove(); }
}
