// Stand-in for Minecraft's DimensionDataStorage: saved data by name, read from <dir>/<name>.dat, written there when changed.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path dataDir;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path dataDir) {
        this.dataDir = dataDir;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            try {
                CompoundTag tag = NbtIo.read(file(n));
                return tag == null ? factory.constructor().get()
                        : factory.deserializer().apply(tag.getCompound("data"), RegistryAccess.EMPTY);
            } catch (IOException e) {
                // A read failure throws here, whereas the game logs it and creates fresh data.
                throw new UncheckedIOException(e);
            }
        });
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) {
                return;
            }
            data.setDirty(false);
            CompoundTag tag = new CompoundTag();
            // Only the data compound is written, whereas the game also stores a data version
            // beside it.
            tag.put("data", data.save(new CompoundTag(), RegistryAccess.EMPTY));
            try {
                NbtIo.write(tag, file(name));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    private Path file(String name) {
        return dataDir.resolve(name + ".dat");
    }
}
