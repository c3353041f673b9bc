package com.obratia.bravialounge.utils;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obratia.bravialounge.R;
import com.obratia.core.data.Pages.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves and rebuilds the fragment stack by class name and arguments instead of relying on the
 * FragmentManager's own state.
 */
public class FragmentStateUtils {

    //region Public_Methods

    /**
     * Saves the information about each currently registered Fragment
     *
     * @param pFragments The Fragments to save
     * @return An ArrayList with all the information
     */
    public static ArrayList<FragmentState> saveFragmentStates( List<Fragment> pFragments )
    {
        // Create new list
        ArrayList<FragmentState> result = new ArrayList<>();

        // Iterate through all fragments
        for ( int i = 0; i < pFragments.size(); i++ )
        {
            // Saving information for this Fragment
            result.add( new FragmentState( pFragments.get( i ).getClass().getName(), removePagesFromBundle( pFragments.get( i ).getArguments() ) ) );
        }

        // Entries keep the order of pFragments, which restoreFragments later uses as back-stack
        // order.
        return result;
    }

    public static Bundle removePagesFromBundle( Bundle pBundle )
    {
        // Check if bundle null
        if ( pBundle == null )
        {
            // A null bundle is passed through, so a FragmentState may hold null arguments.
            return pBundle;
        }

        // Iterate through the keys
        for ( String key : new ArrayList<>( pBundle.keySet() ) )
        {
            // Check if page object
            if ( pBundle.get( key ) instanceof Page )
            {
                // Remove the key
                pBundle.remove( key );
            }
        }

        // The bundle passed in is changed in place and returned, not copied. Every value that is a
        // Page is dropped from it.
        return pBundle;
    }

    /**
     * Restores the Fragments in the Fragment Manager based on the list of Fragments saved in the instance state
     *
     * @param pActivity The activity to restore the fragment states with.
     * @param pList     The array list of fragments
     */
    public static void restoreFragments( AppCompatActivity pActivity, ArrayList<Parcelable> pList )
    {
        // Create new list
        ArrayList<FragmentState> list = new ArrayList<>();

        // Iterate though fragments
        for ( int i = 0; i < pList.size(); i++ )
        {
            // Cast the parcelable to fragment state
            list.add( (FragmentState) pList.get( i ) );
        }

        // Get the fragment manager
        FragmentManager fragmentManager = pActivity.getSupportFragmentManager();
        // All current fragments are removed in one transaction, and commitNow applies it
        // synchronously, so the removals finish before any re-add below.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Iterate through all fragments
        for ( Fragment fragment : fragmentManager.getFragments() )
        {
            // Remove the fragment
            transaction.remove( fragment );
        }

        //Commit all the fragment transactions
        transaction.commitNow();

        //Iterate through the previously active Fragments and use Class.forName to recreate the Fragments
        //based on the parcelable FragmentState
        for ( int i = 0; i < list.size(); i++ )
        {
            // One transaction per fragment, each added to the back stack under its index as name
            // and tag. The last entry ends up in the container, and Back returns through the
            // earlier ones in list order.
            try
            {
                //Create a new transaction for each Fragment
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The saved class must be a Fragment with a public no-argument constructor;
                // otherwise newInstance throws and this entry is skipped.
                Fragment fragment = (Fragment) Class.forName( list.get( i ).getClassName() ).newInstance();
                // Page values were removed at save time, so a restored fragment never receives
                // them.
                fragment.setArguments( list.get( i ).getArguments() );

                //Replace the fragment in the container
                fragmentTransaction.replace( R.id.fragmentContainer, fragment, String.valueOf( i ) );

                //Add to the back stack
                fragmentTransaction.addToBackStack( String.valueOf( i ) );

                //Commit the FragmentTransaction
                fragmentTransaction.commitAllowingStateLoss();
            }
            catch ( Exception e )
            {
                Log.e( "FragmentStateUtils", "Could not restore fragment " + list.get( i ).getClassName(), e );
            }
        }
    }

    //endregion Public_Methods

    //region FragmentState

    /**
     * Parcelable implementation of a Fragment
     */
    public static class FragmentState implements Parcelable
    {
        //region Attributes

        /**
         * The arguments of the fragment
         */
        private Bundle arguments;

        /**
         * The fragments class name
         */
        private String className;

        //endregion Attributes

        //region Constructor

        public FragmentState( String pClassName, Bundle pArguments )
        {
            // Save the values
            className = pClassName;
            arguments = pArguments;
        }

        /**
         * The read order must match writeToParcel: the bundle first, then the class name.
         */
        protected FragmentState( Parcel in )
        {
            // Read bundle from parcel
            arguments = in.readBundle();

            // Read name
            className = in.readString();
        }

        //endregion Constructor

        //region Public_Methods

        public Bundle getArguments()
        {
            return arguments;
        }

        public String getClassName()
        {
            return className;
        }

        //endregion Public_Methods

        //region Overrides

        @Override
        public int describeContents()
        {
            // No special contents such as file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel( Parcel dest, int flags )
        {
            // Swapping these two writes would break the Parcel constructor, which reads them in
            // this order.
            dest.writeBundle( arguments );
            dest.writeString( className );
        }

        //endregion Overrides

        //region Creator

        public static final Creator<FragmentState> CREATOR = new Creator<FragmentState>()
        {
            @Override
            public FragmentState createFromParcel( Parcel in )
            {
                return new FragmentState( in );
            }

            @Override
            public FragmentState[] newArray( int size )
            {
                return new FragmentState[size];
            }
        };

        //endregion Creator
    }

    //endregion FragmentState
}
