// Stand-in for MVPArms (com.jess.arms.mvp.IPresenter): what the base screens call on their presenter.
package com.jess.arms.mvp;

public interface IPresenter {

    void onStart();

    void onDestroy();
}
