/*
 * Binds the article list screen's views to ArticleListActivity's fields and releases them again.
 * inject looks up each view by resource id in source through the finder, casts it to the field's
 * type and stores it on target. Four of the views (ids iv_back, tv_search, tv_clear and tv_cancle)
 * also get a click listener that passes the tapped view to the single target.onClick(View), which
 * branches on the id. reset nulls the same thirteen fields, and inject must run before any of them
 * is read.
 */
package com.bradalio.ste.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.bradalio.ste.R;
import com.bradalio.ste.custom.FlowLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ArticleListActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can call back into it. Each listener passes
   * its own view p0, which lets onClick tell the four buttons apart by id. The third argument to
   * findRequiredView only describes the binding, for the library's error when no view with that id
   * exists.
   */
  public static void inject(ButterKnife.Finder finder, final com.bradalio.ste.activity.ArticleListActivity target, Object source) {
    target.rlArticle = (RecyclerView) finder.findRequiredView(source, R.id.rl_article, "field 'rlArticle'");
    target.sideBar = (WaveSideBar) finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    // Holds the uncast View for each binding that also needs a listener, so the same lookup can be
    // both stored and wired.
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
    target.etSearchkey = (EditText) finder.findRequiredView(source, R.id.et_searchkey, "field 'etSearchkey'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.rlHistory = (AutoLinearLayout) finder.findRequiredView(source, R.id.rl_history, "field 'rlHistory'");
    target.rlList = (AutoRelativeLayout) finder.findRequiredView(source, R.id.rl_list, "field 'rlList'");
    target.viewLine = (View) finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.flowlayout = (FlowLayout) finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
    target.tvHistory = (TextView) finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
  }

  /**
   * Clears exactly the fields inject sets, in the same order. The click listeners stay attached to
   * the views themselves.
   */
  public static void reset(com.bradalio.ste.activity.ArticleListActivity target) {
    target.rlArticle = null;
    target.sideBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.etSearchkey = null;
    target.tvSearch = null;
    target.tvClear = null;
    target.rlHistory = null;
    target.rlList = null;
    target.viewLine = null;
    target.tvCancle = null;
    target.flowlayout = null;
    target.tvHistory = null;
  }
}
