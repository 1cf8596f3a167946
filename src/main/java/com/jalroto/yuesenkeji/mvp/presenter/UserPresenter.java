package com.jalroto.yuesenkeji.mvp.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.jalroto.yuesenkeji.contract.PermissionView;
import com.jalroto.yuesenkeji.contract.UserModel;
import com.jalroto.yuesenkeji.mvp.model.entity.User;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Loads GitHub users a page at a time into the shared list. A refresh starts again from the first
 * user and bypasses the cache; loading more continues after the last user shown.
 * PermissionView's startLoadMore / endLoadMore mark the start and end of a load-more.
 */
public class UserPresenter extends BasePresenter<UserModel, PermissionView> implements LifecycleObserver {

    private final RxErrorHandler errorHandler;
    private final List<User> users;
    private final RecyclerView.Adapter adapter;
    private int lastUserId;

    @Inject
    public UserPresenter(UserModel model, PermissionView rootView, RxErrorHandler errorHandler, List<User> users, RecyclerView.Adapter adapter) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.users = users;
        this.adapter = adapter;
    }

    /**
     * Also follows the screen's lifecycle, so the first page loads once the screen is created.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mRootView instanceof LifecycleOwner) {
            ((LifecycleOwner) mRootView).getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        requestUsers(true);
    }

    public void requestUsers(boolean pullToRefresh) {
        if (pullToRefresh) {
            lastUserId = 0;
        } else {
            // marked before the request, so the paginator asks for no second page meanwhile
            mRootView.startLoadMore();
        }
        mModel.fetchUsers(lastUserId, pullToRefresh)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (pullToRefresh) mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mRootView == null) return;
                    if (pullToRefresh) {
                        mRootView.hideLoading();
                    } else {
                        mRootView.endLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<User>>(errorHandler) {
                    @Override
                    public void onNext(List<User> page) {
                        if (pullToRefresh) users.clear();
                        int start = users.size();
                        users.addAll(page);
                        if (!page.isEmpty()) lastUserId = page.get(page.size() - 1).getId();
                        if (pullToRefresh) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemRangeInserted(start, page.size());
                        }
                    }
                });
    }
}
