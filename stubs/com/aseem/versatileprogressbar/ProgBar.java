// Stand-in for the versatile progress bar library: a plain ProgressBar.
package com.aseem.versatileprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgBar extends ProgressBar {
    public ProgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
