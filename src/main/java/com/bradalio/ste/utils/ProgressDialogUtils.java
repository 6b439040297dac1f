/*
 * Builds a cancellable, half-dimmed spinning progress HUD with a text label, and shows or
 * dismisses it only when that changes its state.
 */
package com.bradalio.ste.utils;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressDialogUtils {
    /**
     * Only configures the HUD; the caller must pass it to show to display it.
     */
    public static KProgressHUD create(Context context,String content){
        KProgressHUD hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(content)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        return hud;
    }
    public static void show(KProgressHUD hud){
        // A null HUD or one already showing is ignored, so repeated calls have no effect.
        if (hud!=null&&!hud.isShowing()){
            hud.show();
        }

    }
    public static void dismiss(KProgressHUD hud){
        // Dismisses only a HUD that is showing, so repeated calls or a null argument do nothing.
        if (hud!=null&&hud.isShowing()){
            hud.dismiss();
        }
    }
}
