/*
 * Empty public class with only a no-argument constructor and no state.
 */
package com.obratia.bravialounge;

public class DataBindingInfo {
    public DataBindingInfo() {
    }
}
