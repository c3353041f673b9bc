package entitlementdetail;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.ArrayList;

import entitlement.AvailabilityData;

/**
 * The full availability of one title: its enrollment data plus the view limit and the flag ids.
 * A missing limit is null (no limit).
 */
public class AvailabilityItem extends AvailabilityData {

    private final @Nullable Integer limit;
    private final ArrayList<Integer> flagIds;

    public AvailabilityItem(JSONObject json) {
        super(json);
        limit = json.has("limit") ? json.optInt("limit") : null;
        flagIds = ints(json.optJSONArray("flagIds"));
    }

    public @Nullable Integer getLimit() {
        return limit;
    }

    public ArrayList<Integer> getFlagIds() {
        return flagIds;
    }
}
