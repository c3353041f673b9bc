/*
 * Mutable holder for two public strings set together by the constructor.
 */
package com.obratia.core.videoplayer;

public class StringPair
{
    public String first, second;


    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

}
