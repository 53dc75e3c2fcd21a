/*
 * Fills view fields from the activity by matching each field name to a resource id of the same
 * name.
 */
package com.fenneno.viewholder;

import android.view.View;

import com.fenneno.activity.BaseActivity;

import java.lang.reflect.Field;

public class BaseActivityViewHolder<T extends BaseActivity> {

    // 公開フィールドに、フィールド名と同名のIDのビューを設定する
    public BaseActivityViewHolder(T activity) {
        // Only public fields are seen, inherited ones included; this runs before subclass field
        // initializers, so a View field with its own initializer overwrites the found view.
        for (Field field : getClass().getFields()) {
            if (!View.class.isAssignableFrom(field.getType())) continue;

            // An id that does not exist gives 0, and the field is left as it is.
            int id = activity.getResources().getIdentifier(field.getName(), "id", activity.getPackageName());
            if (id == 0) continue;
            try {
                field.set(this, activity.findViewById(id));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
