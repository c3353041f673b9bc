package com.obratia.core_ui.utility

import com.obratia.core.BaseSession
import com.obratia.core.data.ConcurrencyLimit
import com.obratia.core.data.ConcurrencyLimitSet
import com.obratia.core.data.MediaSession2
import com.obratia.core.data.StreamCandidate
import com.obratia.core_ui.ServiceLocator
import com.obratia.networking.Logger2

/**
 * This class is used to check if the stream concurrency limit has been reached.
 * The concurrency limit is determined by the [ConcurrencyLimitSet] data object, which
 * is fetched from the concurrency api.
 */
class ConcurrencyLimitChecker {
    companion object {
        private val TAG: String = ConcurrencyLimitChecker::class.java.simpleName
        fun getTag() = TAG

        /**
         * Checks if the concurrency limit has been reached for the selected destinations.
         * @param destinationContentId The content id of the selected destination.
         * @param selectedDevices The list of devices that are currently selected.
         * @param onConcurrencyLimitReached Callback to be called when the concurrency limit is reached.
         * @param onCheckComplete Callback to be called when the concurrency limit check is complete.
         *
         * The first step is to fetch the primary transaction type from the concurrency api.
         * The second step is to query the concurrency api to get the concurrency limits.
         * If the global limit is reached or the primary limit is reached, the [onConcurrencyLimitReached]
         * callback is called. Otherwise, the [onCheckComplete] callback is called.
         */
        @JvmStatic
        fun checkConcurrencyLimit(
            destinationContentId: Int,
            selectedDevices: ArrayList<MediaSession2>,
            onConcurrencyLimitReached: () -> Unit,
            onCheckComplete: () -> Unit
        ) {
            // Two requests run in sequence. If either fails, only reportError runs, so neither
            // onConcurrencyLimitReached nor onCheckComplete is called.
            Logger2.logDebug(getTag(), "CheckConcurrencyLimit Step 1")
            fetchDestinationId(destinationContentId) { primaryTransactionType ->
                Logger2.logDebug(getTag(), "CheckConcurrencyLimit Step 2")
                queryConcurrencyLimits(
                    primaryTransactionType,
                    selectedDevices,
                    onConcurrencyLimitReached,
                    onCheckComplete
                )
            }
        }

        /**
         * The value handed to nextStep is the sequence of the candidate chosen by
         * StreamCandidate.pickEarliest, and the caller uses it as the primary transaction type.
         */
        private fun fetchDestinationId(destinationContentId: Int, nextStep: (Int) -> Unit) {
            ServiceLocator.getInstance().concurrencyApi.fetchOwnerships(
                destinationContentId,
                object : BaseSession.Callback<ArrayList<StreamCandidate>> {
                    override fun onError(
                        errorType: BaseSession.ErrorType?,
                        failureMessage: String?,
                        responseCode: Int,
                        exception: Exception?,
                        requestType: BaseSession.RequestKind?
                    ) {
                        // The chain stops here because nextStep is never called on error.
                        ServiceLocator.getInstance().reportError(responseCode, false)
                    }

                    override fun onSuccess(validOwnerships: ArrayList<StreamCandidate>?, requestType: BaseSession.RequestKind?) {
                        val destinationId = StreamCandidate.pickEarliest(validOwnerships)
                        nextStep(destinationId.sequence)
                    }
                })
        }

        private fun queryConcurrencyLimits(
            primaryTransactionType: Int,
            selectedDevices: ArrayList<MediaSession2>,
            onConcurrencyLimitReached: () -> Unit,
            onCheckComplete: () -> Unit
        ) {
            // Limits are requested for the primary transaction type only.
            ServiceLocator.getInstance().concurrencyApi.fetchLimits(
                arrayListOf(primaryTransactionType),
                object : BaseSession.Callback<ConcurrencyLimitSet> {
                    override fun onError(
                        errorType: BaseSession.ErrorType?,
                        failureMessage: String?,
                        responseCode: Int,
                        exception: Exception?,
                        requestType: BaseSession.RequestKind?
                    ) {
                        ServiceLocator.getInstance().reportError(responseCode, false)
                    }

                    override fun onSuccess(concurrencyLimitSummary: ConcurrencyLimitSet, requestType: BaseSession.RequestKind?) {
                        // Do the global limit check first. Filter out all the devices that are already watching.
                        val selectedIdleDevices = filterIdleDevices(selectedDevices)
                        Logger2.logDebug(getTag(), "CheckConcurrencyLimit Step 3")
                        // Active devices come from the watch group manager's full device list, not
                        // from the selection.
                        val activeDevices = filterWatchingDevices()
                        // This value becomes maxStreamsAvailable in the global check below.
                        val primaryTransactionLimit = findTypeLimit(primaryTransactionType, concurrencyLimitSummary)
                        // For example, a throttled account with 2 active devices and 1 idle
                        // selected device totals 3. That is reached when the limit is 2, but not
                        // when it is 3, because the comparison is strict.
                        val isSharedConcurrencyLimitReached = isGlobalLimitReached(concurrencyLimitSummary, activeDevices, selectedIdleDevices, primaryTransactionLimit)
                        Logger2.logDebug(getTag(), "isSharedConcurrencyLimitReached: $isSharedConcurrencyLimitReached")

                        // Then check if the primary limit is reached.
                        Logger2.logDebug(getTag(), "CheckConcurrencyLimit Step 4")
                        // Both checks are always evaluated, and either one being true routes to
                        // onConcurrencyLimitReached.
                        val isPrimaryTransactionTypeConcurrencyLimitReached = isPrimaryLimitReached(concurrencyLimitSummary, primaryTransactionType, selectedIdleDevices)
                        Logger2.logDebug(getTag(), "isPrimaryTransactionTypeConcurrencyLimitReached: $isPrimaryTransactionTypeConcurrencyLimitReached")

                        // If either the global limit or the primary limit is reached, report it;
                        // otherwise the check is complete.
                        if (isSharedConcurrencyLimitReached || isPrimaryTransactionTypeConcurrencyLimitReached) {
                            Logger2.logDebug(getTag(), "CheckConcurrencyLimit onConcurrencyLimitReached")
                            onConcurrencyLimitReached()
                        } else {
                            Logger2.logDebug(getTag(), "CheckConcurrencyLimit Complete")
                            onCheckComplete()
                        }
                    }
                })
        }

        /**
         * The loop does not break, so if several defaultLimits match the type, the last one wins.
         * With no match, defaultPriority is returned.
         */
        private fun findTypeLimit(
            primaryTransactionType: Int,
            concurrencyLimitSummary: ConcurrencyLimitSet
        ): Int {
            // Use the priority of the limit for the primary transaction type, unless the
            // account is throttled; then the default priority is used.
            var customTag = concurrencyLimitSummary.defaultPriority
            if (!concurrencyLimitSummary.isUserThrottled) {
                for (conLimit in concurrencyLimitSummary.defaultLimits) {
                    if (conLimit.concurrency == primaryTransactionType) {
                        customTag = conLimit.priority
                    }
                }
            }
            return customTag
        }

        /**
         * Builds a new list and leaves the input unchanged. An empty selection gives an empty
         * list, which makes the primary check false.
         */
        private fun filterIdleDevices(selectedDevices: ArrayList<MediaSession2>): ArrayList<MediaSession2> {
            // Only add devices that are not already watching.
            val selectedIdleDevices = arrayListOf<MediaSession2>()
            for (selectedDevice in selectedDevices) {
                if (!selectedDevice.isActive) {
                    selectedIdleDevices.add(selectedDevice)
                }
            }
            return selectedIdleDevices
        }

        private fun filterWatchingDevices(): ArrayList<MediaSession2> {
            // Filter the devices that are currently watching.
            val watchGroupManager = ServiceLocator.getInstance().watchGroupManager
            val activeDevices = arrayListOf<MediaSession2>()
            for (group in watchGroupManager.devices) {
                if (group.isActive) {
                    activeDevices.add(group)
                }
            }
            return activeDevices
        }

        /**
         * Only a throttled account can hit this limit, whatever the device counts are.
         */
        private fun isGlobalLimitReached(
            concurrencyLimitSummary: ConcurrencyLimitSet,
            watchingDevices: ArrayList<MediaSession2>,
            selectedIdleDevices: ArrayList<MediaSession2>,
            maxStreamsAvailable: Int
        ): Boolean {
            // If the account is throttled, and the number of devices that are going to
            // play is greater then the max streams available.
            if (concurrencyLimitSummary.isUserThrottled &&
                watchingDevices.size+selectedIdleDevices.size > maxStreamsAvailable) {
                Logger2.logError(getTag(), "Global stream concurrency limit reached")
                return true
            }
            return false
        }

        private fun isPrimaryLimitReached(
            concurrencyLimitSummary: ConcurrencyLimitSet,
            primaryTransactionType: Int,
            selectedIdleDevices: ArrayList<MediaSession2>
        ): Boolean {
            // Return true if the limit of the primary transaction type is reached
            // while idle devices are selected.
            val isPrimaryTransactionTypeConcurrencyLimitReached: Boolean
            // A default ConcurrencyLimit is used when no userLimits entry matches the type. If
            // several match, the last one wins.
            var concurrencyLimit = ConcurrencyLimit()
            for (userLimit in concurrencyLimitSummary.userLimits) {
                if (userLimit.concurrency == primaryTransactionType) {
                    concurrencyLimit = userLimit
                }
            }
            // True only when at least one idle device is selected and the matched limit's
            // isNotEnforced is true.
            isPrimaryTransactionTypeConcurrencyLimitReached =
                selectedIdleDevices.size > 0 && concurrencyLimit.isNotEnforced
            if (isPrimaryTransactionTypeConcurrencyLimitReached) {
                Logger2.logError(getTag(), "Primary transaction type stream concurrency limit reached")
            }
            return isPrimaryTransactionTypeConcurrencyLimitReached
        }
    }

}
