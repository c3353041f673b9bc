/*
 * Orders Google sign-in Scope objects by comparing their scope URI strings with String.compareTo,
 * which is case-sensitive and lexicographic; callers share the single instance because the
 * constructor is private.
 */
package app.signin;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator<Scope> {
    public static final ScopeComparator instance = new ScopeComparator();

    private ScopeComparator() {
    }

    @Override
    public final int compare(Scope o1, Scope o2) {
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        return o1.getScopeUri().compareTo(o2.getScopeUri());
    }
}
