/*
 * Core copy of a legal document entry from a GetLegalsRequest response: its type, version and HTML
 * body.
 */
package com.obratia.core.data;

import com.obratia.networking.requests.v6.GetLegalsRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class LegalContent
{
    /**
     * Maps each response element to a LegalContent in order and collects them into a new list. An
     * empty source gives an empty list, and the source must be non-null.
     */
    public static List<LegalContent> convertToCoreArray(ArrayList<GetLegalsRequest.Response.LegalContent> source)
    {
        return source.stream().map(element -> new LegalContent(element)).collect(Collectors.toList());
    }

    private int mType;
    private String mVersion;
    private String mHtmlContent;

    public LegalContent(GetLegalsRequest.Response.LegalContent content)
    {
        this.mType = content.getType();
        this.mVersion = content.getVersion();
        this.mHtmlContent = content.getHtmlContent();
    }

    public int getType()
    {
        return mType;
    }

    public String getVersion()
    {
        return mVersion;
    }

    public String getHtmlContent()
    {
        return mHtmlContent;
    }
}
