// Stand-in for the host's EditBox: a text value the player types into, up to a maximum length.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int textColor = 0xFFE0E0E0;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) value = value.substring(0, maxLength);
    }

    public void m_94202_(int color) { this.textColor = color; }

    public void m_94182_(boolean bordered) { }

    public String m_94155_() { return value; }

    /** Types text at the end of the value; what passes the maximum length is dropped. */
    public void insertText(String text) {
        value = value + text.substring(0, Math.min(text.length(), maxLength - value.length()));
    }

    @Override
    public void render(GuiGraphics g) {
        g.m_280614_(font, Component.m_237113_(value), x + 4, y + (height - 8) / 2, textColor, true);
    }
}
