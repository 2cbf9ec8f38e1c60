// Stand-in helper of the host: lists and reads the resources on the classpath, in directories and jars.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class Classpath {
    private Classpath() {
    }

    // The names of every resource under the prefix, a folder ending in '/'.
    public static Set<String> names(String prefix) {
        Set<String> names = new TreeSet<>();
        try {
            for (URL url : Collections.list(Classpath.class.getClassLoader().getResources(prefix))) {
                if (url.getProtocol().equals("jar")) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        jar.stream().map(JarEntry::getName).filter(name -> name.startsWith(prefix)).forEach(names::add);
                    }
                } else {
                    Path root = Path.of(url.toURI());
                    try (Stream<Path> files = Files.walk(root)) {
                        files.forEach(f -> names.add(prefix + root.relativize(f).toString().replace(File.separatorChar, '/')));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new RuntimeException(e);
        }
        return names;
    }

    public static boolean exists(String name) {
        return Classpath.class.getClassLoader().getResource(name) != null;
    }

    // The JSON object in the named resource; a missing one fails.
    public static JsonObject json(String name) {
        try (InputStream in = Classpath.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                throw new NoSuchFileException(name);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
