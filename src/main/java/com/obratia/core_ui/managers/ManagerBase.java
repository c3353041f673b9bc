/*
 * Empty abstract class that declares no members, so subclasses inherit nothing from it.
 */
package com.obratia.core_ui.managers;

public abstract class ManagerBase {
}
