package com.obratia.bravialounge.listeners;

import com.obratia.networking.data.catalog.OptionResponse;
import com.obratia.networking.data.content.LegalAcceptance;

import java.util.ArrayList;

/**
 * Receives the choices of an options list: the option states and the legal acceptances.
 */
public interface AudioProfileClickListener {
    void onSelectionChanged(ArrayList<OptionResponse> options, ArrayList<LegalAcceptance> legals);
}
