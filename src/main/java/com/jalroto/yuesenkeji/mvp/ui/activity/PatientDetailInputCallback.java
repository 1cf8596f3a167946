/*
 * Handles text typed into a MaterialDialog input prompt: any non-empty input is sent, together
 * with the activity's patient id, to the presenter's tagPatient call.
 */
package com.jalroto.yuesenkeji.mvp.ui.activity;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 患者
 */
 class PatientDetailInputCallback implements MaterialDialog.InputCallback {
    final PatientDetailActivity activity;

    PatientDetailInputCallback(PatientDetailActivity activity) {
        this.activity = activity;
    }

    @Override public void onInput(MaterialDialog dialog, CharSequence input) {
        if(TextUtils.isEmpty(input.toString()))return;
        activity.mPresenter.tagPatient(activity.patientId, input.toString());
    }
}
