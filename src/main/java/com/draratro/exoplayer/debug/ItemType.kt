package com.draratro.exoplayer.debug

//An enum that provides the different type of items that can be
//shown in the debug screen
enum class ItemType(val value:Int){
    /**
     * value doubles as the RecyclerView view type, so each must stay distinct.
     */
    HEADER(1),
    VALUE(2),
    SPACING(3)
}
