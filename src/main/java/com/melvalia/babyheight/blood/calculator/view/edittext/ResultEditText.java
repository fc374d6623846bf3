/*
 * Result text field that tells a ClipListener when the context-menu copy item is chosen. It then
 * still passes every item to the base handling, so the normal copy always proceeds.
 */
package com.melvalia.babyheight.blood.calculator.view.edittext;

import android.content.Context;
import android.util.AttributeSet;

import com.melvalia.base.util.Logger;

public class ResultEditText extends BaseEditText {
    private ClipListener clipListener;

    public ResultEditText(Context context) {
        super(context);
    }

    public ResultEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            case android.R.id.copy:
                if (clipListener != null) {
                    // The listener runs before the base class performs the copy, and only if it
                    // has been set.
                    clipListener.copyResult();
                }
                Logger.d("ResultEditText", "复制表达式");
                break;
        }
        // Every menu item, including copy, falls through here, so the default behaviour is kept.
        return super.onTextContextMenuItem(id);
    }

    public void setOnClipListener(ClipListener listener) {
        this.clipListener = listener;
    }
}
