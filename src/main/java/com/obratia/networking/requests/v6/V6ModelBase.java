/*
 * Abstract class without fields or methods, apart from an empty constructor.
 */
package com.obratia.networking.requests.v6;

public abstract class V6ModelBase {

	public V6ModelBase() {
		
	}
}
