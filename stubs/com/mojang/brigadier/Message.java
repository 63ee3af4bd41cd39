// Stand-in for Brigadier's Message (Brigadier is not available here): a text that can be shown.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
