/*
 * Looks up the back icon and title view by id in the source and stores them on the activity's
 * fields. Back-icon clicks are routed to the activity's no-argument onClick, and reset sets both
 * fields to null.
 */
package com.bradalio.ste.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.ste.R;

public class AboutUsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutUsActivity target, Object source) {
    View view;
    // The description string names the bound field and method for the error raised if the id is
    // missing.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  public static void reset(AboutUsActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
  }
}
