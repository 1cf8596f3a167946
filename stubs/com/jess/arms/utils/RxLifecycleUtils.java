// Stand-in for MVPArms (com.jess.arms.utils.RxLifecycleUtils): ends a stream when its screen is destroyed (rxlifecycle 2.2.2).
package com.jess.arms.utils;

import androidx.annotation.NonNull;

import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

public final class RxLifecycleUtils {

    private RxLifecycleUtils() {
    }

    /** The view must be a BaseActivity or BaseFragment. */
    public static <T> LifecycleTransformer<T> bindToLifecycle(@NonNull IView view) {
        if (view instanceof Lifecycleable) {
            return bindToLifecycle((Lifecycleable) view);
        }
        throw new IllegalArgumentException(view + " is not Lifecycleable");
    }

    /** An activity's stream ends at DESTROY; a fragment's when its view or itself is destroyed. */
    public static <T> LifecycleTransformer<T> bindToLifecycle(@NonNull Lifecycleable lifecycleable) {
        if (lifecycleable instanceof ActivityLifecycleable) {
            return RxLifecycle.bindUntilEvent(((ActivityLifecycleable) lifecycleable).provideLifecycleSubject(), ActivityEvent.DESTROY);
        }
        if (lifecycleable instanceof FragmentLifecycleable) {
            return RxLifecycle.bind(((FragmentLifecycleable) lifecycleable).provideLifecycleSubject()
                    .filter(event -> event == FragmentEvent.DESTROY_VIEW || event == FragmentEvent.DESTROY));
        }
        throw new IllegalArgumentException(lifecycleable + " is neither an activity nor a fragment");
    }
}
