// Stand-in for the host's Component: a text, literal or translated, with what is appended to it.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, false); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(key, true); }

    MutableComponent m_6881_();

    String getString();
}
