/*
 * Shows a check mark, a line of text and one button in a dialog without a title, configured by
 * chaining setText and setButton after construction.
 */
package com.jaldaza.NA1800011.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jaldaza.NA1800011.R;

/**
 * チェックマークとメッセージ、ボタンを一つ出すダイアログ
 */
public class CheckMarkDialog extends Dialog {

    public interface OnClickListener {
        void onClick();
    }

    public CheckMarkDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_check_mark);
        // Back and touches outside the dialog do not close it, so without setButton the user has
        // no way to leave it.
        setCancelable(false);
    }

    public CheckMarkDialog setText(String text) {
        ((TextView) findViewById(R.id.check_mark_text)).setText(text);
        return this;
    }

    public CheckMarkDialog setButton(final OnClickListener listener) {
        findViewById(R.id.check_mark_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before running the listener, so a listener that finishes the activity
                // or opens another dialog runs with this one already closed.
                dismiss();
                listener.onClick();
            }
        });
        return this;
    }
}
