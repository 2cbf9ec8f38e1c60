// Stand-in for DataFixerUpper's Codec: writes a value as an NBT tag and reads it back (how a data component is saved).
package com.mojang.serialization;

import java.util.function.Function;

import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public interface Codec<A> {
    Codec<Integer> INT = standInOf(IntTag::valueOf, tag -> ((NumericTag) tag).getAsInt());
    Codec<String> STRING = standInOf(StringTag::valueOf, tag -> ((StringTag) tag).getAsString());

    // Stand-in: the value as a tag.
    Tag standInEncode(A value);

    // Stand-in: the value a tag holds.
    A standInDecode(Tag tag);

    static <A> Codec<A> standInOf(Function<A, Tag> encode, Function<Tag, A> decode) {
        return new Codec<>() {
            @Override
            public Tag standInEncode(A value) {
                return encode.apply(value);
            }

            @Override
            public A standInDecode(Tag tag) {
                return decode.apply(tag);
            }
        };
    }
}
