/*
 * Part of the app's backend stand-in (see StubServer): the card checkout's server side. A card purchase
 * (payment gateway CyberSource) is pre-verified with a transaction id, its card is sealed with this
 * server's RSA key, the billing form's countries and regions and the order's tax come from
 * data/checkout.json and offers.json, and the 3-D Secure session gets its JWT; the 3-D Secure
 * service (the Cardinal stand-in) refuses every card, and the card payment routes refuse too, so no
 * card is ever charged.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class CardRoutes {

    /** TransactionManager.PaymentProvider.CYBERSOURCE, as the pre-verify body names its gateway. */
    private static final int CYBERSOURCE = 2;

    private CardRoutes() {
    }

    /** Registered before PurchaseRoutes: the v9 pre-verify answers a card purchase here, and hands a store purchase on. */
    static void register(StubServer s) {
        Store store = s.store;
        JsonObject checkout;
        try {
            checkout = store.read("checkout.json").getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The server's card key, made when the first checkout asks for it.
        PublicKey[] key = new PublicKey[1];
        // The card transactions by their id: the store product that each one buys.
        Map<String, String> transactions = new HashMap<>();

        // Pre-verify: a card purchase gets its transaction id; a store purchase is the purchase routes' to answer.
        s.route("POST", "/v9/pre-verify-purchase", c -> {
            if (!c.body.has("paymentGateway") || c.body.get("paymentGateway").getAsInt() != CYBERSOURCE) {
                return PurchaseRoutes.preVerify(store, c);
            }
            c.account();
            String id = UUID.randomUUID().toString();
            transactions.put(id, c.text("productSku"));
            JsonObject json = new JsonObject();
            json.addProperty("transactionId", id);
            json.addProperty("totpKey", "");
            return json;
        });
        // The key the card form seals the card with (an X.509 RSA public key, 3072 bits: the sealed card details
        // are about 200 bytes, more than RSA-OAEP with SHA-256 takes under a 2048-bit key).
        s.route("POST", "/cybersource-public-key", c -> {
            transaction(c, transactions, c.text("transactionId"));
            if (key[0] == null) {
                try {
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                    generator.initialize(3072);
                    key[0] = generator.generateKeyPair().getPublic();
                } catch (NoSuchAlgorithmException e) {
                    throw new IllegalStateException(e);
                }
            }
            JsonObject json = new JsonObject();
            json.addProperty("captureContext", Base64.getEncoder().encodeToString(key[0].getEncoded()));
            return json;
        });
        s.route("GET", "/countries", c -> {
            c.account();
            JsonArray countries = new JsonArray();
            for (JsonElement e : checkout.getAsJsonArray("countries")) {
                JsonObject country = e.getAsJsonObject().deepCopy();
                country.remove("regions");
                country.remove("taxRate");
                countries.add(country);
            }
            JsonObject json = new JsonObject();
            json.add("countries", countries);
            return json;
        });
        s.route("GET", "/regions?countryCode=%1$s", c -> {
            c.account();
            JsonObject json = new JsonObject();
            json.add("regions", country(checkout, c.arg(0)).getAsJsonArray("regions"));
            return json;
        });
        // The order's totals: the offer's price and the billing country's tax.
        s.route("POST", "/avalara-tax?countryCode=%1$s", c -> {
            String sku = transaction(c, transactions, c.arg(0));
            JsonObject offer = Store.find(store.offers, "products", "productSku", sku);
            if (offer == null) {
                throw new StubServer.Refusal(40000, "No product for this transaction");
            }
            double price = offer.get("price").getAsDouble();
            double rate = country(checkout, c.text("country")).get("taxRate").getAsDouble();
            double tax = Math.round(price * rate * 100) / 100.0;
            JsonObject json = new JsonObject();
            json.addProperty("price", price);
            json.addProperty("taxRate", rate);
            json.addProperty("taxAmount", tax);
            json.addProperty("taxableAmount", price);
            json.addProperty("taxExemptAmount", 0);
            json.addProperty("totalAmount", price + tax);
            json.add("currencyCode", offer.get("currency"));
            return json;
        });
        // The 3-D Secure session's JWT, which the app hands to the 3-D Secure service.
        s.route("GET", "/payer-auth-jwt?paymentId=%1$s", c -> {
            transaction(c, transactions, c.arg(0));
            Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
            String claims = "{\"jti\":\"" + c.arg(0) + "\",\"iat\":" + System.currentTimeMillis() / 1000 + "}";
            JsonObject json = new JsonObject();
            json.addProperty("jwt", base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".");
            return json;
        });
    }

    /** The product of the account's card transaction, refused when there is no such transaction. */
    private static String transaction(StubServer.Call c, Map<String, String> transactions, String id) throws StubServer.Refusal {
        c.account();
        if (id == null || !transactions.containsKey(id)) {
            throw new StubServer.Refusal(40000, "No such transaction");
        }
        return transactions.get(id);
    }

    private static JsonObject country(JsonObject checkout, String code) throws StubServer.Refusal {
        JsonObject country = Store.find(checkout, "countries", "code", code);
        if (country == null) {
            throw new StubServer.Refusal(40000, "No such country");
        }
        return country;
    }
}
