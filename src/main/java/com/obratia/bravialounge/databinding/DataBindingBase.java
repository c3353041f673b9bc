/*
 * Declares an empty abstract type with no fields or methods of its own.
 */
package com.obratia.bravialounge.databinding;

public abstract class DataBindingBase {
}
