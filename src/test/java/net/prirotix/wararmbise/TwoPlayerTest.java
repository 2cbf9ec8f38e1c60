package net.prirotix.wararmbise;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

// A fresh server for each test with Steve (the JVM's client) and Alex logged in.
abstract class TwoPlayerTest {
    @TempDir
    Path dir;
    Host host;
    ServerPlayer steve;
    ServerPlayer alex;

    @BeforeEach
    void startServer() {
        host = Host.boot(dir);
        steve = host.login("Steve");
        alex = host.login("Alex");
        host.tick();
    }

    @AfterEach
    void stopServer() {
        host.stop();
    }
}
