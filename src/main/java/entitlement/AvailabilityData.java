/*
 * Builds a read-only record from one JSON object, reading every field once in the constructor
 * through the lenient opt accessors, so absent or mistyped values fall back to defaults instead of
 * throwing. The getters hand back the stored fields themselves. The static ints helper turns an
 * optional number array into a list, and subclasses use it for their own arrays.
 */
package entitlement;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A title's enrollment (rights) data as the content-availability response gives it; ContentDetails
 * copies it into its Availability2. Missing lists read as empty, missing flags as enabled and
 * visible.
 */
public class AvailabilityData implements Serializable {

    /**
     * Tiers are matched against these constant names without regard to case, so renaming a
     * constant changes which server strings are recognised.
     */
    public enum EnrollmentTier {
        STANDARD,
        EARLY_ACCESS,
        PREMIUM,
        EARLY_ACCESS_PREMIUM,
        NEW,
    }

    private final int level;
    private final List<Integer> allowedIds;
    private final List<String> languages;
    private final List<EnrollmentTier> tiers = new ArrayList<>();
    private final boolean enabled;
    private final boolean visible;
    private final ArrayList<Integer> regionIds;

    public AvailabilityData(JSONObject json) {
        // optInt gives 0 when "level" is absent or is not a number.
        level = json.optInt("level");
        allowedIds = ints(json.optJSONArray("allowedIds"));
        regionIds = ints(json.optJSONArray("regionIds"));
        languages = new ArrayList<>();
        JSONArray languageArray = json.optJSONArray("languages");
        for (int i = 0; languageArray != null && i < languageArray.length(); i++) {
            languages.add(languageArray.optString(i));
        }
        JSONArray tierArray = json.optJSONArray("tiers");
        for (int i = 0; tierArray != null && i < tierArray.length(); i++) {
            // A tier this client does not know is skipped.
            for (EnrollmentTier tier : EnrollmentTier.values()) {
                // There is no break, so a repeated entry adds its tier again:
                // ["premium","PREMIUM"] yields PREMIUM twice.
                if (tier.name().equalsIgnoreCase(tierArray.optString(i))) tiers.add(tier);
            }
        }
        enabled = json.optBoolean("enabled", true);
        visible = json.optBoolean("visible", true);
    }

    protected static ArrayList<Integer> ints(JSONArray array) {
        ArrayList<Integer> values = new ArrayList<>();
        // A non-numeric element becomes 0 through optInt, so the list keeps the array's length:
        // [4,"x",7] gives [4,0,7].
        for (int i = 0; array != null && i < array.length(); i++) {
            values.add(array.optInt(i));
        }
        return values;
    }

    public int getLevel() {
        return level;
    }

    public List<Integer> getAllowedIds() {
        return allowedIds;
    }

    public List<String> getLanguages() {
        return languages;
    }

    /**
     * Returns the field itself, so a caller that changes the list changes this object.
     */
    public List<EnrollmentTier> getTiers() {
        return tiers;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public ArrayList<Integer> getRegionIds() {
        return regionIds;
    }
}
