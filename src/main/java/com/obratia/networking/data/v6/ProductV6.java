package com.obratia.networking.data.v6;

import com.obratia.networking.data.catalog.ProductSku;

import org.json.JSONObject;

/**
 * A product tier of the v6 product request: the catalog {@link ProductSku} under the name its
 * callers use.
 */
public class ProductV6 extends ProductSku {

	public ProductV6(JSONObject productJson) {
		super(productJson);
	}
}
