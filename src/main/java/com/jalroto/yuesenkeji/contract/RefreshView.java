package com.jalroto.yuesenkeji.contract;

import com.jess.arms.mvp.IView;

/**
 * Told that the payment went through; also shows the clinic balance.
 */
public interface RefreshView extends IView {
    void onPaySuccess();

    void showBalance(String balance);
}
