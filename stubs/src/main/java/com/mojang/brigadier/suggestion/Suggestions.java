// Stand-in for Brigadier's Suggestions: the offered texts.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<String> texts;

    public Suggestions(List<String> texts) {
        this.texts = texts;
    }

    // Stand-in: the suggested texts.
    public List<String> standInTexts() {
        return texts;
    }
}
