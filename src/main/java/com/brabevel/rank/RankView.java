/*
 * Stores the MainActivity it is given for use by showRankView.
 */
package com.brabevel.rank;

import com.brabevel.MainActivity;

public class RankView {
    private MainActivity _towords;

    public RankView(MainActivity t) {
        _towords = t;
    }

    public void showRankView() {
    }
}
