/*
 * Connects MeFragment's inflated layout to its fields and sends clicks on the five row layouts to
 * the fragment's single onClick method. inject looks up each view by id, casts it to the field's
 * type and stores it. For each clickable row it also attaches a listener. reset sets the same
 * eleven fields back to null, so inject must follow inflation and reset must follow view teardown.
 */
package com.bradalio.ste.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.ste.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MeFragment$$ViewInjector {
  /**
   * source is the root view passed by MeFragment; the string given with each id is the field
   * description that findRequiredView reports when that id is not in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.bradalio.ste.fragment.MeFragment target, Object source) {
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvHospital = (TextView) finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
    // One local is reused for each row so the view that was found is both stored in its field and
    // given its listener.
    View view;
    view = finder.findRequiredView(source, R.id.ll_data, "field 'llData' and method 'onClick'");
    target.llData = (AutoLinearLayout) view;
    // Every listener forwards to the same target.onClick, which tells the rows apart by their view
    // id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_star, "field 'llStar' and method 'onClick'");
    target.llStar = (AutoLinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_good, "field 'llGood' and method 'onClick'");
    target.llGood = (AutoLinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onClick'");
    target.llAbout = (AutoLinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'onClick'");
    target.llSet = (AutoLinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The four label TextViews are bound last; MeFragment.onResume writes their text.
    target.tvMycollection = (TextView) finder.findRequiredView(source, R.id.tv_mycollection, "field 'tvMycollection'");
    target.tvMylike = (TextView) finder.findRequiredView(source, R.id.tv_mylike, "field 'tvMylike'");
    target.tvAbout = (TextView) finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout'");
    target.tvSet = (TextView) finder.findRequiredView(source, R.id.tv_set, "field 'tvSet'");
  }

  /**
   * Sets exactly the fields inject assigned back to null; the click listeners stay on the views.
   */
  public static void reset(com.bradalio.ste.fragment.MeFragment target) {
    target.tvName = null;
    target.tvHospital = null;
    target.llData = null;
    target.llStar = null;
    target.llGood = null;
    target.llAbout = null;
    target.llSet = null;
    target.tvMycollection = null;
    target.tvMylike = null;
    target.tvAbout = null;
    target.tvSet = null;
  }
}
