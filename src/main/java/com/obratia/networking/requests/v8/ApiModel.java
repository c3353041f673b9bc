/*
 * Declares another empty abstract base type, also with no fields or methods.
 */
package com.obratia.networking.requests.v8;

public abstract class ApiModel {
}
