/*
 * Declares an abstract base with no members, so subclasses gain only its type.
 */
package com.obratia.core_ui.activities;

public abstract class BaseActivity {
}
