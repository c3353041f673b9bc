/*
 * Part of the app's backend stand-in (see StubServer): accounts — e-mail lookup, log in, session
 * refresh, log out, create account, temporary password and reset, user settings and options,
 * notification status. Google, Facebook and short-code sign-in are outside services and refused.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Holds only static members and is never instantiated; register installs every account route on
 * the StubServer, and the handlers share state through the server's Store and through maps kept
 * inside register and mdcim, which last as long as the handlers that capture them. Most of the int
 * constants below are the codes of the Refusals the handlers throw, which fail a call with that
 * code and message.
 */
final class AccountRoutes {

    /**
     * Not a refusal: it replaces the responseCode of a successful log-in answer when the temporary
     * password was used.
     */
    static final int SUCCESS_TEMPORARY_PASSWORD_USED = 10003;
    static final int INVALID_TEMPORARY_PASSWORD = 40002;
    static final int INVALID_PASSWORD = 40003;
    static final int INVALID_EMAIL_FORMAT = 40008;
    static final int INVALID_PASSWORD_FORMAT = 40009;
    static final int DECLINED_PRIVACY_POLICY = 40013;
    static final int DECLINED_TERMS_AND_CONDITIONS = 40014;
    static final int AGE_NOT_CHECKED = 40015;
    static final int ACCOUNT_EXISTS = 40016;
    static final int PASSWORDS_DO_NOT_MATCH = 40024;
    static final int INVALID_ACCESS_TOKEN = 40090;
    static final int INVALID_USERNAME = 40137;
    static final int OPTION_NOT_FOUND = 40150;
    /* The response code of an e-mail lookup for each account type. */
    static final Map<String, Integer> ACCOUNT_TYPE_CODES = Map.of("GOOGLE", 40212, "PSN", 40288, "CORE", 40213,
            "MDCIM", 40271, "DOES_NOT_EXIST", 40103);

    /**
     * One generator, shared by the six-digit codes at log-in and the temporary passwords of the
     * forgotten-password route.
     */
    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    /**
     * Order matters only where one handler calls another; each path and method pair gets one
     * handler. temporaryCodes gains an entry each time someone logs in with a temporary password
     * and loses it only when changeTemporaryPassword succeeds with it, so earlier codes of the
     * same account stay valid until used.
     */
    static void register(StubServer s) {
        Store store = s.store;
        /* Temporary password codes handed out in this run: code -> e-mail. */
        Map<String, String> temporaryCodes = new HashMap<>();

        // E-mail lookup: the type of the account that holds the address, or DOES_NOT_EXIST.
        s.route("POST", "/v7/email-info", c -> {
            Store.Account account = store.account(email(c.text("email")));
            JsonObject json = new JsonObject();
            json.addProperty("email", c.text("email"));
            // For example, a "CORE" account answers responseCode 40213, a missing account 40103,
            // and a type that ACCOUNT_TYPE_CODES lacks falls back to StubServer.SUCCESS.
            String type = account == null ? "DOES_NOT_EXIST" : account.data.get("accountType").getAsString();
            json.addProperty("accountType", type);
            // The app reads the account's type from the response code.
            json.addProperty("responseCode", ACCOUNT_TYPE_CODES.getOrDefault(type, StubServer.SUCCESS));
            return json;
        });
        s.route("GET", "/v7/email-address-info", c -> {
            JsonObject json = new JsonObject();
            json.addProperty("email", c.account().email());
            return json;
        });

        s.route("POST", "/login", c -> {
            String email = email(c.text("email"));
            // An unknown address is refused before the password is looked at, so a wrong address
            // and a wrong password give different codes.
            Store.Account account = store.account(email);
            if (account == null) {
                throw new StubServer.Refusal(INVALID_USERNAME, "Invalid username");
            }
            String password = c.text("password");
            // temporary is true only when the account holds a temporaryPassword and the sent
            // password equals it; with no temporaryPassword, equals(null) is false.
            boolean temporary = password != null && password.equals(account.data.has("temporaryPassword")
                    ? account.data.get("temporaryPassword").getAsString() : null);
            // The permanent password keeps working beside a temporary one; only when neither
            // matches is the call refused. The account's data must hold a "password" string.
            if (!temporary && (password == null || !password.equals(account.data.get("password").getAsString()))) {
                throw new StubServer.Refusal(INVALID_PASSWORD, "Invalid password");
            }
            // openSession builds the base of the answer for this device; the fields below are
            // added onto it.
            JsonObject json = store.openSession(account, c.text("deviceIdentifier"));
            if (temporary) {
                // Logged in with the temporary password: the app asks for a new one with this code.
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                temporaryCodes.put(code, account.email());
                json.addProperty("temporaryPasswordCode", code);
                json.addProperty("responseCode", SUCCESS_TEMPORARY_PASSWORD_USED);
            }
            json.addProperty("subAccount", false);
            json.add("profile", profile(account));
            // timestamp needs both subscription dates in the account's data whenever subscribed()
            // is true; the same subscription shape is built again by the pre-sign log-in and,
            // without isCancelled, by account-info.
            if (account.subscribed()) {
                JsonObject subscription = new JsonObject();
                subscription.addProperty("startDate", timestamp(account, "subscriptionStartDate"));
                subscription.addProperty("endDate", timestamp(account, "subscriptionEndDate"));
                subscription.addProperty("isCancelled", false);
                subscription.add("contentBundle", account.data.get("contentBundle"));
                json.add("activeSubscription", subscription);
            }
            return json;
        });
        // One handler for all four outside sign-in paths; it throws on every call and never
        // answers.
        StubServer.Handler outside = c -> {
            throw new StubServer.Refusal(INVALID_ACCESS_TOKEN, "Sign-in with an outside account is not available");
        };
        for (String path : new String[]{"/google-login", "/short-code-login", "/register-google", "/register-facebook"}) {
            s.route("POST", path, outside);
        }

        s.route("POST", "/v6/refresh-session", c -> {
            // A refresh token the store does not know gives null, which is refused as an invalid
            // session.
            JsonObject json = store.refresh(c.text("refreshToken"));
            if (json == null) {
                throw new StubServer.Refusal(StubServer.INVALID_SESSION_ID, "Invalid refresh token");
            }
            return json;
        });
        s.route("DELETE", "/delete-session", c -> {
            // The account itself is discarded; the call is made only for what c.account() does
            // with the call before the session named in the Session header is closed.
            c.account();
            store.closeSession(c.header("Session"));
            return null;
        });

        StubServer.Handler register = c -> {
            String email = email(c.text("email"));
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new StubServer.Refusal(INVALID_EMAIL_FORMAT, "Invalid email format");
            }
            if (store.account(email) != null) {
                throw new StubServer.Refusal(ACCOUNT_EXISTS, "An account with this email exists");
            }
            String password = c.text("password");
            // A request without confirmPassword is checked only for the password's format.
            checkPassword(password, c.text("confirmPassword"));
            // A missing flag counts as false, as do the two below.
            if (!c.body.has("ageChecked") || !c.body.get("ageChecked").getAsBoolean()) {
                throw new StubServer.Refusal(AGE_NOT_CHECKED, "Age not checked");
            }
            if (!c.body.has("acceptTC") || !c.body.get("acceptTC").getAsBoolean()) {
                throw new StubServer.Refusal(DECLINED_TERMS_AND_CONDITIONS, "Terms and conditions declined");
            }
            if (!c.body.has("acceptPrivacy") || !c.body.get("acceptPrivacy").getAsBoolean()) {
                throw new StubServer.Refusal(DECLINED_PRIVACY_POLICY, "Privacy policy declined");
            }
            // A missing year or month becomes 0; month 0 is refused by the range test, which runs
            // before LocalDate.of so that it is never handed an invalid month.
            int year = c.body.has("year") ? c.body.get("year").getAsInt() : 0;
            int month = c.body.has("month") ? c.body.get("month").getAsInt() : 0;
            int minimumAge = store.config.get("ageRestriction").getAsInt();
            // Birth is counted from the first day of the month: with ageRestriction 18 and a birth
            // month M of year Y, the account is allowed from the first of M in year Y+18 onward.
            if (month < 1 || month > 12 || LocalDate.of(year, month, 1).plusYears(minimumAge).isAfter(LocalDate.now())) {
                throw new StubServer.Refusal(AGE_NOT_CHECKED, "Birth date under the minimum age");
            }
            // New accounts made here are always of type "CORE", whatever the request path.
            Store.Account account = store.create(email, password, year, month, "CORE");
            // Each legal document marked required is recorded as accepted at its current type and
            // version; optional documents are left out.
            for (JsonElement e : store.legals.getAsJsonArray("documents")) {
                JsonObject doc = e.getAsJsonObject();
                if (doc.get("required").getAsBoolean()) {
                    JsonObject record = new JsonObject();
                    record.add("legalType", doc.get("type"));
                    record.add("version", doc.get("version"));
                    account.list("acceptedLegals").add(record);
                }
            }
            // Registering ends like a log-in, with a session on the sent device, but without the
            // profile or subscription fields.
            return store.openSession(account, c.text("deviceIdentifier"));
        };
        s.route("POST", "/register", register);
        s.route("POST", "/v8/register", register);
        s.route("POST", "/v8/register-email", register);
        // Shared by two paths; answers the configured ageRestriction as it is stored.
        StubServer.Handler age = c -> {
            JsonObject json = new JsonObject();
            json.add("ageRestriction", store.config.get("ageRestriction"));
            return json;
        };
        s.route("GET", "/v6/age", age);
        s.route("GET", "/age-restriction", age);
        // DRM info token, asked for before log in and registration.
        s.route("GET", "/drm-info-token", c -> {
            JsonObject json = new JsonObject();
            // A fresh random token valid for one hour from now; neither it nor its expiry is
            // stored by these routes.
            json.addProperty("token", UUID.randomUUID().toString());
            json.addProperty("expiryDate", Instant.now().plusSeconds(3600).toString());
            return json;
        });
        // SVOD location: the country of the API key the request carries.
        s.route("GET", "/v6/location", c -> {
            JsonObject key = null;
            // There is no break, so if several master keys share the request's ApiKey, the last
            // one in the map's iteration order wins.
            for (Map.Entry<String, JsonElement> e : store.config.getAsJsonObject("masterKeys").entrySet()) {
                if (e.getValue().getAsJsonObject().get("apiKey").getAsString().equals(c.header("ApiKey"))) {
                    key = e.getValue().getAsJsonObject();
                }
            }
            if (key == null) {
                throw new StubServer.Refusal(StartRoutes.INVALID_WHITE_LABEL_CAMPAIGN, "Invalid white label campaign");
            }
            JsonObject json = new JsonObject();
            // The key's "country" is looked up in countryIds; a country with no entry leaves
            // svodCountryId as JSON null.
            json.add("svodCountryId", store.config.getAsJsonObject("countryIds").get(key.get("country").getAsString()));
            json.addProperty("apiKeyCountryMismatch", false);
            return json;
        });

        // Forgotten password: a temporary password is set and "sent" (written to the server's output).
        s.route("POST", "/v6/forgotten-password?encodedEmail=%1$s", c -> {
            Store.Account account = store.account(email(c.arg(0)));
            if (account == null) {
                throw new StubServer.Refusal(INVALID_USERNAME, "Invalid username");
            }
            // Eight base-36 characters (0-9, a-z) of a random long; it replaces any earlier
            // temporary password, while the permanent one stays valid until changed.
            String temporary = Long.toString(Math.abs(RANDOM.nextLong()), 36).substring(0, 8);
            account.data.addProperty("temporaryPassword", temporary);
            System.out.println("stub server: temporary password for " + account.email() + ": " + temporary);
            return null;
        });
        // Takes the account from the call's session and the code, the new password and its
        // confirmation from the body.
        s.route("PATCH", "/temporary-password", c -> changeTemporaryPassword(temporaryCodes, c.account(),
                c.text("temporaryPasswordCode"), c.text("newPassword"), c.text("confirmNewPassword")));
        // The same change as the older request sends it: the session, the new password twice and the code in the query.
        s.route("GET", "/change-temp-password?apiKey=%1$s&session=%2$s&newPassword=%3$s&newPassword2=%4$s&tempCode=%5$s", c -> {
            // The session comes from the query (argument 1), not from a header; argument 0, the
            // apiKey, is not read. The remaining arguments map as new password 2, confirmation 3
            // and code 4.
            Store.Account account = store.accountForSession(c.arg(1));
            if (account == null) {
                throw new StubServer.Refusal(StubServer.INVALID_SESSION_ID, "Invalid session");
            }
            changeTemporaryPassword(temporaryCodes, account, c.arg(4), c.arg(2), c.arg(3));
            // A nonced request: the answer carries the request's nonce back.
            JsonObject json = new JsonObject();
            json.addProperty("Nonce", c.param("nonce"));
            return json;
        });
        s.route("PATCH", "/v6/change-password", c -> {
            Store.Account account = c.account();
            // Only the permanent password is accepted as the old one; a temporary password goes
            // through the temporary-password routes instead.
            if (!account.data.get("password").getAsString().equals(c.text("oldPassword"))) {
                throw new StubServer.Refusal(INVALID_PASSWORD, "Invalid password");
            }
            checkPassword(c.text("newPassword"), c.text("confirmNewPassword"));
            account.data.addProperty("password", c.text("newPassword"));
            return null;
        });

        s.route("GET", "/account-info", c -> {
            Store.Account account = c.account();
            // Stays an empty array for an account that is not subscribed.
            JsonArray subscriptions = new JsonArray();
            if (account.subscribed()) {
                JsonObject subscription = new JsonObject();
                subscription.addProperty("startDate", timestamp(account, "subscriptionStartDate"));
                subscription.addProperty("endDate", timestamp(account, "subscriptionEndDate"));
                subscription.add("contentBundle", account.data.get("contentBundle"));
                subscriptions.add(subscription);
            }
            JsonObject json = new JsonObject();
            json.addProperty("email", account.email());
            json.add("activeSubscriptions", subscriptions);
            return json;
        });

        // Pre-sign log-in: a device that its account's data names (presignedDevices) was signed in before the app
        // started (the TV's setup); the app asks for the device's uuid, then logs in with the device alone.
        StubServer.Handler presigned = c -> {
            // A linear scan over every account; the first account, in the map's iteration order,
            // whose presignedDevices holds the sent deviceIdentifier is returned as the handler's
            // result, which is why the log-in route casts it.
            for (Store.Account account : store.accountsByEmail.values()) {
                if (account.data.has("presignedDevices")
                        && account.data.getAsJsonArray("presignedDevices").contains(new JsonPrimitive(c.text("deviceIdentifier")))) {
                    return account;
                }
            }
            throw new StubServer.Refusal(StubServer.NOT_FOUND, "No pre-signed account for this device");
        };
        // Only checks that some account is pre-signed for the device; the uuid is random and not
        // stored, so the log-in below does not look at it.
        s.route("POST", "/pre-sign-uuid", c -> {
            presigned.handle(c);
            JsonObject json = new JsonObject();
            json.addProperty("uuid", UUID.randomUUID().toString());
            return json;
        });
        s.route("POST", "/v8/presign-login", c -> {
            Store.Account account = (Store.Account) presigned.handle(c);
            JsonObject json = store.openSession(account, c.text("deviceIdentifier"));
            // svodCountryId is always the "GB" entry of countryIds here, unlike /v6/location,
            // which goes by the API key.
            json.add("svodCountryId", store.config.getAsJsonObject("countryIds").get("GB"));
            if (account.subscribed()) {
                JsonObject subscription = new JsonObject();
                subscription.addProperty("startDate", timestamp(account, "subscriptionStartDate"));
                subscription.addProperty("endDate", timestamp(account, "subscriptionEndDate"));
                subscription.addProperty("isCancelled", false);
                subscription.add("contentBundle", account.data.get("contentBundle"));
                json.add("activeSubscription", subscription);
            }
            return json;
        });

        // Data options: the questions (from the data) and each account's answers.
        s.route("GET", "/options", c -> {
            JsonObject json = new JsonObject();
            // A deep copy, so nothing done to the answer can reach the configured sections.
            json.add("sections", store.config.getAsJsonArray("optionSections").deepCopy());
            return json;
        });
        StubServer.Handler userOptions = c -> {
            Store.Account account = c.account();
            JsonArray list = new JsonArray();
            // One entry per option id the account has answered, each the answer object as it was
            // last stored.
            for (Map.Entry<String, JsonElement> e : account.map("options").entrySet()) {
                list.add(e.getValue());
            }
            JsonObject json = new JsonObject();
            json.add("userOptions", list);
            return json;
        };
        StubServer.Handler setUserOptions = c -> {
            Store.Account account = c.account();
            // A body that is not a JSON array counts as no answers, so the call only returns the
            // current ones.
            JsonArray answers = c.json != null && c.json.isJsonArray() ? c.json.getAsJsonArray() : new JsonArray();
            for (JsonElement e : answers) {
                JsonObject answer = e.getAsJsonObject();
                String id = answer.get("optionId").getAsString();
                // Each answer is checked and stored in turn, so a refusal part-way leaves the
                // answers before it stored; a later answer for the same optionId replaces the
                // earlier one.
                if (!optionExists(store, id)) {
                    throw new StubServer.Refusal(OPTION_NOT_FOUND, "Option not found: " + id);
                }
                account.map("options").add(id, answer.deepCopy());
            }
            // The reply is exactly what a GET of the options would give.
            return userOptions.handle(c);
        };
        for (String path : new String[]{"/v6/user-options", "/user-options"}) {
            s.route("GET", path, userOptions);
            s.route("POST", path, setUserOptions);
            s.route("PATCH", path, setUserOptions);
        }

        // Push notification registration for the account: the opt-in is kept for the device the session was
        // opened on (its log-in's deviceIdentifier), so it holds whatever push token the device has now; a session
        // of no known device keeps it for the push token (pushDeviceId) alone.
        s.route("GET", "/v6/push-notifications-status?pushDeviceId=%1$s", c -> {
            JsonObject json = new JsonObject();
            // The registration checked is that of the session's device when the store knows one,
            // so the query's pushDeviceId counts only otherwise.
            json.addProperty("registered", c.account().list("pushDevices").contains(new JsonPrimitive(pushDevice(store, c, c.arg(0)))));
            return json;
        });
        StubServer.Handler pushOpt = c -> {
            Store.Account account = c.account();
            // The body's pushDeviceId, when present, takes precedence over the query's.
            String device = pushDevice(store, c, c.text("pushDeviceId") != null ? c.text("pushDeviceId") : c.arg(0));
            // Removing before adding keeps each device in the list at most once however often PUT
            // is sent; DELETE stops after the removal.
            account.list("pushDevices").remove(new JsonPrimitive(device));
            if (c.method.equals("PUT")) {
                account.list("pushDevices").add(device);
            }
            return null;
        };
        s.route("PUT", "/v6/push-notifications-opt?pushDeviceId=%1$s", pushOpt);
        s.route("DELETE", "/v6/push-notifications-opt?pushDeviceId=%1$s", pushOpt);
        mdcim(s);
        // Privilege (staff) log-in: an account its data marks privileged gets a token, as a session.
        s.route("POST", "/admin/v6/login", c -> {
            Store.Account account = store.account(email(c.text("email")));
            // Only the presence of "privileged" is checked, not its value; an unknown address and
            // a wrong password give the same code.
            if (account == null || !account.data.has("privileged") || !account.data.get("password").getAsString().equals(c.text("password"))) {
                throw new StubServer.Refusal(INVALID_PASSWORD, "Not a privileged account or a wrong password");
            }
            JsonObject json = new JsonObject();
            // Opens a session with no device and answers just its session value as the token.
            json.add("token", store.openSession(account).get("session"));
            return json;
        });
    }

    /**
     * MDCIM (QR) sign-in of an MDCIM account: the TV asks for a code for its nonce and shows it as a QR; the
     * account's holder confirms it on a phone with the outside MDC ID service, which no stand-in gives, so a code
     * counts as confirmed once the TV has asked about it once (its first status answer is "started"); then the TV
     * logs in with its nonce.
     */
    private static void mdcim(StubServer s) {
        /* Codes handed out in this run: nonce -> the e-mail of its account, and the nonces asked about. */
        Map<String, String> codes = new HashMap<>();
        // A nonce enters asked on its first status query and leaves it, with its code, when the
        // log-in uses it, so each nonce logs in once.
        Set<String> asked = new HashSet<>();
        s.route("GET", "/mdcim-qr-login?nonce=%1$s&email=%2$s", c -> {
            Store.Account account = s.store.account(email(c.arg(1)));
            // An empty nonce, an unknown address and an account of another type are all refused
            // with the same code.
            if (c.arg(0).isEmpty() || account == null || !account.data.get("accountType").getAsString().equals("MDCIM")) {
                throw new StubServer.Refusal(INVALID_USERNAME, "No MDCIM account with this email");
            }
            // Asking again for the same nonce replaces the address it was handed out for.
            codes.put(c.arg(0), account.email());
            JsonObject json = new JsonObject();
            // The QR's link is built on the server's own base address and carries the nonce.
            json.addProperty("url", c.base() + "mdcim-sign-in?nonce=" + c.arg(0));
            return json;
        });
        s.route("GET", "/login-status?uuid=%1$s", c -> {
            if (!codes.containsKey(c.arg(0))) {
                throw new StubServer.Refusal(StubServer.NOT_FOUND, "No such code");
            }
            JsonObject json = new JsonObject();
            // Set.add is true only the first time, so the first query answers "started" and each
            // later one "completed".
            json.addProperty("processStatus", asked.add(c.arg(0)) ? "started" : "completed");
            return json;
        });
        s.route("POST", "/mdcim-login", c -> {
            String nonce = c.text("nonce");
            if (nonce == null || !asked.contains(nonce)) {
                throw new StubServer.Refusal(INVALID_ACCESS_TOKEN, "The code is not confirmed");
            }
            // The nonce must have been asked about, which can only happen once it is in codes, so
            // the removal yields the e-mail of its account.
            JsonObject json = s.store.openSession(s.store.account(codes.remove(nonce)));
            asked.remove(nonce);
            return json;
        });
    }

    /**
     * The name is the part of the address before '@', and the id is sent as a string.
     */
    static JsonObject profile(Store.Account account) {
        JsonObject profile = new JsonObject();
        profile.addProperty("id", String.valueOf(account.id()));
        profile.addProperty("name", account.email().substring(0, account.email().indexOf('@')));
        profile.addProperty("isKids", false);
        profile.addProperty("hasPin", false);
        return profile;
    }

    private static JsonObject changeTemporaryPassword(Map<String, String> temporaryCodes, Store.Account account, String code,
            String password, String confirmation) throws StubServer.Refusal {
        // The code must have been handed out to this same account's address, so a code of another
        // account is refused.
        if (code == null || !account.email().equals(temporaryCodes.get(code))) {
            throw new StubServer.Refusal(INVALID_TEMPORARY_PASSWORD, "Invalid temporary password");
        }
        // The password is checked before the code is consumed, so a rejected new password leaves
        // the code usable for another try.
        checkPassword(password, confirmation);
        temporaryCodes.remove(code);
        // Dropping the temporary password stops it from logging in once the new password is set.
        account.data.remove("temporaryPassword");
        account.data.addProperty("password", password);
        return null;
    }

    private static boolean optionExists(Store store, String id) {
        // A linear scan over every option of every section; the first matching optionId ends it.
        for (JsonElement section : store.config.getAsJsonArray("optionSections")) {
            for (JsonElement option : section.getAsJsonObject().getAsJsonArray("options")) {
                if (option.getAsJsonObject().get("optionId").getAsString().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** At least six characters, ASCII only (the app's own rule), and the confirmation matching. */
    private static void checkPassword(String password, String confirmation) throws StubServer.Refusal {
        // For example, "abc12" is too short and "päss12" is not ASCII; \p{ASCII} still lets spaces
        // and control characters through.
        if (password == null || password.length() < 6 || !password.matches("\\p{ASCII}+")) {
            throw new StubServer.Refusal(INVALID_PASSWORD_FORMAT, "Invalid password format");
        }
        // A missing confirmation skips the match check, so callers that send none are judged on
        // format alone.
        if (confirmation != null && !confirmation.equals(password)) {
            throw new StubServer.Refusal(PASSWORDS_DO_NOT_MATCH, "Passwords do not match");
        }
    }

    /** What a push opt-in is kept for: the device the call's session was opened on, else the push token. */
    private static String pushDevice(Store store, StubServer.Call c, String token) {
        String device = store.device(c.header("Session"));
        // Falls back to the push token when the store gives no device for the call's Session
        // header.
        return device != null ? device : token;
    }

    private static String email(String text) {
        // Lower-cases after trimming, so every lookup and stored key compares addresses without
        // case or surrounding spaces.
        return text == null ? null : text.trim().toLowerCase();
    }

    /** A day of the account's data as the app reads dates: yyyy-MM-dd'T'HH:mm:ss.SSS, at midnight UTC. */
    private static String timestamp(Store.Account account, String key) {
        // The stored value must already be a yyyy-MM-dd day; this only appends the midnight time,
        // so a stored "yyyy-MM-dd" becomes "yyyy-MM-ddT00:00:00.000".
        return account.data.get(key).getAsString() + "T00:00:00.000";
    }
}
