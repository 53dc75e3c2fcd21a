/*
 * Posts to services/notification/get_list and stores the returned notification_list on the
 * application, replacing any earlier list.
 */
package com.fenneno.task;

import com.fenneno.application.BaseApplication;
import com.fenneno.m.M;

import org.json.JSONArray;

/**
 * 会員のお知らせを取得し、アプリに保持する
 */
public class GetNotificationTask extends JSONTask {

    private final BaseApplication application;

    public GetNotificationTask(BaseApplication application) {
        super(application);
        this.application = application;
        segment(M.url.services);
        segment(M.url.notification);
        segment("get_list");
    }

    @Override
    protected void mainProcess() throws Exception {
        JSONArray list = getData().optJSONArray("notification_list");
        // A missing array stores an empty one, so readers never get null; a failed request skips
        // this step and keeps the old list.
        application.setNotificationList(list != null ? list : new JSONArray());
    }
}
