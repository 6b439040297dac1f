/*
 * Binds the password-retrieval screen's views into the RetrieveActivity fields and sends clicks
 * from the back arrow, both eye icons and the confirm button to that activity's single onClick
 * method. inject looks up each id in source through the ButterKnife finder and casts the result to
 * the field's widget type. For the four clickable views it also attaches a listener that passes
 * the clicked view on, so onClick can switch on its id. reset nulls the same nine fields and is
 * meant to follow inject.
 */
package com.bradalio.ste.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.ste.R;

public class RetrieveActivity$$ViewInjector {
  /**
   * findRequiredView throws rather than returning null when an id is missing from source, and the
   * description string names the field and method in that error; title, tip and text fields get no
   * listener because onClick has no case for them.
   */
  public static void inject(ButterKnife.Finder finder, final RetrieveActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTip = (TextView) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.etEmail = (EditText) finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etPsw = (EditText) finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'");
    view = finder.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onClick'");
    target.ivEye = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.etPswcheck = (EditText) finder.findRequiredView(source, R.id.et_pswcheck, "field 'etPswcheck'");
    view = finder.findRequiredView(source, R.id.iv_eyecheck, "field 'ivEyecheck' and method 'onClick'");
    target.ivEyecheck = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_retrieve, "field 'btnRetrieve' and method 'onClick'");
    target.btnRetrieve = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every reference that inject set, including the four clickable views; their listeners
   * are left attached and only the activity's fields are dropped.
   */
  public static void reset(RetrieveActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.etEmail = null;
    target.etPsw = null;
    target.ivEye = null;
    target.etPswcheck = null;
    target.ivEyecheck = null;
    target.btnRetrieve = null;
  }
}
