/*
 * Part of the server stand-in: the ad server's part, a MediaTailor-style session for a title whose
 * playback info names one (a track of file type 27, for a catalogue title with "adBreakSeconds").
 * The session initialisation (PUT) answers the session's playback URL (the title's stream through
 * the ad server, its ad break first) and its tracking URL; the tracking request answers one preroll
 * avail at the stream's start, of the title's "adBreakSeconds", with one ad. Each request is
 * recorded (requests) and printed.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AdRoutes {

    /** The ad server's requests in order, e.g. "PUT /ads/session/102", "GET /ads/tracking/ID". */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** Each session's title by the session's id. */
    private static final Map<String, Integer> sessions = Collections.synchronizedMap(new HashMap<>());

    private AdRoutes() {
    }

    /** The session URL that a title's playback info names, or null for a title without ads. */
    static String sessionUrl(StubServer.Call c, JsonObject product, int id) {
        return product.has("adBreakSeconds") ? c.base() + "ads/session/" + id : null;
    }

    static void register(StubServer s) {
        s.route("PUT", "/ads/session/%s", c -> {
            int id = c.intArg(0);
            JsonObject product = CatalogueRoutes.product(s.store, id);
            if (!product.has("adBreakSeconds")) {
                throw new StubServer.Refusal(StubServer.NOT_FOUND, "No ads for this title");
            }
            String session = UUID.randomUUID().toString();
            sessions.put(session, id);
            note("PUT /ads/session/" + id + " " + c.json);
            JsonObject json = new JsonObject();
            json.addProperty("manifestUrl", c.base() + "ads/stream/" + session + ".wav");
            json.addProperty("trackingUrl", c.base() + "ads/tracking/" + session);
            return json;
        });
        // The session's stream: the title's, its ad break's seconds sent at the pace they play, the rest at once.
        s.route("GET", "/ads/stream/%s", c -> {
            String session = c.arg(0).replace(".wav", "");
            int id = sessionTitle(session);
            note("GET /ads/stream/" + session);
            int seconds = CatalogueRoutes.product(s.store, id).get("adBreakSeconds").getAsInt();
            return new StubServer.Paced(new StubServer.Bytes("audio/wav", CatalogueRoutes.wav(240)), 44 + seconds * 8000, 8000);
        });
        s.route("GET", "/ads/tracking/%s", c -> {
            int id = sessionTitle(c.arg(0));
            note("GET /ads/tracking/" + c.arg(0));
            double seconds = CatalogueRoutes.product(s.store, id).get("adBreakSeconds").getAsDouble();
            JsonObject ad = new JsonObject();
            ad.addProperty("adId", "ad-" + id + "-1");
            ad.addProperty("adSystem", "stub-ad-server");
            ad.addProperty("adTitle", "Preroll for " + id);
            ad.addProperty("creativeId", "creative-" + id);
            ad.addProperty("creativeSequence", "1");
            ad.addProperty("startTimeInSeconds", 0.0);
            ad.addProperty("durationInSeconds", seconds);
            ad.addProperty("duration", "PT" + seconds + "S");
            ad.add("trackingEvents", new JsonArray());
            JsonArray ads = new JsonArray();
            ads.add(ad);
            JsonObject avail = new JsonObject();
            avail.addProperty("availId", "1");
            avail.addProperty("startTimeInSeconds", 0.0);
            avail.addProperty("durationInSeconds", seconds);
            avail.addProperty("duration", "PT" + seconds + "S");
            avail.add("ads", ads);
            JsonArray avails = new JsonArray();
            avails.add(avail);
            JsonObject json = new JsonObject();
            json.add("avails", avails);
            return json;
        });
    }

    /** The title of a session that the ad server opened; any other session is not found. */
    private static int sessionTitle(String session) throws StubServer.Refusal {
        Integer id = sessions.get(session);
        if (id == null) {
            throw new StubServer.Refusal(StubServer.NOT_FOUND, "No such session");
        }
        return id;
    }

    private static void note(String request) {
        requests.add(request);
        System.out.println("Ad server: " + request);
    }
}
