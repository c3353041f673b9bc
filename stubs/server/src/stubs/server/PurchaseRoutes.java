/*
 * Part of the app's backend stand-in (see StubServer): products and prices, credits and their
 * expiry, voucher validation and redemption, redeeming titles with credits, ownership and
 * capability (entitlement) checks. A store purchase is pre-verified (the account may buy it); its
 * verification and confirmation need a store payment, which no stand-in gives, so they are refused
 * and nothing is bought here.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

final class PurchaseRoutes {

    static final int SUCCESS_ALREADY_REDEEMED = 10002;
    static final int SUCCESS_OK_SOME_FAILED = 10012;
    static final int VOUCHER_CODE_INVALID = 40018;
    static final int VOUCHER_CODE_EXPIRED = 40019;
    static final int VOUCHER_CODE_USED = 40020;
    static final int NOT_ENOUGH_CREDITS = 40021;
    static final int PARENT_PRODUCT_UNAVAILABLE = 40044;
    static final int PARENT_PRODUCT_DOES_NOT_EXIST = 40058;
    static final int INVALID_PURCHASE_TOKEN = 40177;

    private static final Random RANDOM = new Random();

    private PurchaseRoutes() {
    }

    static void register(StubServer s) {
        Store store = s.store;

        StubServer.Handler products = c -> {
            int id = CatalogueRoutes.product(store, c.intArg(0)).get("parentProductId").getAsInt();
            JsonArray tiers = new JsonArray();
            for (JsonElement e : store.offers.getAsJsonArray("products")) {
                if (e.getAsJsonObject().get("parentProductId").getAsInt() == id) {
                    tiers.add(e.getAsJsonObject().deepCopy());
                }
            }
            JsonObject json = new JsonObject();
            json.add("productTierDetails", tiers);
            return json;
        };
        s.route("GET", "/v6/product?parentProductId=%1$s", products);
        s.route("GET", "/product/%1$s", products);
        // The v7 products of a title: each tier by its SKU, transaction type id (1 EST, 3 TVOD) and video type.
        s.route("GET", "/product?productId=%1$s", c -> {
            JsonArray tiers = new JsonArray();
            for (JsonElement e : ((JsonObject) products.handle(c)).getAsJsonArray("productTierDetails")) {
                JsonObject offer = e.getAsJsonObject();
                int type = TRANSACTION_TYPES.indexOf(offer.get("transactionType").getAsString()) + 1;
                if (offer.has("productSku") && type > 0) {
                    JsonObject tier = new JsonObject();
                    tier.add("sku", offer.get("productSku"));
                    tier.addProperty("transactionTypeId", type);
                    tier.add("videoType", offer.get("definition"));
                    tier.add("price", offer.get("price"));
                    tier.add("currency", offer.get("currency"));
                    tiers.add(tier);
                }
            }
            JsonObject json = new JsonObject();
            json.add("productTierDetails", tiers);
            return json;
        });

        s.route("GET", "/credits", c -> {
            JsonObject json = new JsonObject();
            json.addProperty("creditsAvailable", credits(c.account()));
            json.addProperty("userLevel", c.account().subscribed() ? 2 : 1);
            return json;
        });
        // Credits still to use, grouped by the day they expire.
        StubServer.Handler expiry = c -> {
            JsonArray dates = new JsonArray();
            for (JsonElement e : c.account().list("credits")) {
                JsonObject credit = e.getAsJsonObject();
                if (credit.get("numCredits").getAsInt() > 0 && !expired(credit)) {
                    JsonObject date = new JsonObject();
                    date.addProperty("date", LocalDate.parse(credit.get("expiry").getAsString()).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
                    date.add("code", credit.get("code"));
                    date.add("numCredits", credit.get("numCredits"));
                    dates.add(date);
                }
            }
            JsonObject json = new JsonObject();
            json.add("creditDates", dates);
            return json;
        };
        s.route("GET", "/v6/credits-expiration", expiry);
        s.route("GET", "/credits-expiration", expiry);

        // Voucher validation: what the code gives, and a check token the app reads (an even sum of its hex digits).
        s.route("GET", "/v6/validate-voucher?voucherCode=%1$s&deviceModel=%2$s", c -> {
            JsonObject voucher = voucher(store, c.arg(0));
            JsonObject detail = new JsonObject();
            detail.add("numberOfCredits", voucher.get("credits"));
            detail.addProperty("accessLevel", 1);
            detail.addProperty("accountUpgrade", voucher.get("subscriptionPeriod").getAsInt() > 0);
            detail.add("subscriptionPeriod", voucher.get("subscriptionPeriod"));
            detail.add("subscriptionUnit", voucher.get("subscriptionUnit"));
            JsonObject json = new JsonObject();
            json.addProperty("response", validToken());
            json.add("voucherDetail", detail);
            return json;
        });
        StubServer.Handler redeem = c -> {
            Store.Account account = c.account();
            JsonObject voucher = voucher(store, c.arg(0));
            String code = voucher.get("code").getAsString();
            store.redeemedVouchers.put(code, account.id());
            int credits = voucher.get("credits").getAsInt();
            if (credits > 0) {
                JsonObject credit = new JsonObject();
                credit.addProperty("code", code);
                credit.addProperty("numCredits", credits);
                credit.addProperty("expiry", LocalDate.now().plusDays(voucher.get("creditValidityDays").getAsInt()).toString());
                account.list("credits").add(credit);
            }
            JsonObject json = new JsonObject();
            json.addProperty("additionalCredits", credits);
            int months = voucher.get("subscriptionPeriod").getAsInt();
            if (months > 0) {
                LocalDate from = account.subscribed() ? LocalDate.parse(account.data.get("subscriptionEndDate").getAsString()) : LocalDate.now();
                if (!account.subscribed()) {
                    account.data.addProperty("subscriptionStartDate", from.toString());
                }
                account.data.addProperty("subscriptionEndDate", from.plusMonths(months).toString());
                account.data.add("contentBundle", voucher.get("contentBundle"));
                json.add("subscriptionExpiry", account.data.get("subscriptionEndDate"));
                json.addProperty("subscriptionPeriod", voucher.get("subscriptionUnit").getAsString());
                json.addProperty("subscriptionValue", months);
            }
            return json;
        };
        s.route("POST", "/redeem-voucher?voucherCode=%1$s", redeem);
        s.route("POST", "/v6/redeem-voucher?voucherCode=%1$s", redeem);

        // A title's availability (content-availability): its offers' transaction types (EST 1, SVOD 2, TVOD 3,
        // FVOD 4), whether it may be redeemed with credits, and the credits that takes ("limit").
        s.route("GET", "/content-availability/%1$s", c -> {
            int id = c.intArg(0);
            JsonArray types = new JsonArray();
            for (int type = 1; type <= TRANSACTION_TYPES.size(); type++) {
                if (offer(store, id, TRANSACTION_TYPES.get(type - 1)) != null) {
                    types.add(type);
                }
            }
            JsonObject credit = offer(store, id, "credit");
            JsonObject json = new JsonObject();
            json.addProperty("level", id);
            json.add("allowedIds", types);
            json.add("tiers", new JsonArray());
            json.getAsJsonArray("tiers").add("STANDARD");
            json.addProperty("enabled", credit != null);
            if (credit != null) {
                json.add("limit", credit.get("creditPrice"));
            }
            return json;
        });

        // Redeeming titles with credits: each costs its credit price; one already owned costs nothing.
        s.route("POST", "/product-redemption", c -> {
            Store.Account account = c.account();
            JsonArray codes = new JsonArray();
            boolean failed = false;
            for (String part : String.valueOf(c.text("parentProductIds")).split(",")) {
                if (part.isBlank()) {
                    continue;
                }
                // Each part is "parentProductId-productId", the title and its product (definition).
                int id = StartRoutes.number(part.split("-")[0]);
                JsonObject offer = offer(store, id, "credit");
                int code;
                if (account.owns(id)) {
                    code = SUCCESS_ALREADY_REDEEMED;
                } else if (offer == null) {
                    code = CatalogueRoutes.PARENT_PRODUCT_NOT_REDEEMED;
                } else if (credits(account) < offer.get("creditPrice").getAsInt()) {
                    code = NOT_ENOUGH_CREDITS;
                } else {
                    spend(account, offer.get("creditPrice").getAsInt());
                    account.list("owned").add(id);
                    // The history records how the account got it: redeemed (type 1) for its credits.
                    JsonObject record = new JsonObject();
                    record.add("title", store.product(id).get("title"));
                    record.addProperty("itemId", id);
                    record.addProperty("transactionTypeId", 1);
                    record.addProperty("transactionDate", LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
                    record.addProperty("status", 2);
                    record.add("value", offer.get("creditPrice"));
                    record.addProperty("currency", "N/A");
                    record.addProperty("purchaseProductType", 1);
                    account.list("purchases").add(record);
                    code = StubServer.SUCCESS;
                }
                failed |= code >= 20000;
                JsonObject result = new JsonObject();
                result.addProperty("parentProductId", id);
                result.addProperty("definition", offer != null ? offer.get("definition").getAsInt() : 0);
                result.addProperty("responseCode", code);
                codes.add(result);
            }
            JsonObject json = new JsonObject();
            json.addProperty("creditsAvailable", credits(account));
            json.add("productResponseCodes", codes);
            json.addProperty("responseCode", failed ? SUCCESS_OK_SOME_FAILED : StubServer.SUCCESS);
            return json;
        });

        // Ownership and capabilities (what the account may watch).
        s.route("GET", "/content-owned/%1$s", c -> {
            Store.Account account = c.account();
            int id = CatalogueRoutes.product(store, c.intArg(0)).get("parentProductId").getAsInt();
            JsonObject json = new JsonObject();
            json.addProperty("parentProductId", id);
            json.addProperty("owned", account.owns(id));
            json.addProperty("transactionType", account.owns(id) ? "EST" : entitled(store, account, id) ? "SVOD" : "");
            json.addProperty("highestQuality", 2);
            return json;
        });
        s.route("POST", "/owned-products", c -> {
            Store.Account account = c.account();
            JsonArray statuses = new JsonArray();
            JsonArray asked = c.json != null && c.json.isJsonArray() ? c.json.getAsJsonArray()
                    : c.body.has("products") ? c.body.getAsJsonArray("products") : new JsonArray();
            for (JsonElement e : asked) {
                int id = e.getAsJsonObject().get("parentProductId").getAsInt();
                JsonObject status = new JsonObject();
                status.addProperty("parentProductId", id);
                if (e.getAsJsonObject().has("transactionType")) {
                    // Asked by transaction type: whether the account holds the title that way.
                    int type = e.getAsJsonObject().get("transactionType").getAsInt();
                    // A season's episodes are asked as free (4): one bought or in the subscription answers that type.
                    if (type == 4 && (holds(store, account, id, 1) || holds(store, account, id, 2))) {
                        type = holds(store, account, id, 1) ? 1 : 2;
                    }
                    status.addProperty("owned", holds(store, account, id, type));
                    status.addProperty("transactionType", type);
                } else {
                    // May the account play it, and under which transaction type's code (EST 1, SVOD 2), as the app reads them.
                    status.addProperty("owned", entitled(store, account, id));
                    status.addProperty("transactionType", account.owns(id) ? 1 : entitled(store, account, id) ? 2 : -1);
                }
                status.addProperty("highestQuality", 2);
                statuses.add(status);
            }
            JsonObject json = new JsonObject();
            json.add("products", statuses);
            return json;
        });
        // Streams and downloads the account may start now (one stream a title; downloads on a handheld).
        StubServer.Handler concurrency = c -> {
            c.account();
            JsonObject limit = new JsonObject();
            limit.addProperty("transactionType", c.arg(0).isEmpty() ? 1 : StartRoutes.number(c.arg(0)));
            limit.addProperty("stream", true);
            limit.addProperty("download", store.offers.get("downloadLimit").getAsInt() > 0);
            limit.add("streamsAvailable", store.offers.get("streamLimit"));
            limit.add("downloadsAvailable", store.offers.get("downloadLimit"));
            limit.addProperty("globalStreams", false);
            JsonObject json = limit.deepCopy();
            JsonArray details = new JsonArray();
            details.add(limit);
            json.add("details", details);
            return json;
        };
        s.route("POST", "/concurrency-limit/%1$s", concurrency);
        s.route("GET", "/concurrency-limit/%1$s", concurrency);
        s.route("GET", "/concurrency-limit-transactions", concurrency);
        s.route("GET", "/concurrency-limit-user/%1$s", concurrency);
        s.route("GET", "/user-capability?capabilityId=%1$s", c -> {
            JsonObject json = new JsonObject();
            json.add("capability", capability(store, c.account(), c.intArg(0)));
            return json;
        });
        // The capability ids by name, which the session maps to its access types.
        s.route("GET", "/capability-list", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.offers.getAsJsonArray("capabilities")) {
                JsonObject capability = new JsonObject();
                capability.add("id", e.getAsJsonObject().get("capabilityId"));
                capability.add("name", e.getAsJsonObject().get("name"));
                list.add(capability);
            }
            JsonObject json = new JsonObject();
            json.add("capabilities", list);
            return json;
        });
        s.route("GET", "/user-capabilities", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.offers.getAsJsonArray("capabilities")) {
                list.add(capability(store, c.account(), e.getAsJsonObject().get("capabilityId").getAsInt()));
            }
            JsonObject json = new JsonObject();
            json.add("capabilities", list);
            return json;
        });

        // Purchase history: what the account holds, by how it got it (transactionTypeId 1: redeemed with credits, else
        // paid, purchaseProductType 1 bought, else rented): the data's records and the redemptions made since.
        StubServer.Handler history = c -> {
            JsonObject json = new JsonObject();
            json.add("purchases", c.account().list("purchases").deepCopy());
            return json;
        };
        s.route("GET", "/purchase-history", history);
        s.route("GET", "/v9/purchase-history", history);
        s.route("GET", "/v6/purchase-history?parentProductId=%1$s", history);

        // Purchases: a payment from the store is needed, and no stand-in gives one.
        StubServer.Handler noPayment = c -> {
            c.account();
            throw new StubServer.Refusal(INVALID_PURCHASE_TOKEN, "No valid payment for this purchase");
        };
        for (String path : new String[]{"/pre-verify-purchase", "/v8/pre-verify-purchase",
                "/v8/post-purchase-verify?purchaseId=%1$s", "/purchase-verify", "/purchase-verify?orderId=%1$s"}) {
            s.route("POST", path, noPayment);
        }
        for (String path : new String[]{"/v8/purchase-confirm?purchaseId=%1$s", "/v6/purchase-confirm"}) {
            s.route("PATCH", path, noPayment);
        }
        // The purchase flow's records: an event is noted for the account, a void of a purchase that was never made is refused.
        s.route("POST", "/purchase-event?packageName=%1$s&productSku=%2$s", c -> {
            JsonObject event = new JsonObject();
            event.addProperty("productSku", c.arg(1));
            event.add("message", c.body.get("message"));
            c.account().list("purchaseEvents").add(event);
            return new JsonObject();
        });
        s.route("PATCH", "/purchase-void?purchaseId=%1$s&voidReason=%2$s", noPayment);
        // A Play Integrity token can only be decoded by Google's server, which no stand-in reaches: no verdict is valid.
        s.route("GET", "/play-integrity?projectName=%1$s&token=%2$s", c -> {
            JsonObject json = new JsonObject();
            json.addProperty("isTokenValid", false);
            json.addProperty("hasPlayProtect", false);
            return json;
        });
    }

    /**
     * Pre-verify of a store (Google Play) purchase, as the v9 request sends it (CardRoutes answers the card's): the
     * item (product type 1 a title, 2 a bundle) under its transaction type (1 EST, 3 TVOD). An offer that the store
     * sells and the account doesn't own gets a transaction id to pay for; the payment itself is the store's.
     */
    static JsonObject preVerify(Store store, StubServer.Call c) throws StubServer.Refusal {
        Store.Account account = c.account();
        int id = c.body.get("itemId").getAsInt();
        int type = c.body.get("transactionTypeId").getAsInt();
        JsonObject offer = c.body.get("purchaseProductType").getAsInt() == 2 ? offer(store, id, "bundle")
                : type >= 1 && type <= TRANSACTION_TYPES.size() ? offer(store, id, TRANSACTION_TYPES.get(type - 1)) : null;
        if (offer == null || !offer.has("productSku")) {
            throw new StubServer.Refusal(PARENT_PRODUCT_DOES_NOT_EXIST, "No such product in the store");
        }
        if (account.owns(id)) {
            throw new StubServer.Refusal(PARENT_PRODUCT_UNAVAILABLE, "The product is already owned");
        }
        JsonObject json = new JsonObject();
        json.addProperty("transactionId", UUID.randomUUID().toString());
        json.addProperty("totpKey", "");
        return json;
    }

    /** Whether the account may play the item: it or its season or series is owned, free, or in its subscription. */
    static boolean entitled(Store store, Store.Account account, int id) {
        for (int owner : new int[]{id, parentOf(store, id, "seasonId"), parentOf(store, id, "seriesId")}) {
            if (owner == 0) {
                continue;
            }
            if (account.owns(owner) || offer(store, owner, "free") != null || account.subscribed() && offer(store, owner, "svod") != null) {
                return true;
            }
        }
        return false;
    }

    /** The transaction types by their ids less one (EST 1, SVOD 2, TVOD 3, FVOD 4), as the offers name them. */
    private static final List<String> TRANSACTION_TYPES = List.of("est", "svod", "tvod", "free");

    /** Whether the account holds the item, or its season or series, under a transaction type: bought, subscribed, rented or free. */
    static boolean holds(Store store, Store.Account account, int id, int type) {
        for (int owner : new int[]{id, parentOf(store, id, "seasonId"), parentOf(store, id, "seriesId")}) {
            if (owner != 0 && (type == 1 && account.owns(owner)
                    || type == 2 && account.subscribed() && offer(store, owner, "svod") != null
                    || type == 4 && offer(store, owner, "free") != null)) {
                return true;
            }
        }
        return false;
    }

    private static int parentOf(Store store, int id, String key) {
        JsonObject item = store.product(id);
        return item != null && item.has(key) ? item.get(key).getAsInt() : 0;
    }

    /** The offer of a kind (credit, free, svod, est, tvod, bundle) for an item, or null. */
    private static JsonObject offer(Store store, int id, String kind) {
        for (JsonElement e : store.offers.getAsJsonArray("products")) {
            JsonObject offer = e.getAsJsonObject();
            if (offer.get("parentProductId").getAsInt() == id && offer.get("transactionType").getAsString().equalsIgnoreCase(kind)) {
                return offer;
            }
        }
        return null;
    }

    private static JsonObject capability(Store store, Store.Account account, int id) throws StubServer.Refusal {
        JsonObject capability = Store.find(store.offers, "capabilities", "capabilityId", String.valueOf(id));
        if (capability == null) {
            throw new StubServer.Refusal(40166, "Capability not found");
        }
        JsonObject json = new JsonObject();
        json.addProperty("capabilityId", id);
        json.add("name", capability.get("name"));
        json.addProperty("allow", !capability.get("needsSubscription").getAsBoolean() || account.subscribed());
        return json;
    }

    /** A voucher the server holds that is still to be used; refused with the code the app shows otherwise. */
    private static JsonObject voucher(Store store, String code) throws StubServer.Refusal {
        JsonObject voucher = Store.find(store.offers, "vouchers", "code", code.replace("-", "").trim());
        if (voucher == null) {
            throw new StubServer.Refusal(VOUCHER_CODE_INVALID, "Invalid voucher code");
        }
        if (store.redeemedVouchers.containsKey(voucher.get("code").getAsString())) {
            throw new StubServer.Refusal(VOUCHER_CODE_USED, "Voucher code already used");
        }
        if (LocalDate.parse(voucher.get("expiry").getAsString()).isBefore(LocalDate.now())) {
            throw new StubServer.Refusal(VOUCHER_CODE_EXPIRED, "Voucher code expired");
        }
        return voucher;
    }

    private static boolean expired(JsonObject credit) {
        return LocalDate.parse(credit.get("expiry").getAsString()).isBefore(LocalDate.now());
    }

    static int credits(Store.Account account) {
        int total = 0;
        for (JsonElement e : account.list("credits")) {
            if (!expired(e.getAsJsonObject())) {
                total += e.getAsJsonObject().get("numCredits").getAsInt();
            }
        }
        return total;
    }

    /** Uses credits, those that expire first first. */
    private static void spend(Store.Account account, int amount) {
        List<JsonObject> credits = new ArrayList<>();
        account.list("credits").forEach(e -> credits.add(e.getAsJsonObject()));
        credits.sort((a, b) -> a.get("expiry").getAsString().compareTo(b.get("expiry").getAsString()));
        for (JsonObject credit : credits) {
            if (expired(credit)) {
                continue;
            }
            int used = Math.min(amount, credit.get("numCredits").getAsInt());
            credit.addProperty("numCredits", credit.get("numCredits").getAsInt() - used);
            amount -= used;
        }
    }

    /** A random hex token (with a letter, so it is not read as a number) whose digits sum to an even number. */
    private static String validToken() {
        StringBuilder token = new StringBuilder("a");
        int sum = 10;
        for (int i = 0; i < 15; i++) {
            int digit = RANDOM.nextInt(16);
            token.append(Integer.toHexString(digit));
            sum += digit;
        }
        if (sum % 2 != 0) {
            token.append('1');
        }
        return token.toString();
    }
}
