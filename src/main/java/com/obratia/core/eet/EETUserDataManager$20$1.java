/*
 * First step of the pending-user-options check. Once the data sections arrive, it asks the manager
 * for the user options and leaves the answer to EETUserDataManager$20$1$1. Failures pass straight
 * to the caller's response.
 */
package com.obratia.core.eet;

import com.obratia.core.SessionManager;
import com.obratia.core.SessionManager.ErrorType;
import com.obratia.core.SessionManager.RequestType;
import com.obratia.core.data.DataSection;

import java.util.ArrayList;

class EETUserDataManager$20$1 implements SessionManager.ContentResponse<ArrayList<DataSection>> {
    final EETUserDataManager$20 outer;

    EETUserDataManager$20$1(EETUserDataManager$20 outer) {
        super();
        this.outer = outer;
    }

    public void onFailure(ErrorType errortype,
                          String s,
                          int i,
                          Exception exception,
                          RequestType requesttype) {
        this.outer.response.onFailure(errortype, s, i, exception, requesttype);
    }

    public void onSuccess(ArrayList<DataSection> arraylist, RequestType requesttype) {
        // The sections are not inspected here. They travel to the nested callback, which reads the
        // first one.
        this.outer.manager.requestGetUserOptions(new EETUserDataManager$20$1$1(this, arraylist));
    }

    // Updates are not used here
    public void onUpdate(ArrayList<DataSection> arraylist, RequestType requesttype) {
    }
}
