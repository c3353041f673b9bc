/*
 * Supplies the pages of a ViewPager from a list of HeroItemViewModel objects. instantiateItem
 * inflates a hero page, loads its feature image through Picasso, attaches a click handler on
 * non-television devices, and fills up to two coloured feature text lines before adding the page
 * to the container. The page view itself is the key object: isViewFromObject matches it by
 * identity, and destroyItem removes it. The list passed to the constructor is kept by reference
 * and grown by addHeroItemViewModel, and getCount reads its current size.
 */
package com.obratia.bravialounge.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.listeners.MovieClickListener;
import com.obratia.bravialounge.viewmodels.HeroItemViewModel;
import com.obratia.networking.requests.v6.FeaturesRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HeroPagerAdapter extends PagerAdapter {
    private ArrayList<HeroItemViewModel> mHeroItemViewModels = new ArrayList<>();
    private MovieClickListener mMovieClickListener;
    /**
     * Carousel index passed back with every click, alongside the page position.
     */
    private int mIndex;
    /**
     * Feature text entries whose name equals one of these two values fill the first or second text
     * line; entries with any other name are skipped.
     */
    private final String LINE_1 = "Line1";
    private final String LINE_2 = "Line2";

    public HeroPagerAdapter( ArrayList<HeroItemViewModel> heroItems, MovieClickListener movieClickListener, int index ) {
        super();
        // Keeps the caller's list object itself, replacing the field's initial empty list, so
        // changes made through either reference change getCount.
        mHeroItemViewModels = heroItems;
        mMovieClickListener = movieClickListener;
        mIndex = index;
        notifyDataSetChanged();
    }

    public void addHeroItemViewModel( HeroItemViewModel m) {
        // Appends to the list that getCount and instantiateItem read; no change notification is
        // sent from here.
        mHeroItemViewModels.add(m);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final HeroItemViewModel heroModel = mHeroItemViewModels.get(position);
        // Inflated without a parent; the page is attached to the container further down, just
        // before it is returned.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.hero_item, null, false);
        ImageView imageView = view.findViewById(R.id.home_hero_bg);
        // An empty or null URL leaves the image view without a picture instead of starting a load.
        if( !Utility.isEmptyOrNull(heroModel.getFeatureImageUrl())) {
            Picasso.get().load(heroModel.getFeatureImageUrl()).noFade().into(imageView);
        }
        // Only devices that are not televisions get the click handler; on a television this image
        // has no click listener.
        if (!Utility.isTelevision(container.getContext())) {
            imageView.setOnClickListener(new View.OnClickListener() {
                /**
                 * Called when a view has been clicked.
                 *
                 * @param v The view that was clicked.
                 */
                @Override
                public void onClick(View v) {
                    mMovieClickListener.itemClicked(mIndex, position);
                }
            });
        }
        // The text layout is made visible only for items flagged as having feature text; otherwise
        // the layout file's default visibility stays.
        if( heroModel.getHasFeatureText() ) {
            view.findViewById(R.id.home_hero_text_layout).setVisibility(View.VISIBLE);
            for( FeaturesRequest.FeaturesResponse.FeatureText f : heroModel.getFeatureTextArray() ) {
                final String lineNumber = f.getName();
                // Example: an entry named "Line2" fills only the second TextView. If two entries
                // share a name, the later one overwrites the earlier text and colour.
                switch( lineNumber ) {
                    case LINE_1:{
                        TextView t1 = (TextView) view.findViewById(R.id.home_hero_feature_text_line_1);
                        t1.setText(f.getText());
                        // Trimming lets a colour string with surrounding spaces, such as " #FF0000
                        // ", reach Color.parseColor as "#FF0000".
                        t1.setTextColor(Color.parseColor(f.getHexCode().trim()));
                        t1.setVisibility(View.VISIBLE);
                        break;
                    }
                    case LINE_2: {
                        TextView t2 = (TextView) view.findViewById(R.id.home_hero_feature_text_line_2);
                        t2.setText(f.getText());
                        t2.setTextColor(Color.parseColor(f.getHexCode().trim()));
                        t2.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

        }
        view.setVisibility(View.VISIBLE);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return mHeroItemViewModels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == o;
    }
}
