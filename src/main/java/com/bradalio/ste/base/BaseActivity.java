/*
 * Registers every screen that extends it with ActivityManagerUtils in onCreate, right after the
 * framework's own setup, so that clearActivity can later finish all of them.
 */
package com.bradalio.ste.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.bradalio.ste.utils.ActivityManagerUtils;

/**
 * 所有页面的基类，创建时登记到ActivityManagerUtils
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManagerUtils.getInstance().addActivity(this);
    }
}
