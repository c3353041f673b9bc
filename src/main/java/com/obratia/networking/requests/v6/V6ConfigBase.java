/*
 * Empty abstract class: no fields, only a public no-argument constructor.
 */
package com.obratia.networking.requests.v6;

public abstract class V6ConfigBase {

	public V6ConfigBase() {
		
	}
}
