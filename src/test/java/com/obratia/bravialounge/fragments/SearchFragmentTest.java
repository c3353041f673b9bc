package com.obratia.bravialounge.fragments;

import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The search screen (issue 9): SearchFragment inflates the search layout and hands its popular and
 * results lists, which it looks up inside popularList and portraitList, their adapters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class SearchFragmentTest {

    @Test
    public void searchScreenGivesItsListsTheirAdapters() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        View popular = fragment.requireView().findViewById(R.id.popularList);
        View results = fragment.requireView().findViewById(R.id.portraitList);
        assertNotNull(((RecyclerView) popular.findViewById(R.id.popularRecyclerView)).getAdapter());
        assertNotNull(((RecyclerView) results.findViewById(R.id.resultsRecyclerView)).getAdapter());
    }
}
