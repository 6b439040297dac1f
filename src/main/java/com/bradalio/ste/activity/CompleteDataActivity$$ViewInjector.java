/*
 * Binds the views of the user-information form to the fields of a CompleteDataActivity and clears
 * them again. inject resolves each id from the source with ButterKnife's Finder, casts the result
 * to the field's widget type and stores it. The back icon and the submit button also get listeners
 * that pass the clicked view to the activity's single onClick, which tells them apart by id. reset
 * sets every bound field back to null.
 */
package com.bradalio.ste.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.ste.R;

public class CompleteDataActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so an id absent from the inflated layout stops binding with
   * an error naming the field in the quoted description. The casts assume the layout's widget
   * types match the field types.
   */
  public static void inject(ButterKnife.Finder finder, final com.bradalio.ste.activity.CompleteDataActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    // Both clickable views share target.onClick, so adding another clickable id here also needs a
    // matching case in the activity's switch.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        )
        {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) view;
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.et_hospital, "field 'etHospital'");
    target.etHospital = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_keshi, "field 'etKeshi'");
    target.etKeshi = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        )
        {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hostitle, "field 'tvHostitle'");
    target.tvHostitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_keshititle, "field 'tvKeshititle'");
    target.tvKeshititle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_nameTitle, "field 'tvNameTitle'");
    target.tvNameTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_zhiyeTitle, "field 'tvZhiyeTitle'");
    target.tvZhiyeTitle = (TextView) view;
  }

  /**
   * Only the field references are cleared; the listeners set in inject stay on the views.
   */
  public static void reset(com.bradalio.ste.activity.CompleteDataActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.etName = null;
    target.spinner = null;
    target.etHospital = null;
    target.etKeshi = null;
    target.btnRegister = null;
    target.tvHostitle = null;
    target.tvKeshititle = null;
    target.tvNameTitle = null;
    target.tvZhiyeTitle = null;
  }
}
