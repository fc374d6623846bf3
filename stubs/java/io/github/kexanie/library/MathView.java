/*
 * Stand-in for io.github.kexanie.library.MathView (a WebView that renders TeX with KaTeX/MathJax;
 * not served by any reachable registry). It shows the TeX text it is given as plain text.
 */
package io.github.kexanie.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MathView extends TextView {

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
