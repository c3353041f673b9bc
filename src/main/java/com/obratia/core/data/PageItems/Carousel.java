/*
 * A carousel page item backed by a list of offerings. setOfferings keeps the list and also gives
 * the parent the same offerings as its generic item list. getVamItems wraps the offerings as VAM
 * items. applyResponse first lets the parent apply a content response, then reads a
 * link-visibility flag and the title from it.
 */
package com.obratia.core.data.PageItems;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Offering;
import com.obratia.core.data.VamItem;
import com.obratia.networking.data.ContentDetails;

import java.util.ArrayList;

public class Carousel extends CarouselItem {
    private static final long serialVersionUID = 1467213275809428618L;
    private String title6;
    ArrayList<Offering> items2;

    protected boolean linkHidden;

    public Carousel() {
        super(PageItemType.CAROUSEL);
        linkHidden = false;
    }

    /**
     * This constructor does not assign linkHidden, which keeps its Java default of false, the same
     * value the no-arg constructor sets.
     */
    public  Carousel(PageItemType type) {
        super(type);
    }

    public void setTitle4(String title){
        this.title6 = title;
    }

    public void setOfferings(ArrayList<Offering> items){
        this.items2 = items;
        // A null list throws NullPointerException at forEach. The parent gets a new list holding
        // the same Offering objects, so offerings added to items2 later do not appear in it.
        ArrayList<MediaTitle> testName = new ArrayList<>();
        items2.forEach(offering-> test(testName, offering));
        super.setItems(testName);
    }


    public String getTitle5(){
        return title6;
    }

    public ArrayList<Offering> getOfferings(){
        return items2;
    }

    /**
     * The offerings as VAM items, in the same order; null while no offerings are set.
     */
    public ArrayList<VamItem> getVamItems(){
        if (items2 == null) {
            return null;
        }
        ArrayList<VamItem> vamItems = new ArrayList<>();
        items2.forEach(offering -> vamItems.add(new VamItem(offering)));
        return vamItems;
    }

    public boolean isLinkHidden() {
        return linkHidden;
    }

    @Override
    public void applyResponse(ContentDetails content, @Nullable BaseSession session) {
        super.applyResponse(content, session);
        // linkHidden only ever turns true here. A show-link value of exactly "false" hides the
        // link; any other value, or a later response, leaves the current setting unchanged.
        if(linkAttributes!=null){
            for (String key : linkAttributes.keySet()){
                if(key.equals("show-link")){
                    if(linkAttributes.get(key).equals("false"))
                        linkHidden = true;
                }
            }
        }

        // The title comes from the content's subtitle and overwrites any value set through
        // setTitle4, even when the subtitle is null.
        title6=content.getSubtitle();
    }

    private static void test(ArrayList<MediaTitle> list, Offering jesus){
        list.add(jesus);
    }
}
