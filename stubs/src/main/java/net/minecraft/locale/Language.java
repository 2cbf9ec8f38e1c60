// Stand-in for Minecraft's Language: English strings from every assets/<ns>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import standin.Classpath;

public final class Language {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private static Language instance;
    private final Map<String, String> storage = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            try {
                instance.load();
            } catch (Exception e) {
                throw new IllegalStateException("Could not load the language files", e);
            }
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return storage.getOrDefault(key, key);
    }

    /** Fills in %s, %d and %1$s like Minecraft's translatable text. */
    public String format(String key, Object... args) {
        String pattern = getOrDefault(key);
        Matcher m = FORMAT.matcher(pattern);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        int end = 0;
        while (m.find()) {
            sb.append(pattern, end, m.start());
            end = m.end();
            if ("%".equals(m.group(2))) {
                sb.append('%');
                continue;
            }
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (index >= 0 && index < args.length) {
                sb.append(args[index] instanceof Component c ? c.getString() : String.valueOf(args[index]));
            } else {
                // An out-of-range placeholder is kept as written; Minecraft's translatable text
                // instead shows the whole pattern unformatted.
                sb.append(m.group());
            }
        }
        return sb.append(pattern.substring(end)).toString();
    }

    /**
     * Reads only en_us files; Minecraft loads the chosen language over English.
     */
    private void load() {
        for (String name : Classpath.names("assets/")) {
            if (name.matches("assets/[^/]+/lang/en_us\\.json")) {
                for (Map.Entry<String, JsonElement> e : Classpath.json(name).entrySet()) {
                    storage.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
    }
}
