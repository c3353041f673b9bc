package com.obratia.bravialounge.viewmodels;

import com.obratia.core.data.MediaTitle;
import com.obratia.networking.data.v6.BaseItemV6;

import java.util.ArrayList;

/**
 * A carousel packshot for a v6 catalogue item, as the older section screens build their rows
 * for {@link com.obratia.bravialounge.adapters.CarouselAdapter}.
 */
public class CarouselItemViewModel extends PackshotViewModel {

    public CarouselItemViewModel(BaseItemV6 item, int position) {
        super(toMediaTitle(item), position);
    }

    private static MediaTitle toMediaTitle(BaseItemV6 item) {
        MediaTitle title = new MediaTitle(item.getMovieId());
        title.setName(item.getTitle());
        title.setSources(new ArrayList<>(item.getPackshots()));
        title.setPreferred(item.getMainPackshot());
        title.setYear(item.getYear());
        return title;
    }
}
