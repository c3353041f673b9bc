package com.draratro.exoplayer.debug

//data class used to represent values shown in the debug screen
data class DebugItem(val type: ItemType, val title:String? = null, var value:String? = null, val style: ValueStyle? = null)
