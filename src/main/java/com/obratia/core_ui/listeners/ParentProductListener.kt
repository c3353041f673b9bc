/*
 * Callback that receives the integer id of a selected parent product.
 */
package com.obratia.core_ui.listeners

interface ParentProductListener {
  fun onParentProductSelected(parentProductId: Int)
}
