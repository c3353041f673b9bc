/*
 * No state or behaviour here, just an abstract class and empty constructor.
 */
package com.obratia.networking.requests.v6;

public abstract class V6RequestBase {
	
	public V6RequestBase(){
		
	}
}
