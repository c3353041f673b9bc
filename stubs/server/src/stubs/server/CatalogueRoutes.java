/*
 * Part of the app's backend stand-in (see StubServer): the catalogue — pages and their categories,
 * playlists with their items, title, series, season and episode details, search by words, custom
 * lists, images (solid placeholder PNGs made here), my library, watchlist, continue watching and
 * progress, and playback info with a plain stream (a generated WAV tone).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class CatalogueRoutes {

    static final int PARENT_PRODUCT_NOT_REDEEMED = 40029;
    static final int PLAYLIST_NOT_FOUND = 40088;
    static final int PARENT_PRODUCT_EXISTS_IN_PLAYLIST = 40106;
    static final int PARENT_PRODUCT_NOT_FOUND_IN_PLAYLIST = 40105;

    private CatalogueRoutes() {
    }

    static void register(StubServer s) {
        Store store = s.store;

        s.route("GET", "/page?pageId=%1$s", c -> {
            JsonObject page = page(store, c.arg(0));
            JsonObject json = new JsonObject();
            JsonObject out = new JsonObject();
            out.add("id", page.get("id"));
            out.add("uid", page.get("uid"));
            out.add("name", page.get("name"));
            out.add("pageTemplateType", page.get("pageTemplateType"));
            JsonArray colour = new JsonArray();
            JsonObject hex = new JsonObject();
            hex.addProperty("name", "background");
            hex.add("hexCode", page.get("colour"));
            colour.add(hex);
            out.add("pageColour", colour);
            // The page's texts by name; its title is the one every page has.
            JsonArray translations = new JsonArray();
            JsonObject title = new JsonObject();
            title.addProperty("name", "title");
            title.add("text", page.get("name"));
            translations.add(title);
            // A page's own texts, images and other values (a partner exit page's), as its data gives them.
            if (page.has("pageTranslations")) {
                translations.addAll(page.getAsJsonArray("pageTranslations"));
            }
            out.add("pageTranslations", translations);
            out.add("pageImages", page.get("pageImages"));
            out.add("pageOther", page.get("pageOther"));
            out.add("mappedPages", page.get("mappedPages"));
            JsonArray pages = new JsonArray();
            pages.add(out);
            json.add("pages", pages);
            return json;
        });
        // Categories (rows) of a page, or of the home page when none is named.
        StubServer.Handler categories = c -> {
            JsonObject page = page(store, c.arg(0).isEmpty() ? "home" : c.arg(0));
            Store.Account account = c.accountOrNull();
            JsonArray rows = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("categories")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                if (row.has("consumerPlaylist")) {
                    // The account's own list (watchlist or library); a row without an account is left out.
                    if (account == null) {
                        continue;
                    }
                    row.addProperty("consumerPlaylistId", row.remove("consumerPlaylist").getAsString() + "-" + account.id());
                }
                // The row's texts, images and colours by name, as each category has them; its title is its name.
                JsonObject title = new JsonObject();
                title.addProperty("name", "title");
                title.add("text", row.get("name"));
                JsonArray texts = new JsonArray();
                texts.add(title);
                row.add("categoryTextTranslations", texts);
                row.add("categoryImages", new JsonArray());
                row.add("categoryColours", new JsonArray());
                rows.add(row);
            }
            JsonObject json = new JsonObject();
            json.add("categories", rows);
            json.add("pageTextTranslations", new JsonArray());
            return json;
        };
        for (String path : new String[]{"/v8/category", "/v8/category-page?page=%1$s", "/v8/category-support-flags?page=%1$s",
                "/categories", "/categories-session", "/categories-page?page=%1$s", "/categories-page-session?page=%1$s",
                "/categories-page-flags?page=%1$s", "/categories-page-flags-session?page=%1$s"}) {
            s.route("GET", path, categories);
        }

        // Playlists: a shared one from the data, or the account's watchlist or library (what it owns).
        StubServer.Handler playlist = c -> {
            String id = c.arg(0);
            Store.Account account = c.accountOrNull();
            JsonArray ids;
            if (account != null && id.equals(watchlistId(account))) {
                ids = account.list("watchlist");
            } else if (account != null && id.equals("library-" + account.id())) {
                ids = account.list("owned");
            } else if (account != null && id.equals("progress-" + account.id())) {
                ids = continueWatching(account);
            } else {
                JsonObject list = Store.find(store.catalogue, "playlists", "playlistId", id);
                if (list == null) {
                    throw new StubServer.Refusal(PLAYLIST_NOT_FOUND, "Playlist not found");
                }
                ids = list.getAsJsonArray("items");
            }
            JsonArray products = new JsonArray();
            for (JsonElement e : ids) {
                products.add(summary(store, c, store.product(e.getAsInt())));
            }
            JsonObject json = new JsonObject();
            json.add("products", products);
            return json;
        };
        for (String path : new String[]{"/playlist/%1$s", "/playlist?playlistId=%1$s", "/playlist-session?playlistId=%1$s",
                "/playlist-drm?playlistId=%1$s", "/playlist-no-drm?playlistId=%1$s", "/session-playlist?playlistId=%1$s",
                "/playlist-consumer/%1$s", "/playlist-anonymous/%1$s", "/playlist-consumer-items/%1$s", "/playlist-shared-items/%1$s"}) {
            s.route("GET", path, playlist);
        }
        s.route("GET", "/v6/custom-list?customListId=%1$s", c -> {
            JsonObject list = Store.find(store.catalogue, "playlists", "playlistId", c.arg(0));
            if (list == null) {
                throw new StubServer.Refusal(PLAYLIST_NOT_FOUND, "Custom list not found");
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : list.getAsJsonArray("items")) {
                items.add(summary(store, c, store.product(e.getAsInt())));
            }
            JsonObject json = new JsonObject();
            json.addProperty("listType", list.get("name").getAsString());
            json.add("vam", items);
            return json;
        });

        // Features (hero banners): a category's own features (a bundle to buy, a title to open), else the titles
        // of the "featured" playlist. The category is the v8 request's serviceId, or the v9 request's path.
        StubServer.Handler features = c -> {
            String asked = c.param("serviceId") != null ? c.param("serviceId")
                    : c.exchange.getRequestURI().getPath().startsWith("/features-page") ? null : c.arg(0);
            JsonObject category = asked == null || asked.isEmpty() ? null : category(store, StartRoutes.number(asked));
            if (category != null && category.has("features")) {
                return categoryFeatures(store, c, category);
            }
            JsonObject list = Store.find(store.catalogue, "playlists", "playlistId", "new-releases");
            JsonArray features1 = new JsonArray();
            int order = 0;
            for (JsonElement e : list.getAsJsonArray("items")) {
                JsonObject item = store.product(e.getAsInt());
                int id = item.get("parentProductId").getAsInt();
                JsonObject feature = new JsonObject();
                feature.addProperty("featureId", 1000 + id);
                feature.addProperty("themeId", 1);
                feature.addProperty("externalUrl", "");
                feature.addProperty("featureImageUrl", c.base() + "images/" + id + "/feature.png");
                feature.addProperty("largeFeatureImageUrl", c.base() + "images/" + id + "/feature-large.png");
                feature.addProperty("parentProductId", id);
                feature.addProperty("order", ++order);
                feature.addProperty("displayType", 1);
                feature.addProperty("isVRContent", false);
                feature.addProperty("latestRedemptionDate", "");
                feature.addProperty("navigationLinkType", "title");
                feature.addProperty("navigationLink", String.valueOf(id));
                feature.add("supportFlags", new JsonArray());
                JsonArray text = new JsonArray();
                JsonObject title = new JsonObject();
                title.addProperty("name", "title");
                title.add("text", item.get("title"));
                title.addProperty("languageCode", "EN");
                text.add(title);
                feature.add("featureText", text);
                feature.add("productTitle", item.get("title"));
                feature.addProperty("featureSTTAlignment", "left");
                features1.add(feature);
            }
            JsonObject json = new JsonObject();
            json.add("featureList", features1);
            return json;
        };
        for (String path : new String[]{"/features", "/features-page/%1$s", "/features/%1$s", "/features-with-session/%1$s"}) {
            s.route("GET", path, features);
        }

        // Details of a title, series, season or episode.
        s.route("GET", "/v6/movie-metadata/%1$s", c -> details(store, c, c.intArg(0)));
        // The series with its seasons, by seriesId (SeriesRequestV6) or parentProductId (v6 SeriesRequest).
        StubServer.Handler seriesWithSeasons = c -> {
            JsonObject series = series(store, c.intArg(0));
            JsonObject json = new JsonObject();
            json.add("seriesId", series.get("parentProductId"));
            json.add("title", series.get("title"));
            json.add("packshots", packshots(c, series.get("parentProductId").getAsInt()));
            JsonArray seasons = new JsonArray();
            for (JsonElement e : series.getAsJsonArray("seasons")) {
                JsonObject season = summary(store, c, e.getAsJsonObject());
                // The series response's season names its id and number as seasonId and seasonNumber.
                season.add("seasonId", season.get("parentProductId"));
                season.add("seasonNumber", season.get("season"));
                seasons.add(season);
            }
            json.add("seasons", seasons);
            return json;
        };
        s.route("GET", "/v6/series?seriesId=%1$s", seriesWithSeasons);
        s.route("GET", "/series?parentProductId=%1$s", seriesWithSeasons);
        s.route("GET", "/v6/season-metadata?parentProductId=%1$s&seasonIndex=%2$s&episodeIndex=%3$s&pageSize=%4$s", c -> {
            // The id names the series (the season then by its index) or one of its seasons.
            JsonObject named = product(store, c.intArg(0));
            JsonObject series = series(store, named.has("episodes") ? named.get("seriesId").getAsInt() : c.intArg(0));
            JsonArray seasons = series.getAsJsonArray("seasons");
            int index = named.has("episodes") ? seasons.asList().indexOf(named) : c.intArg(1);
            if (index < 0 || index >= seasons.size()) {
                throw new StubServer.Refusal(StubServer.NOT_FOUND, "No such season");
            }
            JsonObject season = seasons.get(index).getAsJsonObject();
            JsonArray episodes = season.getAsJsonArray("episodes");
            int first = c.arg(2).isEmpty() ? 0 : c.intArg(2);
            int size = c.arg(3).isEmpty() || c.intArg(3) <= 0 ? episodes.size() : c.intArg(3);
            JsonArray page = new JsonArray();
            for (int i = Math.max(first, 0); i < Math.min(first + size, episodes.size()); i++) {
                page.add(details(store, c, episodes.get(i).getAsJsonObject().get("parentProductId").getAsInt()));
            }
            JsonObject json = new JsonObject();
            json.add("seriesTitle", series.get("title"));
            json.addProperty("totalAmountOfSeasons", seasons.size());
            json.add("seasonMetadata", details(store, c, season.get("parentProductId").getAsInt()));
            json.add("episodeMetadata", page);
            return json;
        });

        // Search: titles and series whose name holds every word asked for (as a word or its start).
        StubServer.Handler search = c -> {
            String[] words = c.arg(0).toLowerCase(Locale.ROOT).trim().split("\\s+");
            JsonArray results = new JsonArray();
            for (String list : new String[]{"movies", "series"}) {
                for (JsonElement e : store.catalogue.getAsJsonArray(list)) {
                    JsonObject item = e.getAsJsonObject();
                    String[] titleWords = item.get("title").getAsString().toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+");
                    boolean all = !c.arg(0).isBlank();
                    for (String word : words) {
                        boolean found = false;
                        for (String t : titleWords) {
                            found |= !word.isEmpty() && t.startsWith(word);
                        }
                        all &= found;
                    }
                    if (all) {
                        // The v6 search result (ProductDetail) requires its offers' type numbers and genre ids.
                        JsonObject result = summary(store, c, item);
                        JsonArray types = new JsonArray();
                        List<String> names = List.of("EST", "SVOD", "TVOD", "FVOD", "AVOD");
                        if (item.has("transactionTypes")) {
                            item.getAsJsonArray("transactionTypes").forEach(t -> types.add(names.indexOf(t.getAsString()) + 1));
                        }
                        JsonArray genres = new JsonArray();
                        if (item.has("genres")) {
                            item.getAsJsonArray("genres").forEach(g -> genres.add(g.getAsJsonObject().get("id")));
                        }
                        result.add("transactionTypes", types);
                        result.add("genres", genres);
                        results.add(result);
                    }
                }
            }
            JsonObject json = new JsonObject();
            json.add("results", results);
            return json;
        };
        s.route("GET", "/v8/search?encodedQuery=%1$s", search);
        s.route("GET", "/v9/search/%1$s", search);
        s.route("GET", "/search/%1$s", search);
        s.route("GET", "/search?query=%1$s", search);

        // Images: where each kind is, then the art itself.
        StubServer.Handler images = c -> {
            JsonArray list = new JsonArray();
            String type = c.arg(0);
            String id = c.arg(1).isEmpty() ? "0" : String.valueOf(c.intArg(1));
            JsonObject image = new JsonObject();
            image.addProperty("imageUrl", c.base() + "images/" + id + "/" + type + ".png");
            image.addProperty("width", 640);
            image.addProperty("height", 360);
            image.addProperty("parentProductId", Integer.parseInt(id));
            image.addProperty("imageType", type);
            image.addProperty("dateUpdated", store.config.get("wordingUpdated").getAsString());
            list.add(image);
            JsonObject json = new JsonObject();
            json.add("images", list);
            return json;
        };
        s.route("GET", "/v6/image?imageTypeName=%1$s&parentProductId=%2$s", images);
        s.route("GET", "/v6/image-no-parent?imageTypeName=%1$s", images);
        s.route("GET", "/images-by-product?imageType=%1$s&parentProductId=%2$s", images);
        s.route("GET", "/images?imageType=%1$s", images);
        s.route("GET", "/images/%s/%s", c -> {
            JsonObject product = c.arg(0).equals("0") ? null : store.product(c.intArg(0));
            String colour = product != null && product.has("colour") ? product.get("colour").getAsString() : "#2B4C7E";
            boolean portrait = c.arg(1).startsWith("portrait");
            return new StubServer.Bytes("image/png", png(portrait ? 60 : 160, portrait ? 90 : 90, Integer.parseInt(colour.substring(1), 16)));
        });

        // Watchlist and progress.
        s.route("GET", "/v9/watchlist", c -> {
            Store.Account account = c.account();
            JsonObject json = new JsonObject();
            json.addProperty("playlistId", watchlistId(account));
            json.add("parentProductIds", account.list("watchlist").deepCopy());
            return json;
        });
        s.route("PUT", "/add-to-playlist?playlistId=%1$s&parentProductId=%2$s", c -> {
            Store.Account account = watchlistOwner(c);
            int id = product(store, c.intArg(1)).get("parentProductId").getAsInt();
            if (account.list("watchlist").contains(new JsonPrimitive(id))) {
                throw new StubServer.Refusal(PARENT_PRODUCT_EXISTS_IN_PLAYLIST, "Already in the list");
            }
            account.list("watchlist").add(id);
            return null;
        });
        s.route("DELETE", "/delete-from-playlist?playlistId=%1$s&parentProductId=%2$s", c -> {
            Store.Account account = watchlistOwner(c);
            if (!account.list("watchlist").remove(new JsonPrimitive(c.intArg(1)))) {
                throw new StubServer.Refusal(PARENT_PRODUCT_NOT_FOUND_IN_PLAYLIST, "Not in the list");
            }
            return null;
        });
        // Progress comes in the body (v8) or in the query (v7, older: parentProductId, progress, position).
        StubServer.Handler setProgress = c -> {
            Store.Account account = c.account();
            String idText = c.body.has("parentProductId") ? c.body.get("parentProductId").getAsString() : c.arg(0);
            int id = product(store, StartRoutes.number(idText)).get("parentProductId").getAsInt();
            String position = c.body.has("streamProgress") ? c.body.get("streamProgress").getAsString()
                    : c.param("streamProgress") != null ? c.param("streamProgress") : c.param("progress");
            JsonObject progress = new JsonObject();
            progress.addProperty("parentProductId", id);
            progress.addProperty("streamProgress", position == null ? 0 : Long.parseLong(position.replaceAll("[^0-9]", "0")));
            progress.addProperty("lastWatched", Instant.now().toString());
            account.map("progress").add(String.valueOf(id), progress);
            return null;
        };
        s.route("POST", "/v8/set-progress", setProgress);
        s.route("POST", "/v7/set-progress?parentProductId=%1$s", setProgress);
        s.route("POST", "/set-progress?parentProductId=%1$s", setProgress);
        StubServer.Handler getProgress = c -> {
            JsonElement progress = c.account().map("progress").get(String.valueOf(c.intArg(0)));
            return progress != null ? progress.getAsJsonObject().deepCopy() : new JsonObject();
        };
        s.route("GET", "/progress?parentProductId=%1$s", getProgress);
        s.route("GET", "/v6/progress?parentProductId=%1$s", getProgress);
        s.route("GET", "/v6/get-progress?parentProductId=%1$s", getProgress);
        // Continue watching: what was last watched first.
        StubServer.Handler progressList = c -> {
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : c.account().map("progress").entrySet()) {
                list.add(e.getValue().getAsJsonObject().deepCopy());
            }
            list.sort((a, b) -> b.get("lastWatched").getAsString().compareTo(a.get("lastWatched").getAsString()));
            JsonArray array = new JsonArray();
            list.forEach(array::add);
            JsonObject json = new JsonObject();
            json.add("progress", array);
            return json;
        };
        s.route("GET", "/progress-list", progressList);
        s.route("GET", "/v6/progress-list", progressList);

        // Playback: only for a title the account may play. The handheld app (its API key) downloads, so its stream is
        // segmented (StreamRoutes), as a download needs; a TV's is a plain audio file.
        StubServer.Handler video = c -> {
            Store.Account account = c.account();
            int id = c.intArg(0);
            JsonObject product = product(store, id);
            if (!PurchaseRoutes.entitled(store, account, id)) {
                throw new StubServer.Refusal(PARENT_PRODUCT_NOT_REDEEMED, "Title not redeemed");
            }
            JsonObject track = new JsonObject();
            track.addProperty("id", id);
            track.addProperty("fileType", 1);
            String handheldKey = store.config.getAsJsonObject("masterKeys").getAsJsonObject("local-getXperiaMasterApiKey")
                    .get("apiKey").getAsString();
            boolean segmented = handheldKey.equals(c.exchange.getRequestHeaders().getFirst("Apikey"));
            track.addProperty("url", c.base() + (segmented ? "hls/" + id + ".m3u8" : "streams/" + id + ".wav"));
            track.addProperty("language", "en");
            track.addProperty("languageType", 1);
            track.addProperty("bitRate", 128000);
            track.addProperty("trackQuality", "HD");
            JsonArray tracks = new JsonArray();
            tracks.add(track);
            tracks.add(subtitles(c, id));
            // A title with ads names its ad session as a track of file type 27 (AdRoutes).
            String adSession = AdRoutes.sessionUrl(c, product, id);
            if (adSession != null) {
                JsonObject ads = new JsonObject();
                ads.addProperty("fileType", 27);
                ads.addProperty("url", adSession);
                tracks.add(ads);
            }
            JsonObject json = new JsonObject();
            json.addProperty("movieId", id);
            json.add("title", product.get("title"));
            json.addProperty("linkExpiry", Instant.now().plusSeconds(6 * 3600).toString());
            json.addProperty("trackingId", UUID.randomUUID().toString());
            json.addProperty("quality", 2);
            json.addProperty("downloadable", false);
            json.addProperty("audioLanguages", "en");
            json.add("productTracks", tracks);
            return json;
        };
        for (String path : new String[]{"/video?parentProductId=%1$s", "/video-with-child-id?parentProductId=%1$s",
                "/video-with-child-uid?parentProductId=%1$s", "/video-with-child-id-and-uid?parentProductId=%1$s"}) {
            s.route("GET", path, video);
        }
        registerPlayback(s);
        s.route("GET", "/streams/%s", c -> {
            product(store, StartRoutes.number(c.arg(0)));
            if (c.arg(0).endsWith(".vtt")) {
                return new StubServer.Bytes("text/vtt", "WEBVTT\n\n00:00.000 --> 04:00.000\nThe harbour is quiet tonight.\n".getBytes());
            }
            // four minutes: a title can be left past Watch Next's two-minute resume point and before its end;
            // a trailer is one minute (less than the megabyte a player loads before it asks to load on)
            return new StubServer.Bytes("audio/wav", wav(c.arg(0).contains("-trailer") ? 60 : 240));
        });
    }

    /** The stream's one subtitle track (file type 3), in English. */
    private static JsonObject subtitles(StubServer.Call c, int id) {
        JsonObject track = new JsonObject();
        track.addProperty("id", id);
        track.addProperty("fileType", 3);
        track.addProperty("url", c.base() + "streams/" + id + ".vtt");
        track.addProperty("language", "en");
        track.addProperty("languageType", 1);
        return track;
    }

    /** The feature-flag proxy's toggles. */
    private static JsonElement flags(Store store) {
        try {
            return store.read("flags.json");
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** What a stream request asks first: the title's dub cards (none here: its one audio track is its own). */
    private static void registerPlayback(StubServer s) {
        s.route("GET", "/dub-cards?parentProductId=%1$s", c -> {
            product(s.store, c.intArg(0));
            JsonObject json = new JsonObject();
            json.add("dubCards", new JsonArray());
            return json;
        });
        // The speed test's download (the native settings' speed test URL is the stand-in's root): a megabyte.
        // The feature-flag proxy's endpoint is the root too: a poll (with its app name) gets the toggles
        // enabled for it (data/flags.json).
        s.route("GET", "/", c -> c.param("appName") != null ? flags(s.store)
                : new StubServer.Bytes("application/octet-stream", new byte[1 << 20]));
        // A title's trailer: its stream is the stand-in's stream, under the trailer's id.
        s.route("GET", "/content-trailer?contentId=%1$s", c -> {
            JsonObject product = product(s.store, c.intArg(0));
            if (!product.has("trailerId")) {
                throw new StubServer.Refusal(StubServer.NOT_FOUND, "No trailer");
            }
            JsonObject json = new JsonObject();
            json.add("id", product.get("trailerId"));
            json.addProperty("definition", 2);
            json.addProperty("url", c.base() + "streams/" + c.intArg(0) + "-trailer.wav");
            return json;
        });
    }

    /** Continue watching: the titles with a progress, what was last watched first. */
    private static JsonArray continueWatching(Store.Account account) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : account.map("progress").entrySet()) {
            list.add(e.getValue().getAsJsonObject());
        }
        list.sort((a, b) -> b.get("lastWatched").getAsString().compareTo(a.get("lastWatched").getAsString()));
        JsonArray ids = new JsonArray();
        list.forEach(p -> ids.add(p.get("parentProductId")));
        return ids;
    }

    static JsonObject product(Store store, int id) throws StubServer.Refusal {
        JsonObject product = store.product(id);
        if (product == null) {
            throw new StubServer.Refusal(StubServer.NOT_FOUND, "No content found");
        }
        return product;
    }

    private static JsonObject series(Store store, int id) throws StubServer.Refusal {
        JsonObject series = product(store, id);
        if (!series.has("seasons")) {
            throw new StubServer.Refusal(40136, "Series not found");
        }
        return series;
    }

    private static JsonObject page(Store store, String uid) throws StubServer.Refusal {
        JsonObject page = Store.find(store.catalogue, "pages", "uid", uid);
        if (page == null) {
            page = Store.find(store.catalogue, "pages", "id", uid);
        }
        if (page == null) {
            throw new StubServer.Refusal(StubServer.NOT_FOUND, "Page not found");
        }
        return page;
    }

    static String watchlistId(Store.Account account) {
        return "watchlist-" + account.id();
    }

    private static Store.Account watchlistOwner(StubServer.Call c) throws StubServer.Refusal {
        Store.Account account = c.account();
        if (!c.arg(0).equals(watchlistId(account))) {
            throw new StubServer.Refusal(PLAYLIST_NOT_FOUND, "Playlist not found");
        }
        return account;
    }

    /** The full record of an item (ContentDetails' fields) with its packshots. */
    private static JsonObject details(Store store, StubServer.Call c, int id) throws StubServer.Refusal {
        JsonObject json = product(store, id).deepCopy();
        json.remove("seasons");
        json.remove("episodes");
        json.remove("colour");
        json.add("packshots", packshots(c, id));
        return json;
    }

    /** The short form of an item used in lists (ProductSummary's fields). */
    static JsonObject summary(Store store, StubServer.Call c, JsonObject item) {
        int id = item.get("parentProductId").getAsInt();
        JsonObject json = new JsonObject();
        json.addProperty("parentProductId", id);
        json.add("title", item.get("title"));
        json.addProperty("comingSoon", false);
        json.add("packshots", packshots(c, id));
        for (String key : new String[]{"seriesId", "seasonId", "season", "episode"}) {
            if (item.has(key)) {
                json.add(key, item.get(key));
            }
        }
        if (item.has("seasons")) {
            json.addProperty("seriesId", id);
            json.addProperty("numberOfSeasons", item.getAsJsonArray("seasons").size());
        }
        if (item.has("episodes")) {
            json.addProperty("numberOfEpisodes", item.getAsJsonArray("episodes").size());
            json.addProperty("availableEpisodes", item.getAsJsonArray("episodes").size());
        }
        Store.Account account = c.accountOrNull();
        JsonElement progress = account == null ? null : account.map("progress").get(String.valueOf(id));
        if (progress != null) {
            json.add("streamProgress", progress.getAsJsonObject().get("streamProgress"));
        }
        return json;
    }

    private static JsonArray packshots(StubServer.Call c, int id) {
        JsonArray list = new JsonArray();
        for (boolean landscape : new boolean[]{false, true}) {
            JsonObject packshot = new JsonObject();
            packshot.addProperty("url", c.base() + "images/" + id + "/" + (landscape ? "landscape" : "portrait") + ".png");
            packshot.addProperty("width", landscape ? 640 : 240);
            packshot.addProperty("height", landscape ? 360 : 360);
            packshot.addProperty("isLandscape", landscape);
            list.add(packshot);
        }
        return list;
    }

    /** A solid RGB PNG of the given size and colour. */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < height; y++) {
                    z.write(0);
                    for (int x = 0; x < width; x++) {
                        z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteBuffer header = ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(out, "IHDR", header.array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] name = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        d.write(name);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** The category of a page with the given id, or null. */
    private static JsonObject category(Store store, int id) {
        for (JsonElement page : store.catalogue.getAsJsonArray("pages")) {
            for (JsonElement e : page.getAsJsonObject().getAsJsonArray("categories")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A category's features as the v8 and v9 features lists give them: each acts by its link type and link (a bundle's store SKU too). */
    private static JsonObject categoryFeatures(Store store, StubServer.Call c, JsonObject category) {
        JsonArray list = new JsonArray();
        int order = 0;
        for (JsonElement e : category.getAsJsonArray("features")) {
            JsonObject data = e.getAsJsonObject();
            int id = category.get("id").getAsInt() * 100 + ++order;
            JsonObject feature = new JsonObject();
            feature.addProperty("featureId", id);
            feature.addProperty("themeId", 1);
            feature.addProperty("externalUrl", "");
            feature.addProperty("featureImageUrl", c.base() + "images/" + id + "/feature.png");
            feature.addProperty("largeFeatureImageUrl", c.base() + "images/" + id + "/feature-large.png");
            feature.addProperty("parentProductId", data.has("parentProductId") ? data.get("parentProductId").getAsInt() : 0);
            feature.addProperty("order", order);
            feature.addProperty("displayType", 1);
            feature.addProperty("isVRContent", false);
            feature.addProperty("latestRedemptionDate", "");
            feature.add("navigationLinkType", data.get("navigationLinkType"));
            feature.add("navigationLink", data.get("navigationLink"));
            JsonObject bundle = Store.find(store.offers, "products", "parentProductId", data.get("navigationLink").getAsString());
            if ("Bundle".equals(data.get("navigationLinkType").getAsString()) && bundle != null && bundle.has("productSku")) {
                feature.add("sku", bundle.get("productSku"));
            }
            feature.add("supportFlags", new JsonArray());
            JsonObject title = new JsonObject();
            title.addProperty("name", "Line1");
            title.add("text", data.get("title"));
            title.addProperty("languageCode", "EN");
            title.addProperty("hexCode", "#FFFFFF");
            JsonArray text = new JsonArray();
            text.add(title);
            feature.add("featureText", text);
            feature.add("productTitle", data.get("title"));
            feature.addProperty("featureSTTAlignment", "left");
            list.add(feature);
        }
        JsonObject json = new JsonObject();
        json.add("featureList", list);
        return json;
    }

    /** A mono 4 kHz 16-bit WAV of a soft 440 Hz tone, the given number of seconds long. */
    static byte[] wav(int seconds) {
        int rate = 4000;
        int samples = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 3000));
        }
        return b.array();
    }
}
