// Stand-in for the WaveSideBar library: a vertical A-Z index bar.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WaveSideBar extends View {
    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    private static final int COUNT = 26;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectIndexItemListener listener;
    private int current = -1;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    /**
     * Draws the letters evenly spaced down the bar, without the wave effect the library draws
     * around the touched letter.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float step = getHeight() / (float) COUNT;
        paint.setTextSize(Math.min(step * 0.8f, getWidth() * 0.8f));
        float offset = (step - paint.ascent() - paint.descent()) / 2;
        for (int i = 0; i < COUNT; i++) {
            canvas.drawText(String.valueOf((char) ('A' + i)), getWidth() / 2f, step * i + offset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            current = -1;
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int i = Math.max(0, Math.min(COUNT - 1, (int) (event.getY() * COUNT / getHeight())));
            if (i != current) {
                current = i;
                if (listener != null) {
                    listener.onSelectIndexItem(String.valueOf((char) ('A' + i)));
                }
            }
        }
        return true;
    }
}
