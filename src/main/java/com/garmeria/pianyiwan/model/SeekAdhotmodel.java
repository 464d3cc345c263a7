package com.garmeria.pianyiwan.model;

import java.util.List;

/**
 * The data of the search page: hot words and ad tiles.
 */
public class SeekAdhotmodel {

    private List<String> words;
    private List<AdsBean> ads;

    public List<String> getWords() {
        return words;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }

    public List<AdsBean> getAds() {
        return ads;
    }

    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }
}
