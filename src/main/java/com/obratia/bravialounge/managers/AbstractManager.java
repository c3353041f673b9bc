/*
 * Empty abstract base class: it declares no fields, methods or constructors, so subclasses inherit
 * nothing from it.
 */
package com.obratia.bravialounge.managers;

public abstract class AbstractManager {
}
