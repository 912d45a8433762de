/*
 * Shows a centered two-button confirmation dialog with a text message, built from the
 * dialog_alonetext layout. The constructor inflates the layout, wires both buttons and positions
 * the window. setContent, setCommit and setCancel change the texts afterwards, and setListener
 * chooses who is told which button was pressed. Either button first notifies the listener, if one
 * is set, and then dismisses the dialog.
 */
package com.dorririo.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorririo.util.R;

public class AloneTextDialog extends Dialog{

    private AloneTextListener listener;

    public AloneTextDialog(Context context){
        super(context, R.style.MMTheme_DataSheet);
        init(context);
    }

    private Button button_cancel;
    private Button button_sure;

    private TextView textView_content;

    /**
     * Expects dialog_alonetext to have a LinearLayout root and views with ids dialog_content,
     * dialog_commit and dialog_cancel. findViewById returns null for an absent id, and the
     * setOnClickListener calls would then throw NullPointerException.
     */
    private void init(Context context){
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.dialog_alonetext, null);

        textView_content = (TextView) layout.findViewById(R.id.dialog_content);
        button_sure = (Button)layout.findViewById(R.id.dialog_commit);
        button_cancel = (Button)layout.findViewById(R.id.dialog_cancel);

        button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener is read at click time, so setListener may be called any time before
                // the click.
                if (listener != null){
                    listener.onCommit();
                }

                dismiss();

            }
        });

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onCancel();
                }

                dismiss();

            }
        });

        // Zero offsets with CENTER gravity put the dialog in the middle of the screen;
        // onWindowAttributesChanged applies the edited params.
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();

        lp.x = 0;
        lp.y = 0;
        lp.gravity = Gravity.CENTER;

        onWindowAttributesChanged(lp);
        // Outside touches do not close it, but a back press still cancels the dialog without
        // calling either listener method.
        this.setCanceledOnTouchOutside(false);

        setContentView(layout);
    }

    public void setListener(AloneTextListener listener) {
        this.listener = listener;
    }

    public void setContent(String content){
        textView_content.setText(content);
    }

    public void setCommit(String commit){
        button_sure.setText(commit);
    }

    public void setCancel(String cancel){
        button_cancel.setText(cancel);
    }

    public interface AloneTextListener{
        void onCommit();
        void onCancel();
    }
}
