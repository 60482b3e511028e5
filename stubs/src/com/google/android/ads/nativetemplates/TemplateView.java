/*
 * Stand-in for Google's native templates' TemplateView (not served by Maven Central): a frame that
 * takes the style's background and shows a native ad as a plain "Ad" label.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {

    private TextView label;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        if (styles.getMainBackgroundColor() != null) {
            setBackground(styles.getMainBackgroundColor());
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        if (label == null) {
            label = new TextView(getContext());
            label.setText("Ad");
            addView(label);
        }
    }
}
