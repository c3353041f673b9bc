/*
 * Loads its native library when the class initialises and exposes one native string getter.
 */
package com.obratia.oobe.bravialounge;

public abstract class OobeNDKStringManager
{
    public static native String getBraviaMasterApiKey();
    static {
        System.loadLibrary("braviaOobeKeys");
    }
}
