/*
 * Extends Product with a bonus section read from the same JSON. The base fields are parsed first,
 * then the bonus type and, when a BonusParent object is present, its smallest packshot, parent
 * product id, phrase and title. Without that object the parent id stays -1 and the phrase, title
 * and packshot stay null.
 */
package com.obratia.networking.data;

import com.obratia.networking.NetworkHelper;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BonusProduct extends Product implements Serializable {
    private int bonusType;
    /**
     * -1 means no BonusParent object was seen; when the object exists but lacks ParentProductId,
     * optLong sets 0 instead.
     */
    private long bonusParentId = -1;
    private String bonusPhrase = null;
    private String bonusTitle = null;
    private Packshot bonusPackshot = null;
    private static final long BONUS_SERIAL_KEY = 2349746115260560739L;

    private static final String BONUS_PARENT_KEY = "BonusParent";
    private static final String BONUS_PACKSHOTS_KEY = "Packshots";
    private static final String BONUS_PARENT_PRODUCT_ID_KEY = "ParentProductId";
    private static final String PHRASE_KEY = "Phrase";
    private static final String BONUS_TITLE_KEY = "Title";
    private static final String BONUS_TYPE_KEY = "BonusType";


    public int getBonusType() {
        return bonusType;
    }

    public long getBonusParentId() {
        return bonusParentId;
    }

    public Packshot getBonusPackshot() {
        return bonusPackshot;
    }

    public String getBonusPhrase() {
        return bonusPhrase;
    }

    public String getBonusTitle() {
        return bonusTitle;
    }

    @Override
    public void parseJson(JSONObject b) throws JSONException {
        // Runs first, so a missing required base field throws before any bonus field is read;
        // bonusType becomes 0 when its key is absent.
        super.parseJson(b);
        bonusType = b.optInt(BONUS_TYPE_KEY);

        JSONObject bonusObject = b.optJSONObject(BONUS_PARENT_KEY);
        if(bonusObject != null) {

            JSONArray bonusPackArray = bonusObject.optJSONArray(BONUS_PACKSHOTS_KEY);
            if (bonusPackArray != null) {

                // Keeps the packshot with the smallest height, with ties going to the earlier
                // entry, so heights 300, 150, 150 select the first 150. A non-object entry makes
                // getJSONObject throw.
                for (int i = 0; i < bonusPackArray.length(); i++) {
                    JSONObject bonusPackshot = bonusPackArray.getJSONObject(i);

                    Packshot pack = new Packshot();
                    pack.parseJson(bonusPackshot);

                    if (this.bonusPackshot == null || pack.getHeight() < this.bonusPackshot.getHeight()) {
                        this.bonusPackshot = pack;
                    }
                }
            }
            bonusParentId = bonusObject.optLong(BONUS_PARENT_PRODUCT_ID_KEY);
            bonusPhrase = NetworkHelper.optNullableString(bonusObject, PHRASE_KEY);
            bonusTitle = NetworkHelper.optNullableString(bonusObject, BONUS_TITLE_KEY);
        }
    }
}
