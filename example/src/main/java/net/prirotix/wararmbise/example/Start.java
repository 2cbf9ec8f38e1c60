package net.prirotix.wararmbise.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

import standin.Host;

/**
 * Does the host's part and no more: boots the mod on the stand-in, logs in the players named on the
 * command line, runs each line of standard input as a command of the first player, ticks the server
 * and prints what the players are told.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        Host host = Host.boot(Path.of(System.getProperty("wararmbise.gameDir", "run")));
        List<ServerPlayer> players = new ArrayList<>();
        for (String name : args) {
            players.add(host.login(name));
        }
        if (players.isEmpty()) {
            players.add(host.login("Dev"));
        }
        int[] told = new int[players.size()];
        host.tick();
        print(host, players, told);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            host.command(players.get(0), line.trim());
            host.tick();
            print(host, players, told);
        }
        host.stop();
    }

    private static void print(Host host, List<ServerPlayer> players, int[] told) {
        for (int i = 0; i < players.size(); i++) {
            ServerPlayer player = players.get(i);
            List<String> messages = host.messages(player);
            for (; told[i] < messages.size(); told[i]++) {
                System.out.println("[" + player.getScoreboardName() + "] " + messages.get(told[i]));
            }
        }
    }
}
