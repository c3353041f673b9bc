/*
 * Numpad button that holds a drawable icon, which may be null.
 */
package ui.numpad

import android.graphics.drawable.Drawable

class IconButton(val icon: Drawable?) : NumpadButton()
