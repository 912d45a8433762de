package com.dorririo.util.dialog;

import android.content.Context;
import android.view.View;

import com.dorririo.util.R;

/**
 * TextDialog with only the commit button, which just closes it.
 */
public class TextCommitDialog extends TextDialog {

    public TextCommitDialog(Context context) {
        super(context);
        findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
    }
}
