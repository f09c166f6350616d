/*
 * Small static helpers: a feature check that always returns true, a short Toast of the given text
 * in the given context, and setting an ImageView's drawable from a resource id.
 */
package com.landelor.kurdish.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class UiUtils {

    public static boolean isFeatureEnabled() {
        return true;
    }

    public static void showToast(View rootView, String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void loadImage(Context context, ImageView imageView, int image) {
        imageView.setImageResource(image);
    }
}
