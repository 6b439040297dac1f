/*
 * Binds LoginActivity's views and click handling. inject finds eight views by id in source and
 * casts each into the matching field of the activity. It gives five of them listeners that pass
 * the clicked view to LoginActivity.onClick, whose switch on the view id picks the action. reset
 * nulls the same eight fields.
 */
package com.bradalio.ste.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.ste.R;

public class LoginActivity$$ViewInjector {
  /**
   * findRequiredView fails rather than returning null when an id is absent from source, and its
   * description string names the field and method in that failure. So a layout missing any of
   * these ids stops injection at that lookup.
   */
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    // One View variable is reused for every lookup. Each cast must match the widget type the
    // layout declares for that id, or a ClassCastException is thrown.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onClick'");
    target.ivEye = (ImageView) view;
    // target is final so this anonymous listener can capture it; each listener hands the clicked
    // view on unchanged.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_retrieve, "field 'tvRetrieve' and method 'onClick'");
    target.tvRetrieve = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'");
    target.etPsw = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every injected field so the activity no longer holds its views; any later use of these
   * fields sees null.
   */
  public static void reset(LoginActivity target) {
    target.tvTitle = null;
    target.ivEye = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.tvRetrieve = null;
    target.etEmail = null;
    target.etPsw = null;
    target.ivBack = null;
  }
}
