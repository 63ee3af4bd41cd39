// Stand-in for Minecraft's Component (the host is not available here): chat text, literal or translatable, with a style and siblings.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public interface Component extends Message {
    Style getStyle();
    /** The text with translations resolved through the en_us language files and the siblings appended. */
    @Override String getString();

    static MutableComponent literal(String text) { return MutableComponent.ofLiteral(text); }
    static MutableComponent empty() { return literal(""); }
    static MutableComponent translatable(String key) { return MutableComponent.ofTranslation(key, null, new Object[0]); }
    static MutableComponent translatable(String key, Object... args) { return MutableComponent.ofTranslation(key, null, args); }
    static MutableComponent translatableWithFallback(String key, String fallback) { return MutableComponent.ofTranslation(key, fallback, new Object[0]); }
}
