/*
 * Lists articles one title per row in the item_article layout's tv_title view, and passes a tapped
 * row's position on to the listener last set; with none set, taps are ignored.
 */
package com.bradalio.ste.adapter;

import android.content.Context;

import com.bradalio.ste.R;
import com.bradalio.ste.model.ArticleInfo;

import java.util.List;

public class ArticleAdapter extends TextRowAdapter<ArticleInfo.ResultBean> {
    private OnItemClickListener onItemClickListener;

    public ArticleAdapter(Context context, List<ArticleInfo.ResultBean> list) {
        super(context, list, R.layout.item_article, R.id.tv_title);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    String getText(ArticleInfo.ResultBean item) {
        return item.getTitle();
    }

    @Override
    void onItemClick(int position) {
        // The position indexes the list given to the constructor, which the caller keeps.
        if (onItemClickListener != null) {
            onItemClickListener.OnClick(position);
        }
    }

    public interface OnItemClickListener {
        void OnClick(int position);
    }
}
