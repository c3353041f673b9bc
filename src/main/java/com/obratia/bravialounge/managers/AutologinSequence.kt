/*
 * Steps through a fixed sequence, INITIAL, voucher dialog, purestream dialog, FINISHED, and
 * reports each newly entered step via onNextStep. reset starts the sequence and immediately emits
 * SHOW_VOUCHER_DIALOG; completeStep with the current step advances it one step.
 */
package com.obratia.bravialounge.managers

import com.obratia.networking.Logger2

class AutologinSequence(val onNextStep: (AutologinStep) -> Unit) {

    private val tag = "AutologinSequence"

    private var currentStep: AutologinStep = AutologinStep.INITIAL

    private fun advance() {
       when(currentStep){
           AutologinStep.INITIAL -> {
               currentStep = AutologinStep.SHOW_VOUCHER_DIALOG
               onNextStep(currentStep)
           }
           AutologinStep.SHOW_VOUCHER_DIALOG -> {
               currentStep = AutologinStep.SHOW_PURESTREAM_DIALOG
               onNextStep(currentStep)
           }
           AutologinStep.SHOW_PURESTREAM_DIALOG -> {
               currentStep = AutologinStep.FINISHED
               onNextStep(currentStep)
           }
           // FINISHED is terminal: later completions emit nothing.
           AutologinStep.FINISHED -> {
               //Nothing to do atm
           }
       }
    }

    fun completeStep(state: AutologinStep){
        Logger2.logError(tag, "complete step $state")
        // A stale or duplicate completion is logged and ignored, so no step can be skipped.
        if(currentStep == state){
            advance()
        }else {
            Logger2.logError(tag, "Failed to complete step $state. Currently in step $currentStep")
        }
    }

    fun reset() {
        currentStep = AutologinStep.INITIAL
        advance()
    }
}
