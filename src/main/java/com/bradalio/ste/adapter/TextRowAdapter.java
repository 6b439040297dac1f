/*
 * Base for the single-text list adapters: a subclass supplies the layout and text view ids, how an
 * item becomes text, and what a tap does. Each inflated row gets one holder, and binding sets its
 * text from the item at that position and installs a click listener that calls back into the
 * subclass.
 */
package com.bradalio.ste.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 列表适配器基类：每行一个文字，点击时把行的位置交给子类
 */
public abstract class TextRowAdapter<T> extends RecyclerView.Adapter<TextRowAdapter.ViewHolder> {
    private Context context;
    private List<T> list;
    private int layoutId;
    private int textId;

    /**
     * Package-private, so only adapters in this package can extend it; the list is kept by
     * reference, not copied.
     */
    TextRowAdapter(Context context, List<T> list, int layoutId, int textId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.textId = textId;
    }

    abstract String getText(T item);

    abstract void onItemClick(int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(view, view.findViewById(textId));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.textView.setText(getText(list.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so a row that has shifted since it was bound
                // reports where it is now.
                onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ViewHolder(View itemView, TextView textView) {
            super(itemView);
            this.textView = textView;
        }
    }
}
