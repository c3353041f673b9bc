package storage;

import com.obratia.networking.data.Product;
import com.obratia.networking.data.content.ProductSummary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A product summary as it is kept on the device, with its item type and flag ids beside the
 * summary's own fields; MediaTitle is built from it. A missing item type reads as UNKNOWN.
 */
public class MediaItem2 extends ProductSummary {

    private final Product.ItemType itemType;
    private final ArrayList<Integer> flags = new ArrayList<>();

    public MediaItem2(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        itemType = Product.ItemType.getBaseItemTypeFromNetworkingValue(jsonObject.optInt("itemType"));
        JSONArray flagArray = jsonObject.optJSONArray("flags");
        for (int i = 0; flagArray != null && i < flagArray.length(); i++) {
            flags.add(flagArray.optInt(i));
        }
    }

    public Product.ItemType getItemType() {
        return itemType;
    }

    public ArrayList<Integer> getFlags() {
        return flags;
    }
}
