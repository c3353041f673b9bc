/*
 * Abstract base type with no fields or methods of its own.
 */
package com.obratia.core.data;

public abstract class BaseDataModel {

}
