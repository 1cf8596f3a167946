// Stand-in for MVPArms (com.jess.arms.integration.lifecycle.ActivityLifecycleable): activity lifecycle events.
package com.jess.arms.integration.lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;

public interface ActivityLifecycleable extends Lifecycleable<ActivityEvent> {
}
