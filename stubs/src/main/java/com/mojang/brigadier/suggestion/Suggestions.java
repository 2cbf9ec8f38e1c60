// Stand-in for Brigadier's Suggestions: the answer of a suggestion provider.
package com.mojang.brigadier.suggestion;

public class Suggestions {
}
