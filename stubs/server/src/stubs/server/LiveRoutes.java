/*
 * Part of the app's backend stand-in (see StubServer): the live TV guide's channels and their
 * programmes (data/live.json). Each channel's programmes run back to back, in turn, from the start
 * of the current half hour for the next six hours; a channel plays the catalogue stream it names.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

final class LiveRoutes {

    private static final long WINDOW_MINUTES = 6 * 60;

    private LiveRoutes() {
    }

    static void register(StubServer s) {
        JsonArray channels;
        try {
            channels = s.store.read("live.json").getAsJsonObject().getAsJsonArray("channels");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.route("GET", "/epg", c -> {
            c.account();
            long now = System.currentTimeMillis();
            Instant halfHour = Instant.ofEpochMilli(now - now % 1_800_000);
            JsonArray guide = new JsonArray();
            for (JsonElement e : channels) {
                JsonObject source = e.getAsJsonObject();
                JsonObject channel = new JsonObject();
                channel.addProperty("id", source.get("id").getAsString());
                channel.addProperty("title", source.get("title").getAsString());
                channel.addProperty("logo", c.base() + "images/" + source.get("logo").getAsInt() + "/landscape.png");
                channel.addProperty("manifestUrl", c.base() + "streams/" + source.get("stream").getAsInt() + ".wav");
                JsonArray programmes = new JsonArray();
                JsonArray schedule = source.getAsJsonArray("programmes");
                Instant start = halfHour;
                for (int i = 0; start.isBefore(halfHour.plus(WINDOW_MINUTES, ChronoUnit.MINUTES)); i++) {
                    JsonObject item = schedule.get(i % schedule.size()).getAsJsonObject();
                    Instant end = start.plus(item.get("minutes").getAsLong(), ChronoUnit.MINUTES);
                    JsonObject programme = new JsonObject();
                    programme.addProperty("programId", source.get("id").getAsInt() * 1000 + i);
                    programme.addProperty("title", item.get("title").getAsString());
                    programme.addProperty("description", item.get("description").getAsString());
                    programme.addProperty("contentFormat", item.get("format").getAsString());
                    programme.addProperty("start", start.toString());
                    programme.addProperty("end", end.toString());
                    programme.addProperty("duration", item.get("minutes").getAsInt() * 60);
                    programmes.add(programme);
                    start = end;
                }
                JsonObject entry = new JsonObject();
                entry.add("channel", channel);
                entry.add("programs", programmes);
                guide.add(entry);
            }
            return guide;
        });
    }
}
