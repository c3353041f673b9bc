/*
 * Keeps the audio and subtitle language strings read from an AudioResponse at construction; no
 * setters exist, so they never change afterwards.
 */
package com.obratia.core.data;

import com.obratia.networking.requests.v6.AudioRequest;

public class AudioSubtitlesContents
{
    private String audio;
    private String subtitles;

    public AudioSubtitlesContents(AudioRequest.AudioResponse response)
    {
        audio = response.getAudioLanguages();
        subtitles = response.getSubtitleLanguages();
    }

    public String getAudio()
    {
        return audio;
    }

    public String getSubtitles()
    {
        return subtitles;
    }
}
