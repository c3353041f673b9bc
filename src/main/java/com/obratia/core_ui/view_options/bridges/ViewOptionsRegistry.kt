/*
 * Holds one mutable, nullable ViewOptionsBase reference shared through the companion object.
 */
package com.obratia.core_ui.view_options.bridges

class ViewOptionsRegistry {

    companion object Instance {
        var current: ViewOptionsBase? = null
    }
}
