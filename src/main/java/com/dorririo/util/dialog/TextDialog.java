package com.dorririo.util.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorririo.util.R;

/**
 * AloneTextDialog with a title line above the content.
 */
public class TextDialog extends AloneTextDialog {

    public TextDialog(Context context) {
        super(context);
    }

    /**
     * Fills the dialog's own title view; the window itself has no title.
     */
    @Override
    public void setTitle(CharSequence title) {
        TextView textView_title = (TextView) findViewById(R.id.dialog_title);
        textView_title.setText(title);
        textView_title.setVisibility(View.VISIBLE);
    }

    public void setTextDialogListener(TextDialogListener listener) {
        setListener(listener);
    }

    public interface TextDialogListener extends AloneTextListener {
    }
}
