package com.obratia.bravialounge.sign_in.bridges

/**
 * State that the landing screen hands to the sign-in screens: the id under which the account
 * being created keeps its data (sent to SignInActivity as "createAccountDataIdExtra").
 */
class SignInBridge {

    var createAccountDataId: Int = 0

    val holder = AccountHolder()

    /** Back on the landing screen, no account creation is in progress any more. */
    fun onResume() {
        createAccountDataId = 0
    }

    class SignInBridgeProvider private constructor() {
        val bridge = SignInBridge()

        companion object {
            val instance = SignInBridgeProvider()
        }
    }
}
