/*
 * Binds MainActivity's tab bar, title and pager: inject finds eight views by id in source and
 * stores them in the activity's fields. Only the two tab containers, llDocument and llMe, get
 * click listeners, which pass the tapped view to MainActivity.onClick. reset sets the same eight
 * fields back to null.
 */
package com.bradalio.ste.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.ste.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    // Each lookup fails on a missing id rather than yielding null. The casts require a ViewPager
    // here and AutoLinearLayout for both tab containers.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.iv_document, "field 'ivDocument'");
    target.ivDocument = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_document, "field 'tvDocument'");
    target.tvDocument = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_document, "field 'llDocument' and method 'onClick'");
    target.llDocument = (AutoLinearLayout) view;
    // The icon and label views inside each tab get no listener of their own; taps reach onClick
    // only through this container.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_me, "field 'ivMe'");
    target.ivMe = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_me, "field 'tvMe'");
    target.tvMe = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_me, "field 'llMe' and method 'onClick'");
    target.llMe = (AutoLinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  /**
   * Nulling the fields drops the activity's references to its views.
   */
  public static void reset(MainActivity target) {
    target.viewpager = null;
    target.ivDocument = null;
    target.tvDocument = null;
    target.llDocument = null;
    target.ivMe = null;
    target.tvMe = null;
    target.llMe = null;
    target.tvTitle = null;
  }
}
