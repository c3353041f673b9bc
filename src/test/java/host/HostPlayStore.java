package host;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's Play Store, as the app's Play Billing client (BillingClientImpl) reaches
 * it on this host (named in robolectric.properties): it connects, holds no purchases, gives the
 * details of the store products that the server stand-in's offers name by their productSku (price and
 * currency from stubs/server/data/offers.json), and a purchase ends unpaid: the store can't charge
 * (BILLING_UNAVAILABLE, "Google Play is unable to charge the user's payment method"), as the purchase
 * listener hears it. Nothing here is ever paid. {@link #purchasesAsked} lists the products that the
 * app asked it to buy.
 */
@Implements(className = "com.android.billingclient.api.BillingClientImpl", isInAndroidSdk = false)
public class HostPlayStore {

    private static final BillingResult OK = result(BillingClient.BillingResponseCode.OK);

    /** The store product ids of the purchases launched in this process, in order. */
    public static final List<String> purchasesAsked = Collections.synchronizedList(new ArrayList<>());

    private final Handler main = new Handler(Looper.getMainLooper());
    private PurchasesUpdatedListener listener;
    private boolean connected;

    /** The client that BillingClient.Builder builds with a purchases listener. */
    @Implementation
    protected void __constructor__(String version, boolean pending, Context context, PurchasesUpdatedListener listener,
                                   @ClassName("com.android.billingclient.api.zzc") Object alternativeBilling) {
        this.listener = listener;
    }

    @Implementation
    protected void startConnection(BillingClientStateListener stateListener) {
        connected = true;
        main.post(() -> stateListener.onBillingSetupFinished(OK));
    }

    @Implementation
    protected boolean isReady() {
        return connected;
    }

    @Implementation
    protected void endConnection() {
        connected = false;
    }

    @Implementation
    protected void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        main.post(() -> responseListener.onQueryPurchasesResponse(OK, Collections.emptyList()));
    }

    @Implementation
    protected void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (Object asked : (Iterable<?>) params.zza()) {
            QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) asked;
            JsonObject offer = offer(product.zza());
            if (offer != null) {
                details.add(productDetails(product.zza(), offer));
            }
        }
        main.post(() -> responseListener.onProductDetailsResponse(OK, details));
    }

    /** The store's payment: it can't charge, so the purchase ends unpaid. */
    @Implementation
    protected BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        for (Object product : params.zzf()) {
            purchasesAsked.add(((BillingFlowParams.ProductDetailsParams) product).zza().getProductId());
        }
        BillingResult unpaid = result(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE);
        main.post(() -> listener.onPurchasesUpdated(unpaid, null));
        return unpaid;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage("").build();
    }

    /** The server stand-in's offer sold under this store product id, or null. */
    private static JsonObject offer(String sku) {
        try {
            String data = System.getProperty("stub.server.data", "stubs/server/data");
            JsonObject offers = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(data, "offers.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : offers.getAsJsonArray("products")) {
                JsonObject offer = e.getAsJsonObject();
                if (offer.has("productSku") && offer.get("productSku").getAsString().equals(sku)) {
                    return offer;
                }
            }
            return null;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The store's details of a one-time product, in the JSON form that the store sends them. */
    private static ProductDetails productDetails(String sku, JsonObject offer) {
        Currency currency = Currency.getInstance(offer.get("currency").getAsString());
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.UK);
        format.setCurrency(currency);
        JsonObject price = new JsonObject();
        price.addProperty("priceAmountMicros", Math.round(offer.get("price").getAsDouble() * 1_000_000));
        price.addProperty("priceCurrencyCode", currency.getCurrencyCode());
        price.addProperty("formattedPrice", format.format(offer.get("price").getAsDouble()));
        JsonObject json = new JsonObject();
        json.addProperty("productId", sku);
        json.addProperty("type", BillingClient.ProductType.INAPP);
        json.addProperty("title", sku);
        json.addProperty("name", sku);
        json.addProperty("description", "");
        json.add("oneTimePurchaseOfferDetails", price);
        try {
            Constructor<ProductDetails> constructor = ProductDetails.class.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
            return constructor.newInstance(json.toString());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
