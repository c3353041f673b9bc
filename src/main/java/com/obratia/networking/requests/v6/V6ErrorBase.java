/*
 * Empty abstract class holding no fields, with one empty public constructor.
 */
package com.obratia.networking.requests.v6;

public abstract class V6ErrorBase {

	public V6ErrorBase() {
		
	}
}
