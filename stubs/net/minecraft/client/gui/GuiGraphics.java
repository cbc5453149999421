// Stand-in for the host's GuiGraphics: records the text that is drawn instead of rendering it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<Text> strings = new ArrayList<>();

    public record Text(String text, int x, int y, int color) {
        @Override
        public String toString() { return String.format("%d,%d #%08X %s", x, y, color, text); }
    }

    /** Fills a rectangle: nothing to record, as the stand-in shows only text. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    /** Draws a string; returns the x after it. */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        strings.add(new Text(text.getString(), x, y, color));
        return x + font.m_92852_(text);
    }
}
