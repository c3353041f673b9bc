/*
 * Declares an abstract class with no fields, methods or behaviour.
 */
package com.obratia.networking.requests;

public abstract class EmptyRequestFive
{
	//No-op
}
