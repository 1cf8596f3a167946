/*
 * Extends the host view contract with one callback for a completed save.
 */
package com.jalroto.yuesenkeji.contract.view;

import com.jalroto.yuesenkeji.contract.ActivityHostView;

/**
 * 门诊录入页：提交成功后由页面收尾。
 */
public interface InputClinicView extends ActivityHostView {
    void onSaveSuccess();
}
