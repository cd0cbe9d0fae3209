// Stand-in for Umeng's UMImage (the Umeng SDK is not served by any registry): a share thumbnail,
// given as a drawable resource id, an image url or a Bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Object source;

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
    }

    /** The Integer resource id, String url or Bitmap it was made from (read by tests). */
    public Object getSource() {
        return source;
    }
}
