// Stand-in for MVPArms (com.jess.arms.integration.ConfigModule): the app's hook that fills GlobalConfigModule.
package com.jess.arms.integration;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.di.module.GlobalConfigModule;

public interface ConfigModule {

    void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder);
}
