package com.draratro.exoplayer.debug

//data class used to represent values shown in the debug screen
data class DebugItem(val type: ItemType, val heading:String? = null, var value:String? = null, val valueStyle: ValueStyle? = null)
