package com.obratia.bravialounge.adapters;

/**
 * The extras carousel's listener: a screen that shows extras is told which one was clicked, and
 * which one gained or lost focus in which section.
 */
public class ExtrasCarouselAdapter {
    public interface ExtrasCarouselAdapterListener {
        void onExtraClicked(int position);

        void onExtraFocus(int position, boolean hasFocus, int section);
    }
}
