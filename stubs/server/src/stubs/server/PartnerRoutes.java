/*
 * Part of the app's backend stand-in (see StubServer): what partners give an account — the
 * PlayStation membership of an account signed in through MDCIM (its end date and source, from the
 * account's data), and the external voucher (offers.json "externalVoucher"): whether it is
 * available to the account, its claim, and whether a rare one is available.
 */
package stubs.server;

import com.google.gson.JsonObject;

final class PartnerRoutes {

    /** The codes the app reads from an availability answer (ApiStatusFlags). */
    static final int LIMIT_REACHED = 40020;
    static final int NOT_AVAILABLE = 40034;

    private PartnerRoutes() {
    }

    static void register(StubServer s) {
        Store store = s.store;

        s.route("GET", "/v7/playstation-membership-info", c -> {
            Store.Account account = c.account();
            if (!account.data.has("playstationMembership")) {
                throw new StubServer.Refusal(StubServer.NOT_FOUND, "No PlayStation membership");
            }
            return account.data.getAsJsonObject("playstationMembership").deepCopy();
        });

        // Available while the account has claimed fewer vouchers than each account may.
        s.route("GET", "/external-voucher-availability", c -> {
            claimable(store, c.account());
            return new JsonObject();
        });
        s.route("POST", "/external-voucher-claim", c -> {
            Store.Account account = c.account();
            claimable(store, account);
            account.data.addProperty("externalVouchersClaimed", claimed(account) + 1);
            return new JsonObject();
        });
        s.route("GET", "/external-rare-voucher-availability", c -> {
            c.account();
            if (!store.offers.getAsJsonObject("externalVoucher").get("rareAvailable").getAsBoolean()) {
                throw new StubServer.Refusal(NOT_AVAILABLE, "No rare voucher available");
            }
            return new JsonObject();
        });
    }

    private static int claimed(Store.Account account) {
        return account.data.has("externalVouchersClaimed") ? account.data.get("externalVouchersClaimed").getAsInt() : 0;
    }

    private static void claimable(Store store, Store.Account account) throws StubServer.Refusal {
        if (claimed(account) >= store.offers.getAsJsonObject("externalVoucher").get("claimsPerAccount").getAsInt()) {
            throw new StubServer.Refusal(LIMIT_REACHED, "The account has claimed its voucher");
        }
    }
}
