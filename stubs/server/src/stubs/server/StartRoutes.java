/*
 * Part of the app's backend stand-in (see StubServer): the start path — remote config and
 * maintenance translations, API key, version check, device support, support email, FAST capability, app wording,
 * automatic device voucher, legal documents and their acceptance, the data request page.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class StartRoutes {

    /** The key's country is not one it may be used in. */
    static final int INVALID_WHITE_LABEL_CAMPAIGN = 40155;
    static final int AUTO_REDEMPTION_UNAVAILABLE = 40027;
    static final int INVALID_ACCEPTANCE_FORMAT = 40071;
    static final int UP_TO_DATE = 1;
    static final int UPGRADE_REQUIRED = 3;
    /** The setting that puts the service in maintenance (the remote config's maintenanceMode). */
    static final String MAINTENANCE = "stub.server.maintenance";

    private StartRoutes() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        StubServer.Handler apiKey = c -> apiKey(store, c.param("masterApiKey"), c.param("country"));
        s.route("GET", "/api-key?masterApiKey=%1$s", apiKey);
        s.route("GET", "/api-key-with-country?masterApiKey=%1$s&country=%2$s", apiKey);
        s.route("GET", "/api-key-country?masterApiKey=%1$s&country=%2$s", apiKey);
        s.route("GET", "/api-key-coordinates?masterApiKey=%1$s", apiKey);

        // The version check's status, which the app reads from appVersion: 3 (an upgrade is required) when the
        // app's or the system's version is below the data's minimum, else 1.
        StubServer.Handler version = c -> {
            JsonObject minimum = store.config.getAsJsonObject("minimumVersion");
            int status = compareVersions(c.arg(1), minimum.get("appVersion").getAsString()) < 0
                    || compareVersions(c.arg(0), minimum.get("osVersion").getAsString()) < 0 ? UPGRADE_REQUIRED : UP_TO_DATE;
            JsonObject json = new JsonObject();
            json.addProperty("appVersion", status);
            json.addProperty("osVersion", status);
            json.addProperty("clearCache", false);
            return json;
        };
        s.route("GET", "/v6/version-check?osVersion=%1$s&appVersion=%2$s", version);
        s.route("GET", "/v7/version-check?osVersion=%1$s&appVersion=%2$s", version);

        s.route("GET", "/device-support?deviceModel=%1$s", c -> {
            JsonObject json = new JsonObject();
            JsonObject device = store.config.getAsJsonObject("devices").getAsJsonObject(c.arg(0));
            json.add("supportFlags", device != null ? device.getAsJsonArray("supportFlags").deepCopy() : new JsonArray());
            return json;
        });
        s.route("GET", "/v6/support-email?countryCode=%1$s", c -> {
            JsonObject json = new JsonObject();
            json.add("supportEmail", store.config.getAsJsonObject("supportEmails").get(c.arg(0)));
            return json;
        });
        s.route("GET", "/fast-capability?deviceModel=%1$s", c -> {
            JsonObject json = new JsonObject();
            JsonObject device = store.config.getAsJsonObject("devices").getAsJsonObject(c.arg(0));
            json.addProperty("fastCapable", device != null && device.get("fastCapable").getAsBoolean());
            return json;
        });

        // App wording: where each language's texts are, then the texts (UTF-16BE, as the app reads them).
        s.route("GET", "/app-wording", c -> {
            String asked = c.header("AppLanguage") == null ? "EN" : c.header("AppLanguage").toUpperCase();
            JsonArray urls = new JsonArray();
            String used = null;
            for (JsonElement e : store.config.getAsJsonArray("wordingLanguages")) {
                String language = e.getAsString();
                JsonObject entry = new JsonObject();
                entry.addProperty("url", c.base() + "wording/" + language.toLowerCase() + ".json");
                entry.addProperty("language", language);
                urls.add(entry);
                if (language.equals(asked) || used == null) {
                    used = language;
                }
            }
            JsonObject json = new JsonObject();
            json.addProperty("url", c.base() + "wording/" + used.toLowerCase() + ".json");
            json.addProperty("languageUsed", used);
            json.addProperty("lastUpdated", store.config.get("wordingUpdated").getAsString());
            json.add("urlList", urls);
            return json;
        });
        s.route("GET", "/wording/%s", c -> {
            Path file = store.dir.resolve("wording-" + c.arg(0).replace(".json", "").replaceAll("[^a-z]", "") + ".json");
            try {
                // An address in the texts ("{base}PATH", e.g. the data request's page) is one this server serves.
                String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{base}", c.base());
                return new StubServer.Bytes("application/json; charset=UTF-16BE", text.getBytes(StandardCharsets.UTF_16BE));
            } catch (IOException e) {
                throw new StubServer.Refusal(StubServer.NOT_FOUND, "No wording " + c.arg(0));
            }
        });

        // A device's automatic voucher: the voucher whose data names the device (uuid); 0 = credits, 1 = trial.
        StubServer.Handler deviceVoucher = c -> {
            JsonObject voucher = Store.find(store.offers, "vouchers", "device", c.arg(1));
            if (voucher == null) {
                throw new StubServer.Refusal(AUTO_REDEMPTION_UNAVAILABLE, "No automatic voucher for this device");
            }
            JsonObject json = new JsonObject();
            json.add("code", voucher.get("code"));
            json.add("credits", voucher.get("credits"));
            json.add("subscriptionPeriods", voucher.get("subscriptionPeriod"));
            json.add("subscriptionUnit", voucher.get("subscriptionUnit"));
            json.addProperty("bundleType", voucher.get("credits").getAsInt() > 0 ? 0 : 1);
            return json;
        };
        StubServer.Handler noVoucher = c -> {
            throw new StubServer.Refusal(AUTO_REDEMPTION_UNAVAILABLE, "No automatic voucher for this device");
        };
        s.route("GET", "/v7/automatic-voucher-redemption?deviceModel=%1$s&uuid=%2$s", deviceVoucher);
        s.route("GET", "/v8/automatic-voucher-redemption?deviceModel=%1$s&uuid=%2$s&hardwareId=%3$s", deviceVoucher);
        s.route("GET", "/voucher-redeem?deviceModel=%1$s&uuid=%2$s", deviceVoucher);
        s.route("GET", "/voucher-redemption?deviceModel=%1$s&uuid=%2$s", deviceVoucher);
        s.route("GET", "/extra-value?extraValue=%1$s", noVoucher);

        StubServer.Handler legals = c -> {
            JsonObject json = new JsonObject();
            JsonArray contents = new JsonArray();
            for (JsonElement e : store.legals.getAsJsonArray("documents")) {
                JsonObject doc = e.getAsJsonObject();
                JsonObject content = new JsonObject();
                content.add("type", doc.get("type"));
                content.add("version", doc.get("version"));
                content.add("htmlContent", doc.get("htmlContent"));
                contents.add(content);
            }
            json.add("legalContents", contents);
            json.add("languageUsed", store.legals.get("languageUsed"));
            json.add("lastUpdated", store.legals.get("lastUpdated"));
            return json;
        };
        s.route("GET", "/v6/get-legals", legals);
        s.route("GET", "/legals", legals);
        s.route("GET", "/legals-resources?legalType=%1$s", c -> {
            JsonObject doc = Store.find(store.legals, "documents", "type", c.arg(0));
            if (doc == null) {
                throw new StubServer.Refusal(StubServer.NOT_FOUND, "No legal document of type " + c.arg(0));
            }
            JsonObject json = new JsonObject();
            json.addProperty("url", c.base() + "legal/" + doc.get("type").getAsInt() + ".html");
            return json;
        });
        s.route("GET", "/legal/%s", c -> {
            JsonObject doc = Store.find(store.legals, "documents", "type", c.arg(0).replace(".html", ""));
            if (doc == null) {
                throw new StubServer.Refusal(StubServer.NOT_FOUND, "No legal document " + c.arg(0));
            }
            return new StubServer.Bytes("text/html; charset=UTF-8", doc.get("htmlContent").getAsString().getBytes(StandardCharsets.UTF_8));
        });
        // The page of the settings' "Request my data" link (the wording's do_not_sell_data_url).
        s.route("GET", "/data-request", c -> new StubServer.Bytes("text/html; charset=UTF-8",
                store.legals.get("dataRequestPage").getAsString().getBytes(StandardCharsets.UTF_8)));
        // Pending: each required document whose current version the account has not accepted.
        s.route("GET", "/pending-legals", c -> {
            Store.Account account = c.account();
            JsonArray pending = new JsonArray();
            for (JsonElement e : store.legals.getAsJsonArray("documents")) {
                JsonObject doc = e.getAsJsonObject();
                if (doc.get("required").getAsBoolean() && !accepted(account, doc)) {
                    JsonObject item = new JsonObject();
                    item.add("type", doc.get("type"));
                    item.add("required", doc.get("required"));
                    item.add("version", doc.get("version"));
                    pending.add(item);
                }
            }
            JsonObject json = new JsonObject();
            json.add("legals", pending);
            return json;
        });
        // Acceptance: an accepted current version is recorded; an unknown type or an old version is rejected.
        s.route("POST", "/accept-legals", c -> {
            Store.Account account = c.account();
            if (!c.body.has("legalAcceptanceModels")) {
                throw new StubServer.Refusal(INVALID_ACCEPTANCE_FORMAT, "Invalid acceptance format");
            }
            JsonArray accepted = new JsonArray();
            JsonArray rejected = new JsonArray();
            for (JsonElement e : c.body.getAsJsonArray("legalAcceptanceModels")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject doc = Store.find(store.legals, "documents", "type", item.get("legalType").getAsString());
                String reason = doc == null ? "Unknown legal type"
                        : !doc.get("version").getAsString().equals(item.get("version").getAsString()) ? "Not the current version"
                        : !item.get("accept").getAsBoolean() && doc.get("required").getAsBoolean() ? "Required document declined" : null;
                if (reason != null) {
                    JsonObject rejection = item.deepCopy();
                    rejection.addProperty("rejectionReason", 1);
                    rejection.addProperty("rejectionReasonText", reason);
                    rejected.add(rejection);
                    continue;
                }
                if (item.get("accept").getAsBoolean() && !accepted(account, doc)) {
                    JsonObject record = new JsonObject();
                    record.add("legalType", doc.get("type"));
                    record.add("version", doc.get("version"));
                    account.list("acceptedLegals").add(record);
                }
                accepted.add(item);
            }
            JsonObject json = new JsonObject();
            json.add("accepted", accepted);
            json.add("rejected", rejected);
            return json;
        });
    }

    /**
     * Remote config (production.json, uat.json, staging.json) and maintenance texts (maintenance_LANG.json
     * or NAME.json), under /remote-config/ or at the top, where the native key stand-in's base URLs
     * point. Registered last, as the top-level route takes any one path segment.
     */
    static void registerFiles(StubServer s) {
        Store store = s.store;
        StubServer.Handler files = c -> {
            String file = c.arg(0).replace(".json", "");
            JsonElement config = store.config.getAsJsonObject("remoteConfig").get(file);
            if (config != null) {
                JsonObject answer = config.getAsJsonObject().deepCopy();
                // The setting stub.server.maintenance=true puts the service in maintenance, as the data's flag does.
                if (Boolean.getBoolean(MAINTENANCE)) {
                    answer.getAsJsonObject("settings").getAsJsonObject("maintenanceMode").addProperty("enabled", true);
                    answer.getAsJsonObject("maintenanceMode").addProperty("enabled", true);
                }
                return answer;
            }
            JsonObject maintenance = store.config.getAsJsonObject("maintenanceTranslations");
            JsonElement texts = maintenance.get(file.replace("maintenance_", "").toUpperCase());
            return (texts != null ? texts : maintenance.get("EN")).getAsJsonObject().deepCopy();
        };
        s.route("GET", "/remote-config/%s", files);
        s.route("GET", "/%s", c -> {
            if (!c.arg(0).endsWith(".json")) {
                throw new StubServer.Refusal(StubServer.NOT_FOUND, "No content found");
            }
            return files.handle(c);
        });
    }

    private static JsonObject apiKey(Store store, String masterKey, String country) throws StubServer.Refusal {
        JsonObject key = masterKey == null ? null : store.config.getAsJsonObject("masterKeys").getAsJsonObject(masterKey);
        if (key == null || country != null && !country.isEmpty() && !country.equalsIgnoreCase(key.get("country").getAsString())) {
            throw new StubServer.Refusal(INVALID_WHITE_LABEL_CAMPAIGN, "Invalid white label campaign");
        }
        return key.deepCopy();
    }

    private static boolean accepted(Store.Account account, JsonObject doc) {
        for (JsonElement e : account.list("acceptedLegals")) {
            JsonObject record = e.getAsJsonObject();
            if (record.get("legalType").getAsInt() == doc.get("type").getAsInt()
                    && record.get("version").getAsString().equals(doc.get("version").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Compares dotted versions ("2.7.1") part by part. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    static int number(String text) {
        try {
            return Integer.parseInt(text.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
