/*
 * Part of the app's backend stand-in (see StubServer): reads the plain JSON data files and keeps
 * the state of one run in memory (accounts as changed, sessions, redemptions, watchlists,
 * progress).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class Store {

    final Path dir;
    final JsonObject config;
    final JsonObject catalogue;
    final JsonObject offers;
    final JsonObject legals;
    final Map<String, Account> accountsByEmail = new HashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, Account> refreshTokens = new HashMap<>();
    /** The device (its log-in's deviceIdentifier) each session and refresh token was opened on, kept across refreshes. */
    private final Map<String, String> devices = new HashMap<>();
    /** Voucher codes already redeemed in this run, with the account that redeemed each. */
    final Map<String, Integer> redeemedVouchers = new HashMap<>();
    private int nextConsumerId = 1;

    Store(String dataDir) throws IOException {
        dir = Paths.get(dataDir);
        config = read("config.json").getAsJsonObject();
        catalogue = read("catalogue.json").getAsJsonObject();
        offers = read("offers.json").getAsJsonObject();
        legals = read("legals.json").getAsJsonObject();
        for (JsonElement e : read("accounts.json").getAsJsonArray()) {
            Account account = new Account(e.getAsJsonObject());
            accountsByEmail.put(account.email(), account);
            nextConsumerId = Math.max(nextConsumerId, account.id() + 1);
        }
    }

    JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8));
    }

    Account account(String email) {
        return email == null ? null : accountsByEmail.get(email.trim().toLowerCase());
    }

    Account accountForSession(String session) {
        return session == null ? null : sessions.get(session);
    }

    /** Opens a session for the account: its token, expiry and refresh token. */
    JsonObject openSession(Account account) {
        return openSession(account, null);
    }

    /** Opens a session for the account on a device (null: not known). */
    JsonObject openSession(Account account, String device) {
        String session = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        sessions.put(session, account);
        refreshTokens.put(refresh, account);
        if (device != null) {
            devices.put(session, device);
            devices.put(refresh, device);
        }
        JsonObject json = new JsonObject();
        json.addProperty("session", session);
        json.addProperty("sessionExpiry", Instant.now().plusSeconds(24 * 3600).toString());
        json.addProperty("refreshToken", refresh);
        json.addProperty("consumerId", account.id());
        json.addProperty("consumerDeviceId", account.id() * 100 + 1);
        return json;
    }

    /** Trades a refresh token for a new session; the old token is used up. */
    JsonObject refresh(String refreshToken) {
        Account account = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        return account == null ? null : openSession(account, devices.remove(refreshToken));
    }

    /** The device a session was opened on, or null. */
    String device(String session) {
        return session == null ? null : devices.get(session);
    }

    void closeSession(String session) {
        sessions.remove(session);
        devices.remove(session);
    }

    Account create(String email, String password, int birthYear, int birthMonth, String accountType) {
        JsonObject data = new JsonObject();
        data.addProperty("consumerId", nextConsumerId++);
        data.addProperty("email", email.trim().toLowerCase());
        data.addProperty("password", password);
        data.addProperty("accountType", accountType);
        data.addProperty("birthYear", birthYear);
        data.addProperty("birthMonth", birthMonth);
        Account account = new Account(data);
        accountsByEmail.put(account.email(), account);
        return account;
    }

    /** A title, series, season or episode of the catalogue by its parent product id, or null. */
    JsonObject product(int parentProductId) {
        for (String list : new String[]{"movies", "series"}) {
            for (JsonElement e : catalogue.getAsJsonArray(list)) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("parentProductId").getAsInt() == parentProductId) {
                    return item;
                }
                if (item.has("seasons")) {
                    for (JsonElement s : item.getAsJsonArray("seasons")) {
                        JsonObject season = s.getAsJsonObject();
                        if (season.get("parentProductId").getAsInt() == parentProductId) {
                            return season;
                        }
                        for (JsonElement ep : season.getAsJsonArray("episodes")) {
                            if (ep.getAsJsonObject().get("parentProductId").getAsInt() == parentProductId) {
                                return ep.getAsJsonObject();
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /** An entry of a named array of a data object whose field equals the value, or null. */
    static JsonObject find(JsonObject data, String array, String field, String value) {
        for (JsonElement e : data.getAsJsonArray(array)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equalsIgnoreCase(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** An account: its data as read (and changed during the run) plus what this run adds. */
    static final class Account {
        final JsonObject data;

        Account(JsonObject data) {
            this.data = data;
            for (String list : new String[]{"owned", "watchlist", "acceptedLegals", "credits", "pushDevices", "purchases",
                    "purchaseEvents"}) {
                if (!data.has(list)) {
                    data.add(list, new JsonArray());
                }
            }
            for (String map : new String[]{"progress", "options"}) {
                if (!data.has(map)) {
                    data.add(map, new JsonObject());
                }
            }
        }

        int id() {
            return data.get("consumerId").getAsInt();
        }

        String email() {
            return data.get("email").getAsString().toLowerCase();
        }

        JsonArray list(String name) {
            return data.getAsJsonArray(name);
        }

        JsonObject map(String name) {
            return data.getAsJsonObject(name);
        }

        boolean owns(int parentProductId) {
            return list("owned").contains(new JsonPrimitive(parentProductId));
        }

        boolean subscribed() {
            return data.has("subscriptionEndDate")
                    && LocalDate.parse(data.get("subscriptionEndDate").getAsString()).isAfter(LocalDate.now());
        }
    }
}
