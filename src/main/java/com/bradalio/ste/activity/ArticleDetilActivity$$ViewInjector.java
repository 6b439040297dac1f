/*
 * Binds the article screen's nine views by id onto the activity's fields. The back icon, star row
 * and like row each forward clicks to the activity's onClick(View), which tells them apart by view
 * id. reset sets all nine fields back to null.
 */
package com.bradalio.ste.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.ste.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ArticleDetilActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArticleDetilActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    // Each listener passes the clicked view itself, so the shared handler can switch on its id.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_webView, "field 'rlWebView'");
    target.rlWebView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_star, "field 'ivStar'");
    target.ivStar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'");
    target.tvStar = (TextView) view;
    // Star and like clicks are taken on the AutoLinearLayout rows, while the icon and text inside
    // them are only bound as fields.
    view = finder.findRequiredView(source, R.id.ll_star, "field 'llStar' and method 'onClick'");
    target.llStar = (AutoLinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike'");
    target.ivLike = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_like, "field 'tvLike'");
    target.tvLike = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onClick'");
    target.llLike = (AutoLinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set by inject, including those of the three clickable views; listeners
   * already set on the views stay attached.
   */
  public static void reset(ArticleDetilActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.rlWebView = null;
    target.ivStar = null;
    target.tvStar = null;
    target.llStar = null;
    target.ivLike = null;
    target.tvLike = null;
    target.llLike = null;
  }
}
