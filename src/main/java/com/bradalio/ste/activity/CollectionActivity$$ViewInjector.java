/*
 * Binds the three views of the collection screen to CollectionActivity's fields and clears them in
 * reset. The back button's listener calls the no-argument target.onClick(), so the clicked view is
 * not passed on.
 */
package com.bradalio.ste.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.ste.R;

public class CollectionActivity$$ViewInjector {
  /**
   * Must run before onResume reads tvTitle or before initView uses rlCollection.
   */
  public static void inject(ButterKnife.Finder finder, final com.bradalio.ste.activity.CollectionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick();
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.rlCollection = (RecyclerView) finder.findRequiredView(source, R.id.rl_collection, "field 'rlCollection'");
  }

  public static void reset(com.bradalio.ste.activity.CollectionActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.rlCollection = null;
  }
}
