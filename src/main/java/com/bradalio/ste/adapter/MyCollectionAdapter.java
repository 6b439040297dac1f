/*
 * Lists collection entries one title per row in the item_collection layout's tv_title view, and
 * passes a tapped row's position on to the listener last set; with none set, taps are ignored.
 */
package com.bradalio.ste.adapter;

import android.content.Context;

import com.bradalio.ste.R;
import com.bradalio.ste.model.CollectionInfo;

import java.util.List;

public class MyCollectionAdapter extends TextRowAdapter<CollectionInfo.ResultBean> {
    private OnItemClickListener onItemClickListener;

    public MyCollectionAdapter(Context context, List<CollectionInfo.ResultBean> list) {
        super(context, list, R.layout.item_collection, R.id.tv_title);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    String getText(CollectionInfo.ResultBean item) {
        return item.getTitle();
    }

    @Override
    void onItemClick(int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onClick(position);
        }
    }

    /**
     * Unlike the article and category listeners, its method is named onClick in lower case, so the
     * three listener types cannot stand in for one another.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
