/*
 * Host screen that shows either a web page or the coupon home, chosen from the extras that
 * gotoFunction sets. The choice is made on first launch and again for each later intent. After the
 * base error handling, it also passes task results on to the coupon fragment in the main content
 * area.
 */
package com.fenneno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaldaza.NA1800011.fragment.CouponPagerFragment;
import com.fenneno.enums.Function;
import com.fenneno.m.M;
import com.fenneno.task.ApiTask;
import com.fenneno.viewholder.BaseActivityViewHolder;

/**
 * 起動画面。gotoFunction で指定された機能を表示する
 */
public class MainActivity extends BaseActivity<BaseActivityViewHolder> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(M.layout.activity_main);
        showFunction(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updated so that later getIntent calls see this intent rather than the launch intent.
        setIntent(intent);
        showFunction(intent);
    }

    // WEB_SITE はバンドルの URL のページを、ほかの機能はホーム（クーポン）を表示する
    private void showFunction(Intent intent) {
        Function function = (Function) intent.getSerializableExtra(M.bundle.FUNCTION_CODE);
        Bundle bundle = intent.getBundleExtra(M.bundle.BUNDLE);
        TextView title = findViewById(M.id.toolbarTitle);
        WebView web = findViewById(M.id.web);

        // Only WEB_SITE with a bundle loads a page; launches without extras, such as from the
        // launcher or a notification, fall through to home.
        if (function == Function.WEB_SITE && bundle != null) {
            title.setText(bundle.getString(M.bundle.TITLE));
            web.setVisibility(View.VISIBLE);
            web.loadUrl(bundle.getString(M.bundle.URL));
            return;
        }

        title.setText(M.string.app_name);
        web.setVisibility(View.GONE);
        // Each home call puts in a new CouponPagerFragment, and that fragment starts a fresh
        // coupon list request.
        getSupportFragmentManager().beginTransaction()
                .replace(M.id.mainContent, new CouponPagerFragment())
                .commit();
    }

    @Override
    protected void onApiResultMain(ApiTask task) {
        super.onApiResultMain(task);

        Fragment fragment = getSupportFragmentManager().findFragmentById(M.id.mainContent);
        // Results reach the fragment only while it sits in mainContent; otherwise they are dropped
        // here.
        if (fragment instanceof CouponPagerFragment) {
            ((CouponPagerFragment) fragment).onApiResultMain(task);
        }
    }
}
