/*
 * Groups the price options for an item and offers two calculations: a total for one currency and
 * an expiry check on validUntil. Only basePrice, options and extras take part in the total. The
 * other prices and lists are held for callers through getters.
 */
package com.obratia.networking.data;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class PriceSummary implements java.io.Serializable {
	private static final long serialVersionUID = 649781711148524405L;

	private String validUntil;

	private PriceOption basePrice;
	private ArrayList<PriceOption> options = new ArrayList<PriceOption>();

	private PriceOption hdPrice;
	private PriceOption uhdPrice;
	private PriceOption sdPrice;
	private ArrayList<PriceOption> extras = new ArrayList<PriceOption>();

	private PriceOption bonusPrice;
	private PriceOption premiumPrice;
	private ArrayList<PriceOption> addons = new ArrayList<PriceOption>();
	/**
	 * Unlike the other lists this starts null, so getLegacyOptions returns null until it is
	 * assigned.
	 */
	private ArrayList<PriceOption> legacyOptions;

    /**
     * Adds basePrice, the first option whose currency code equals the argument, and every extra
     * whatever its currency. Example: base 500, options USD 100, EUR 90 and USD 50, extras 20 and
     * 30, currency "USD" gives 500 + 100 + 20 + 30 = 650; with "GBP" no option matches and the
     * result is 550.
     */
    public long totalPrice(String currency) {
        long total = basePrice.getAmount();
        for (int i=0; i<options.size(); i++) {
            if (options.get(i).getCurrencyCode().equals(currency)) {
                total += options.get(i).getAmount();
                // Stops at the first match, so a second option in the same currency is not added.
                break;
            }
        }
        for (int i=0; i<extras.size(); i++)
            total += extras.get(i).getAmount();

        return total;
    }

	public ArrayList<PriceOption> getOptions() {
		return options;
	}

	public PriceOption getPremiumPrice() {
		return premiumPrice;
	}

	public String getValidUntil() {
		return validUntil;
	}

	public ArrayList<PriceOption> getAddons() {
		return addons;
	}

	public PriceOption getSdPrice() {
		return sdPrice;
	}

	public PriceOption getHdPrice() {
		return hdPrice;
	}

	public PriceOption getUhdPrice() {
		return uhdPrice;
	}

	public ArrayList<PriceOption> getExtras() {
		return extras;
	}

	public PriceOption getBonusPrice() {
		return bonusPrice;
	}

	public PriceOption getBasePrice() {
		return basePrice;
	}

	public ArrayList<PriceOption> getLegacyOptions() {
		return legacyOptions;
	}

	/**
	 * validUntil must follow the pattern "dd/MM/yyyy HH:mm:ss" and is read as UTC. A string that
	 * fails to parse counts as expired.
	 */
	public boolean isExpired() {
		final Calendar c = Calendar.getInstance();
		try {
			final DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			df.setTimeZone(TimeZone.getTimeZone("UTC"));
			c.setTime(df.parse(validUntil));
		} catch (ParseException e) {
			e.printStackTrace();
			return true;
		}
		final Calendar localTime = Calendar.getInstance();
		// Changing the zone does not move the instant, so the millisecond comparison gives the
		// same answer in any local zone.
		c.setTimeZone(localTime.getTimeZone());
		return localTime.getTimeInMillis() > c.getTimeInMillis();
	}
}
