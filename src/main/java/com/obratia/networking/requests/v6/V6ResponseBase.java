/*
 * Abstract, field-free class whose only member is a no-argument constructor.
 */
package com.obratia.networking.requests.v6;

public abstract class V6ResponseBase {

	public V6ResponseBase() {
		
	}
}
