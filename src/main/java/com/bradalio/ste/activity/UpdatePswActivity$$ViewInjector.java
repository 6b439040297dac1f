/*
 * Binds UpdatePswActivity's password form. The back arrow, the two eye toggles and the OK button
 * are stored and forward their clicks to the activity's onClick(View). The title and the two
 * password EditTexts are bound as plain fields. reset clears all seven fields.
 */
package com.bradalio.ste.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.ste.R;

public class UpdatePswActivity$$ViewInjector {
    /**
     * Lookups run in the order written. If a required view is missing, the throw leaves earlier
     * fields set and later ones unset.
     */
    public static void inject(final ButterKnife.Finder finder, final UpdatePswActivity target, Object source) {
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
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // The new-password and confirm fields carry no listener; the activity reads their text
        // only when OK is tapped.
        target.etNewPsw = (EditText) finder.findRequiredView(source, R.id.et_newPsw, "field 'etNewPsw'");
        view = finder.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onClick'");
        target.ivEye = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.etNewPswCheck = (EditText) finder.findRequiredView(source, R.id.et_newPswCheck, "field 'etNewPswCheck'");
        view = finder.findRequiredView(source, R.id.iv_eyecheck, "field 'ivEyecheck' and method 'onClick'");
        target.ivEyecheck = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // btn_ok is the only binding that leads onClick into the submit path.
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * After reset the activity must not touch these fields, since onResume and onClick dereference
     * them without null checks.
     */
    public static void reset(UpdatePswActivity target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.etNewPsw = null;
        target.ivEye = null;
        target.etNewPswCheck = null;
        target.ivEyecheck = null;
        target.btnOk = null;
    }
}
