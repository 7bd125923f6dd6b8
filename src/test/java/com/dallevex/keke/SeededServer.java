package com.dallevex.keke;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

import server.MaiMaiServer;

/**
 * Restarts the server replacement from its seed file with some of the seed changed, for a job
 * that needs data the usual seed lacks (a balance, a newer app version).
 */
public final class SeededServer {

    private SeededServer() {
    }

    public static void start(Consumer<JsonObject> edit) {
        try {
            Path seed = Paths.get(System.getProperty("user.dir"), "stubs/server/seed.json");
            JsonObject json = new JsonParser().parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
            edit.accept(json);
            Path edited = Files.createTempFile("seed", ".json");
            Files.write(edited, json.toString().getBytes(StandardCharsets.UTF_8));
            MaiMaiServer.start(MaiMaiServer.DEFAULT_PORT, edited);
            Files.delete(edited);
        } catch (IOException e) {
            throw new IllegalStateException("server replacement did not start", e);
        }
    }

    /** A seed user entry: the given uid with the given balance. */
    public static JsonObject user(long uid, long balance) {
        return new JsonParser().parse("{\"uid\": " + uid + ", \"mmid\": " + (uid % 1000000) + ", \"nick\": \"u" + uid
                + "\", \"gender\": 1, \"birthday\": 20000101, \"balance\": " + balance
                + ", \"photos\": [], \"follows\": [], \"blacks\": []}").getAsJsonObject();
    }
}
