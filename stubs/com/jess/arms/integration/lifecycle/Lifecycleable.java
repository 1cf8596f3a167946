// Stand-in for MVPArms (com.jess.arms.integration.lifecycle.Lifecycleable): a screen that publishes its lifecycle events.
package com.jess.arms.integration.lifecycle;

import androidx.annotation.NonNull;

import io.reactivex.subjects.Subject;

public interface Lifecycleable<E> {

    @NonNull
    Subject<E> provideLifecycleSubject();
}
