/*
 * Stand-in for com.google.android.engage.common.datamodel.AccountProfile (Engage SDK, not served):
 * the account that a published cluster belongs to.
 */
package com.google.android.engage.common.datamodel;

public final class AccountProfile {
    private final String accountId;

    private AccountProfile(String accountId) {
        this.accountId = accountId;
    }

    public static final class Builder {
        private String accountId;

        public Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public AccountProfile build() {
            return new AccountProfile(accountId);
        }
    }
}
