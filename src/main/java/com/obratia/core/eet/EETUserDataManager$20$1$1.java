/*
 * Last step of a pending-user-options check. It compares the fetched user options with the options
 * of the first data section and reports true or false to the response held by
 * EETUserDataManager$20.
 */
package com.obratia.core.eet;

import com.obratia.core.SessionManager;
import com.obratia.core.SessionManager.ErrorType;
import com.obratia.core.SessionManager.RequestType;
import com.obratia.core.data.DataSection;
import com.obratia.networking.data.v6.UserOption;

import java.util.ArrayList;

class EETUserDataManager$20$1$1 implements SessionManager.ContentResponse<ArrayList<UserOption>> {
    final EETUserDataManager$20$1 outer;
    /**
     * Raw list handed over by the previous step. Only its first element is read, and it is cast to
     * DataSection.
     */
    final ArrayList dataSections;

    EETUserDataManager$20$1$1(EETUserDataManager$20$1 outer, ArrayList arraylist) {
        super();
        this.outer = outer;
        this.dataSections = arraylist;
    }

    public void onFailure(ErrorType errortype, String s, int i, Exception exception, RequestType requesttype) {
        this.outer.outer.response.onFailure(errortype, s, i, exception, requesttype);
    }

    public void onSuccess(ArrayList<UserOption> arraylist,
                          RequestType requesttype) {
        // With no sections there is nothing to compare, so the answer is false rather than a
        // failure.
        if (!this.dataSections.isEmpty()) {
            ArrayList<DataSection.DataOption> dataOptions = ((DataSection) this.dataSections.get(0)).getDataOptions();
            // True when at least one pending option comes back: a result of size 1 gives true, and
            // size 0 gives false.
            boolean hasPendingData = this.outer.outer.manager.getPendingUserOptions(dataOptions,
                    arraylist).size() > 0;
            this.outer.outer.response.onSuccess(hasPendingData, requesttype);
        } else {
            this.outer.outer.response.onSuccess(false, requesttype);
        }
    }

    // Updates are not used here
    public void onUpdate(ArrayList<UserOption> arraylist, RequestType requesttype) {
    }
}
