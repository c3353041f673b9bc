/*
 * The steps of the autologin flow, in the order AutologinSequence advances through them.
 */
package com.obratia.bravialounge.managers

enum class AutologinStep{
    INITIAL,
    SHOW_VOUCHER_DIALOG,
    SHOW_PURESTREAM_DIALOG,
    FINISHED,
}
