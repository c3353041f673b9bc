/*
 * Part of the app's backend stand-in (see StubServer): what the TV's own services ask for — the
 * channel group of the TV's partner tab (Sony TAB), one row of the catalogue's titles, each card
 * opening the title in the app by its deep link.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DeviceRoutes {

    private DeviceRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "/sony-tab?sonyTabEnabled=%1$s", c -> {
            JsonArray cards = new JsonArray();
            for (JsonElement e : s.store.catalogue.getAsJsonArray("movies")) {
                JsonObject movie = e.getAsJsonObject();
                int id = movie.get("parentProductId").getAsInt();
                JsonObject image = new JsonObject();
                image.addProperty("uri", c.base() + "images/" + id + "/landscape.png");
                image.addProperty("width", 160);
                image.addProperty("height", 90);
                JsonObject action = new JsonObject();
                action.addProperty("deeplink_url", "braviacore://launch?movieId=" + id);
                action.addProperty("packageName", "com.obratia.bravialounge");
                JsonObject card = new JsonObject();
                card.addProperty("id", String.valueOf(id));
                card.addProperty("contentDescription", movie.get("title").getAsString());
                card.add("image", image);
                card.add("action", action);
                cards.add(card);
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", "new-releases");
            row.addProperty("title", "New Releases");
            row.addProperty("sonyTabChannelId", "bravia-lounge-new-releases");
            row.addProperty("landscape", true);
            row.add("cards", cards);
            JsonArray rows = new JsonArray();
            rows.add(row);
            JsonObject group = new JsonObject();
            group.add("rows", rows);
            JsonObject json = new JsonObject();
            json.add("channelGroup", group);
            return json;
        });
    }
}
