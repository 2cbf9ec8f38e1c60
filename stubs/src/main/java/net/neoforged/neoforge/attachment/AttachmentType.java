// Stand-in for NeoForge's AttachmentType: a default-value factory, maybe saved through INBTSerializable.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import net.neoforged.neoforge.common.util.INBTSerializable;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private final boolean serializable;

    private AttachmentType(Supplier<T> defaultValue, boolean serializable) {
        this.defaultValue = defaultValue;
        this.serializable = serializable;
    }

    public static <S extends INBTSerializable<?>> Builder<S> serializable(Supplier<S> defaultValue) {
        return new Builder<>(defaultValue, true);
    }

    // Stand-in: a fresh value for a holder that has none yet.
    public T create() {
        return defaultValue.get();
    }

    // Stand-in: true when values are INBTSerializable and saved with their holder.
    public boolean isSerializable() {
        return serializable;
    }

    public static class Builder<T> {
        private final Supplier<T> defaultValue;
        private final boolean serializable;

        private Builder(Supplier<T> defaultValue, boolean serializable) {
            this.defaultValue = defaultValue;
            this.serializable = serializable;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(defaultValue, serializable);
        }
    }
}
