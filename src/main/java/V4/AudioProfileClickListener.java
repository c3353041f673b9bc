package V4;

import com.obratia.networking.data.catalog.OptionResponse;
import com.obratia.networking.data.content.LegalAcceptance;

import java.util.ArrayList;

/**
 * Receives the option states and legal acceptances each time a choice in OptionsAdapter changes.
 */
public interface AudioProfileClickListener {
    void onSelectionChanged(ArrayList<OptionResponse> options, ArrayList<LegalAcceptance> legalAcceptances);
}
