/*
 * Lists categories one dictName per row in the item_category layout's tv_name view, and passes a
 * tapped row's position on to the listener last set; with none set, taps are ignored.
 */
package com.bradalio.ste.adapter;

import android.content.Context;

import com.bradalio.ste.R;
import com.bradalio.ste.model.CategoryInfo;

import java.util.List;

public class CategoryAdapter extends TextRowAdapter<CategoryInfo.ResultBean> {
    private OnItemClickListener onItemClickListener;

    public CategoryAdapter(Context context, List<CategoryInfo.ResultBean> list) {
        super(context, list, R.layout.item_category, R.id.tv_name);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    String getText(CategoryInfo.ResultBean item) {
        return item.getDictName();
    }

    @Override
    void onItemClick(int position) {
        // The main screen test shows a tap on the second row opening that category's articles.
        if (onItemClickListener != null) {
            onItemClickListener.OnClick(position);
        }
    }

    public interface OnItemClickListener {
        void OnClick(int position);
    }
}
