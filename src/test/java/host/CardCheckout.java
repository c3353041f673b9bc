package host;

import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.core.BaseSession;
import com.obratia.core.data.ProductItem;
import com.obratia.core.eet.eetswitchermanagers.OfflineSwitcherManager;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.StringResources;
import com.obratia.transactionlibrary.CyberSource.CyberSourceTransactionManager;
import com.obratia.transactionlibrary.CyberSource.CyberSourceTransactionValidator;
import com.obratia.transactionlibrary.TransactionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import payment.checkout.CheckoutConstants;

/**
 * The card checkout as the transaction library's caller starts it: the app itself creates no
 * CyberSourceTransactionManager and says nowhere when it is used, so this caller does what the
 * library asks of one. It fetches the title's products, creates the card manager on the app's
 * session and content source, attaches the activity that shows the checkout, hands the checkout its
 * labels from the app's wording, and buys the title's EST product; progress messages show as toasts
 * and the outcome as the app's purchase popups. With the setting -Dlaunch.cardCheckout=ID the
 * launcher starts it once MainActivity shows.
 */
public final class CardCheckout {

    public static final String SETTING = "launch.cardCheckout";
    private static boolean started;

    private CardCheckout() {
    }

    /** Starts the checkout of -Dlaunch.cardCheckout's title once, when the given activity is MainActivity. */
    static void startWhenShown(@Nullable AppCompatActivity activity) {
        String id = System.getProperty(SETTING);
        if (id != null && !started && activity instanceof com.obratia.bravialounge.MainActivity) {
            started = true;
            start(activity, Integer.parseInt(id.trim()), null);
        }
    }

    /** Buys the title's EST product by card; the outcome goes to the app's popups and, if given, to the callback. */
    public static void start(AppCompatActivity activity, int titleId,
                             @Nullable TransactionManager.ResultCallback<TransactionManager.PurchaseInfo> outcome) {
        BaseSession session = ((OfflineSwitcherManager) BraviaAppManager.getSessionManager()).asBaseManager();
        BraviaAppManager.getContentManager().fetchSeasonList(titleId, false, new BaseSession.Callback<ArrayList<ProductItem>>() {
            @Override
            public void onSuccess(ArrayList<ProductItem> products, BaseSession.RequestKind kind) {
                for (ProductItem product : products) {
                    if (product.getQuantity() == 1) {
                        buy(activity, session, product, outcome);
                        return;
                    }
                }
                Toast.makeText(activity, "No card purchase for " + titleId, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(BaseSession.ErrorType type, String message, int code, Exception e, BaseSession.RequestKind kind) {
                Toast.makeText(activity, "No products for " + titleId, Toast.LENGTH_LONG).show();
            }
        });
    }

    private static void buy(AppCompatActivity activity, BaseSession session, ProductItem product,
                            @Nullable TransactionManager.ResultCallback<TransactionManager.PurchaseInfo> outcome) {
        CyberSourceTransactionManager manager = new CyberSourceTransactionManager(session,
                BraviaAppManager.getContentManager(), !BraviaAppManager.isReleaseBuild());
        manager.attachActivity(activity);
        // The countries the caller sells in, listed first in the billing form (the manager has none until set).
        manager.setCountries(new ArrayList<>(java.util.List.of("GB")));
        // The checkout's texts: the wording's text of each label key that the checkout names (CheckoutConstants).
        Map<String, String> labels = new HashMap<>();
        StringResources wording = ServiceLocator.getInstance().getStringResources();
        for (java.lang.reflect.Field field : CheckoutConstants.class.getFields()) {
            if (field.getType() == String.class) {
                try {
                    String key = (String) field.get(null);
                    labels.put(key, wording.lookup(key));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // The purchase's "mode" is the view that the checkout shows in.
        manager.purchase(product, new CyberSourceTransactionValidator(session, product),
                new TransactionManager.ResultCallback<TransactionManager.PurchaseInfo>() {
                    @Override
                    public void onSuccess(TransactionManager.PurchaseInfo info, TransactionManager.PurchaseStatus status) {
                        PopupLauncher.showClearTopPopup(activity, 504);
                        if (outcome != null) {
                            outcome.onSuccess(info, status);
                        }
                    }

                    @Override
                    public void onError(TransactionManager.TransactionError error) {
                        PopupLauncher.showPurchaseError(activity, error);
                        if (outcome != null) {
                            outcome.onError(error);
                        }
                    }
                }, android.R.id.content, labels, new TransactionManager.PurchaseListener() {
                    @Override
                    public void onDisconnected() {
                    }

                    @Override
                    public void onConnected() {
                    }

                    @Override
                    public void onPurchaseUpdated() {
                    }

                    @Override
                    public void onError(String message, @Nullable Integer duration) {
                        if (message != null && !message.isEmpty()) {
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
