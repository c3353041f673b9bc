/*
 * Records fragments as class names plus argument bundles that can travel in a Parcel, then
 * rebuilds them in an activity's container. saveFragmentStates builds FragmentState records after
 * stripping Page and ItemListPageItem values from each arguments bundle; restoreFragments takes
 * the records back as Parcelables, clears the fragment manager and recreates each fragment by
 * reflection in list order.
 */
package com.obratia.core.utility;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.Pages.Page;

import java.util.ArrayList;
import java.util.List;

public class FragmentStateUtils
{
	static public String FRAGMENTS_BUNDLE_KEY = "android:fragments";

	static public ArrayList<FragmentState> saveFragmentStates(List<Fragment> fragmentsList)
	{
		ArrayList<FragmentState> fragments = new ArrayList<FragmentState>();

		for (int i = 0; i < fragmentsList.size(); i++)
		{
			fragments.add(new FragmentState(fragmentsList.get(i).getClass().getName(), sanitizeBundle(fragmentsList.get(i).getArguments())));
		}

		return fragments;
	}

	static public Bundle sanitizeBundle(Bundle bundle)
	{
		if (bundle == null)
		{
			// A null argument set becomes an empty Bundle, so each FragmentState holds a non-null
			// bundle.
			return new Bundle();
		}

		// Keys are copied into a list first so removing entries does not disturb the iteration.
		for (String key : new ArrayList<>(bundle.keySet()))
		{
			Object data = bundle.get(key);

			if (data instanceof Page)
				bundle.remove(key);
			if (data instanceof ItemListPageItem)
				bundle.remove(key);
		}

		return bundle;
	}

	static public void restoreFragments(AppCompatActivity activity, ArrayList<Parcelable> infoData, int containerID)
	{
		ArrayList<FragmentState> fragments = new ArrayList<FragmentState>();

		for (int i = 0; i < infoData.size(); i++)
		{
			// Each element must be a FragmentState; any other Parcelable throws ClassCastException
			// here.
			fragments.add(((FragmentState) infoData.get(i)));
		}

		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		List<Fragment> allFragments = fragmentManager.getFragments();

		for (Fragment tambahan : allFragments)
		{
			transaction.remove(tambahan);
		}

		// commitNow applies the removals synchronously, so old fragments are gone before saved
		// ones are added.
		transaction.commitNow();

		for (int i = 0; i < fragments.size(); i++)
		{
			try
			{
				FragmentTransaction newTransaction = fragmentManager.beginTransaction();

				// The class needs a public no-argument constructor; if creation fails the
				// exception is swallowed and that entry is skipped.
				Fragment fragment = (Fragment) Class.forName(fragments.get(i).getClassName()).newInstance();
				fragment.setArguments(fragments.get(i).getArguments());

				// Tag and back-stack name are the list index; every replace is pushed, so the last
				// fragment shows and earlier ones return on back.
				newTransaction.replace(containerID, fragment, "" + i);
				newTransaction.addToBackStack("" + i);
				newTransaction.commitAllowingStateLoss();
			} catch (Exception exception)
			{
			}
		}
	}

	static public class FragmentState implements Parcelable
	{
		private String className;
		private Bundle arguments;

		public FragmentState(String className, Bundle arguments)
		{
			this.className = className;
			this.arguments = arguments;
		}

		protected FragmentState(Parcel in)
		{
			// Reads the bundle, then the class name, matching writeToParcel; changing one order
			// without the other breaks restoration.
			this.arguments = in.readBundle();
			this.className = in.readString();
		}

		public Bundle getArguments()
		{
			return arguments;
		}

		public String getClassName()
		{
			return className;
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeBundle(arguments);
			dest.writeString(className);
		}

		public static final Creator<FragmentState> CREATOR = new Creator<FragmentState>()
		{
			@Override
			public FragmentState createFromParcel(Parcel in)
			{
				return new FragmentState(in);
			}

			@Override
			public FragmentState[] newArray(int size)
			{
				return new FragmentState[size];
			}
		};
	}
}
