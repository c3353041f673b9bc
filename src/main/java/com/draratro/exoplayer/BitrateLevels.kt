/*
 * Fourteen named Int bitrate constants, rising from LEVEL_1 to LEVEL_14, each roughly two to ten
 * million above the one before.
 */
package com.draratro.exoplayer

object BitrateLevels {
    const val LEVEL_1 = 3997000
    const val LEVEL_2 = 5993000
    const val LEVEL_3 = 7990000
    const val LEVEL_4 = 9986000
    const val LEVEL_5 = 11982000
    const val LEVEL_6 = 13978000
    const val LEVEL_7 = 17971000
    const val LEVEL_8 = 23958000
    const val LEVEL_9 = 29946000
    const val LEVEL_10 = 39925000
    const val LEVEL_11 = 49907000
    const val LEVEL_12 = 59885000
    const val LEVEL_13 = 69861000
    const val LEVEL_14 = 79842000
}
