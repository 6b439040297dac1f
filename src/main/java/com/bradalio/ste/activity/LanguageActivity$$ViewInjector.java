/*
 * Binds the language screen's views to a LanguageActivity and clears them again. inject looks up
 * each id with ButterKnife's Finder, casts it and assigns it to the matching field. The back icon
 * and both language rows get listeners that forward the clicked view to the activity's onClick,
 * which branches on its id. reset nulls the six fields.
 */
package com.bradalio.ste.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.ste.R;
import com.zhy.autolayout.AutoLinearLayout;

public class LanguageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bradalio.ste.activity.LanguageActivity target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description; the casts assume
    // each id's widget type in the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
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
    // The whole row, not just its checkmark image, is clickable, so a tap anywhere on it selects
    // that language.
    view = finder.findRequiredView(source, R.id.ll_cn, "field 'llCn' and method 'onClick'");
    target.llCn = (AutoLinearLayout) view;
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
    view = finder.findRequiredView(source, R.id.ll_en, "field 'llEn' and method 'onClick'");
    target.llEn = (AutoLinearLayout) view;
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
    view = finder.findRequiredView(source, R.id.iv_cn, "field 'ivCn'");
    target.ivCn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_en, "field 'ivEn'");
    target.ivEn = (ImageView) view;
  }

  public static void reset(com.bradalio.ste.activity.LanguageActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.llCn = null;
    target.llEn = null;
    target.ivCn = null;
    target.ivEn = null;
  }
}
