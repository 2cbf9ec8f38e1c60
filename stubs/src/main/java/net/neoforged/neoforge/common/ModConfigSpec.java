// Stand-in for NeoForge's ModConfigSpec: values with defaults, read from and saved to a plain TOML file.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.neoforged.fml.config.ModConfig;

/**
 * Holds every defined value in memory and reads and writes them as key = value lines under
 * [section] headers in the file that standInSetConfig supplies; save returns silently until that
 * is set.
 */
public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private ModConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    // Stand-in: set when the spec is registered, so save() knows its file.
    public void standInSetConfig(ModConfig config) {
        this.config = config;
    }

    public void save() {
        if (config == null) {
            return;
        }
        Map<String, StringBuilder> sections = new LinkedHashMap<>();
        for (ConfigValue<?> v : values) {
            sections.computeIfAbsent(v.section, k -> new StringBuilder())
                    .append(v.key).append(" = ").append(write(v.get())).append('\n');
        }
        StringBuilder out = new StringBuilder();
        sections.forEach((section, body) -> {
            if (!section.isEmpty()) {
                out.append('[').append(section).append("]\n");
            }
            out.append(body).append('\n');
        });
        Path file = config.standInPath();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Stand-in: reads the file; missing or bad values take their defaults and the file is rewritten.
    public void standInLoad() {
        Path file = config.standInPath();
        Map<String, String> raw = new HashMap<>();
        boolean correct = Files.exists(file);
        if (correct) {
            String section = "";
            try {
                for (String line : Files.readAllLines(file)) {
                    line = line.trim();
                    int eq = line.indexOf('=');
                    if (line.startsWith("[") && eq < 0) {
                        section = line.substring(1, line.length() - 1).trim() + ".";
                    } else if (eq > 0 && !line.startsWith("#")) {
                        raw.put(section + line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        for (ConfigValue<?> v : values) {
            correct &= v.load(raw.get(v.section.isEmpty() ? v.key : v.section + "." + v.key));
        }
        if (!correct) {
            save();
        }
    }

    private static String write(Object v) {
        if (v instanceof List<?> list) {
            return list.stream().map(ModConfigSpec::write).collect(Collectors.joining(", ", "[", "]"));
        }
        if (v instanceof Enum<?> e) {
            return write(e.name());
        }
        if (v instanceof String s) {
            return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
        }
        return String.valueOf(v);
    }

    private static Object read(String raw, Object def) {
        if (def instanceof Boolean) {
            return raw.equals("true") ? Boolean.TRUE : raw.equals("false") ? Boolean.FALSE : null;
        }
        if (def instanceof Double) {
            try {
                return Double.valueOf(raw);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        List<String> strings = strings(raw);
        if (def instanceof List) {
            return raw.startsWith("[") && raw.endsWith("]") ? strings : null;
        }
        if (strings.size() != 1) {
            return null;
        }
        if (def instanceof Enum<?> e) {
            for (Object c : e.getDeclaringClass().getEnumConstants()) {
                if (((Enum<?>) c).name().equals(strings.get(0))) {
                    return c;
                }
            }
            return null;
        }
        return strings.get(0);
    }

    // The quoted strings in a value, e.g. ["a", "b"] or "a".
    private static List<String> strings(String raw) {
        List<String> out = new ArrayList<>();
        StringBuilder cur = null;
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (cur == null) {
                if (c == '"') {
                    cur = new StringBuilder();
                }
            } else if (c == '\\' && i + 1 < raw.length()) {
                cur.append(raw.charAt(++i));
            } else if (c == '"') {
                out.add(cur.toString());
                cur = null;
            } else {
                cur.append(c);
            }
        }
        return out;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        /**
         * The key is ignored in this stub, whereas NeoForge's builder keeps it as the value's name
         * on the config screen.
         */
        public Builder translation(String key) {
            return this;
        }

        public <T> ConfigValue<T> define(String key, T defaultValue) {
            return add(new ConfigValue<>(section(), key, defaultValue));
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(section(), key, defaultValue));
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(section(), key, defaultValue, min, max));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String key, V defaultValue) {
            return add(new EnumValue<>(section(), key, defaultValue));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }

        private String section() {
            return String.join(".", path);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final String section;
        private final String key;
        private final T defaultValue;
        private T value;

        ConfigValue(String section, String key, T defaultValue) {
            this.section = section;
            this.key = key;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        /**
         * Before any load this stub returns the default, whereas NeoForge's get throws until its
         * config is loaded.
         */
        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        T correct(T read) {
            return read;
        }

        // Returns false when the stored text was missing or had to be corrected.
        @SuppressWarnings("unchecked")
        boolean load(String raw) {
            T read = raw == null ? null : (T) read(raw, defaultValue);
            value = read == null ? defaultValue : correct(read);
            // For a DoubleValue ranged 0 to 1, a stored 1.5 is read, clamped to 1.0 and reported
            // as false, so standInLoad rewrites the file with 1.0.
            return read != null && value.equals(read);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String section, String key, boolean defaultValue) {
            super(section, key, defaultValue);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(String section, String key, double defaultValue, double min, double max) {
            super(section, key, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Double correct(Double read) {
            return Math.max(min, Math.min(max, read));
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(String section, String key, T defaultValue) {
            super(section, key, defaultValue);
        }
    }
}
