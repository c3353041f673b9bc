package com.obratia.bravialounge.listeners;

import com.obratia.networking.data.v6.UserOption;
import com.obratia.networking.data.content.LegalAcceptance;

import java.util.ArrayList;

/**
 * Receives the user's data options and the legal acceptances chosen on a data-options screen.
 */
public interface UserOptionUpdateListener {
    void onUserOptionUpdate(ArrayList<UserOption> userOptions, ArrayList<LegalAcceptance> legalAcceptanceItems);
}
