/*
 * Base model built without a repository manager; registered as a lifecycle observer, it only logs
 * a debug line on pause.
 */
package com.jalroto.yuesenkeji.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.mvp.BaseModel;

import timber.log.Timber;

public class CommonModel extends BaseModel {

    protected CommonModel() {
        super(null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

}
