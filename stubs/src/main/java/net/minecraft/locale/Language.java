// Stand-in for Minecraft's Language: English strings from every assets/<ns>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;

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
                sb.append(m.group());
            }
        }
        return sb.append(pattern.substring(end)).toString();
    }

    private void load() throws Exception {
        Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                try (Stream<Path> dirs = Files.list(Paths.get(root.toURI()))) {
                    for (Path file : (Iterable<Path>) dirs.map(d -> d.resolve("lang/en_us.json"))::iterator) {
                        if (Files.exists(file)) {
                            read(Files.newInputStream(file));
                        }
                    }
                }
            } else if (root.openConnection() instanceof JarURLConnection connection) {
                JarFile jar = connection.getJarFile();
                for (JarEntry entry : (Iterable<JarEntry>) jar.stream()::iterator) {
                    if (entry.getName().matches("assets/[^/]+/lang/en_us\\.json")) {
                        read(jar.getInputStream(entry));
                    }
                }
            }
        }
    }

    private void read(InputStream in) {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                storage.put(e.getKey(), e.getValue().getAsString());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
