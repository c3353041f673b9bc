/*
 * Part of the app's backend stand-in (see StubServer): the in-app notifications (data/notifications.json)
 * and their states. An account is sent the notifications it has not yet read, actioned or dismissed; its
 * images' paths are answered as this server's URLs.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

final class NotificationRoutes {

    private NotificationRoutes() {
    }

    static void register(StubServer s) {
        JsonArray messages;
        try {
            messages = s.store.read("notifications.json").getAsJsonObject().getAsJsonArray("messages");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.route("GET", "/notifications", c -> {
            JsonObject states = states(c.account());
            JsonArray unread = new JsonArray();
            for (JsonElement e : messages) {
                JsonObject entry = e.getAsJsonObject().deepCopy();
                if (states.has(entry.get("id").getAsString())) {
                    continue;
                }
                JsonObject images = entry.getAsJsonObject("message").getAsJsonObject("images");
                for (Map.Entry<String, JsonElement> image : images.entrySet()) {
                    image.setValue(new JsonPrimitive(c.base() + image.getValue().getAsString()));
                }
                unread.add(entry);
            }
            JsonObject json = new JsonObject();
            json.add("messages", unread);
            return json;
        });
        // The state the app gives a notification: 1 read, 2 actioned, 3 dismissed.
        s.route("PATCH", "/notification-state?notificationId=%1$s", c -> {
            states(c.account()).addProperty(c.arg(0), c.body.get("state").getAsInt());
            return null;
        });
    }

    private static JsonObject states(Store.Account account) {
        if (!account.data.has("notificationStates")) {
            account.data.add("notificationStates", new JsonObject());
        }
        return account.map("notificationStates");
    }
}
