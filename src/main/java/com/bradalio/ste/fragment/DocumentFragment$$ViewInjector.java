/*
 * Binds each view field of DocumentFragment to the view with the matching id under source, and
 * sets click listeners on tvSearch, tvCancle and tvClear so that a click calls the fragment's
 * onClick. reset sets the same fields back to null. inject needs the layout holding these ids to
 * exist already. The text passed to findRequiredView names the field, and ButterKnife uses it in
 * the error it raises when an id is not found.
 */
package com.bradalio.ste.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.ste.R;
import com.bradalio.ste.custom.FlowLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class DocumentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bradalio.ste.fragment.DocumentFragment target, Object source) {
    // The single local is reused for every lookup. Each result is cast right away, so a view whose
    // type does not match fails at that cast.
    View view;
    view = finder.findRequiredView(source, R.id.rl_category, "field 'rlCategory'");
    target.rlCategory = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.et_searchkey, "field 'etSearchkey'");
    target.etSearchkey = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = (TextView) view;
    // All three listeners forward to the same target.onClick, which tells the views apart by
    // switching on view.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is stored as a plain View with no cast, so any view type with that id is accepted.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
    target.tvHistory = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
    target.flowlayout = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.rl_history, "field 'rlHistory'");
    target.rlHistory = (AutoLinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rlList'");
    target.rlList = (AutoRelativeLayout) view;
  }

  /**
   * Clears each field that inject set. DocumentFragment's network callbacks test rlCategory for
   * null to tell that the view is gone.
   */
  public static void reset(com.bradalio.ste.fragment.DocumentFragment target) {
    target.rlCategory = null;
    target.etSearchkey = null;
    target.tvSearch = null;
    target.viewLine = null;
    target.tvCancle = null;
    target.tvHistory = null;
    target.tvClear = null;
    target.flowlayout = null;
    target.rlHistory = null;
    target.rlList = null;
  }
}
