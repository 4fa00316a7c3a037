// Stand-in for the ads service's banner view (not the real service): it takes its place in a
// layout and never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is served, so the view stays empty. */
    public void loadAd(AdRequest adRequest) {
    }
}
