// Stand-in for Minecraft's Holder. Every holder equals any other holder of the same value.
package net.minecraft.core;

public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    final class Direct<T> implements Holder<T> {
        private final T value;

        private Direct(T value) {
            this.value = value;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Holder<?> h && h.value() == value;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(value);
        }
    }
}
