/*
 * Wires up SettingActivity's screen. The back arrow and the change-password, language and exit
 * rows are stored in fields, and each forwards its clicks to the activity's onClick(View), which
 * switches on the view id. The title TextViews are bound without listeners so onResume can fill
 * them with the chosen language's text. reset nulls all eight fields.
 */
package com.bradalio.ste.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.ste.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SettingActivity$$ViewInjector {
    /**
     * Each clickable view is stored in its field before its listener is set. The listener captures
     * the final target, so clicks reach the activity passed in here.
     */
    public static void inject(final ButterKnife.Finder finder, final SettingActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Views with no click method are cast straight from findRequiredView; a view of another
        // type under this id would fail here with a ClassCastException.
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.ll_updatePsw, "field 'llUpdatePsw' and method 'onClick'");
        target.llUpdatePsw = (AutoLinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_language, "field 'llLanguage' and method 'onClick'");
        target.llLanguage = (AutoLinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_exit, "field 'llExit' and method 'onClick'");
        target.llExit = (AutoLinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.tvUpdatePswTitle = (TextView) finder.findRequiredView(source, R.id.tv_updatePswTitle, "field 'tvUpdatePswTitle'");
        target.tvLanguageTitle = (TextView) finder.findRequiredView(source, R.id.tv_languageTitle, "field 'tvLanguageTitle'");
        target.tvExitTitle = (TextView) finder.findRequiredView(source, R.id.tv_exitTitle, "field 'tvExitTitle'");
    }

    /**
     * Nulling the fields lets the activity's views be collected; the listeners themselves stay on
     * the views.
     */
    public static void reset(SettingActivity target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.llUpdatePsw = null;
        target.llLanguage = null;
        target.llExit = null;
        target.tvUpdatePswTitle = null;
        target.tvLanguageTitle = null;
        target.tvExitTitle = null;
    }
}
