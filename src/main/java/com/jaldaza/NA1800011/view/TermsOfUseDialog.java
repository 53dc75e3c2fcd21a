/*
 * Shows a title and a block of text from the layout, with a close button that only dismisses;
 * setTitle and setContent fill the views and return the dialog for chaining.
 */
package com.jaldaza.NA1800011.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jaldaza.NA1800011.R;

/**
 * クーポンの利用条件を出すダイアログ
 */
public class TermsOfUseDialog extends Dialog {

    public TermsOfUseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_terms_of_use);
        findViewById(R.id.terms_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence), so the text goes
     * into terms_title; the window title bar itself is turned off in the constructor.
     */
    public TermsOfUseDialog setTitle(String title) {
        ((TextView) findViewById(R.id.terms_title)).setText(title);
        return this;
    }

    public TermsOfUseDialog setContent(String content) {
        ((TextView) findViewById(R.id.terms_content)).setText(content);
        return this;
    }
}
