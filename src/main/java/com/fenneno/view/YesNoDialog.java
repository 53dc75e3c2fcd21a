/*
 * Two-button dialog built from the dialog_yes_no layout and set up through chained setters that
 * each return the dialog. Both buttons close it first and then run an optional listener.
 */
package com.fenneno.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fenneno.m.M;

public class YesNoDialog extends Dialog {

    /**
     * Takes no arguments; which button was pressed is known from the setter that attached the
     * listener.
     */
    public interface OnClickListener {
        void onClick();
    }

    public YesNoDialog(Context context) {
        super(context);
        // Window features must be requested before content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(M.layout.dialog_yes_no);
    }

    public YesNoDialog setTitleVisibility(boolean visible) {
        // The hidden title uses GONE, so it takes up no space.
        findViewById(M.id.title).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public YesNoDialog setContent(String content) {
        ((TextView) findViewById(M.id.content)).setText(content);
        return this;
    }

    public YesNoDialog setPositiveButton(String text, OnClickListener listener) {
        return setButton(M.id.positive, text, listener);
    }

    public YesNoDialog setNegativeButton(String text, OnClickListener listener) {
        return setButton(M.id.negative, text, listener);
    }

    // ボタンを押すと閉じてから listener を呼ぶ
    private YesNoDialog setButton(int id, String text, final OnClickListener listener) {
        Button button = findViewById(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so a listener that opens another dialog runs
                // after this one has closed; a null listener just closes it.
                dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        return this;
    }
}
