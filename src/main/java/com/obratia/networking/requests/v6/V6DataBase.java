/*
 * Abstract class with no state; its constructor does nothing at all.
 */
package com.obratia.networking.requests.v6;

public abstract class V6DataBase {

	public V6DataBase() {
		
	}
}
