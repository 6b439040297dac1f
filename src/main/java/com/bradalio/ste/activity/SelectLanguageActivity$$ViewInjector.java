/*
 * Binds the two flag images of the language screen to the ivEn and ivCn fields of
 * SelectLanguageActivity. Any click on either image goes to that activity's single onClick(View).
 * reset drops both field references again.
 */
package com.bradalio.ste.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bradalio.ste.R;

public class SelectLanguageActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final SelectLanguageActivity target, Object source) {
        View view;
        // findRequiredView throws if the inflated layout has no iv_en view, and uses the quoted
        // text to name the field and method, so inject must run after the layout is set.
        view = finder.findRequiredView(source, R.id.iv_en, "field 'ivEn' and method 'onClick'");
        target.ivEn = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_cn, "field 'ivCn' and method 'onClick'");
        target.ivCn = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only the fields are cleared; the listeners stay attached to the views.
     */
    public static void reset(SelectLanguageActivity target) {
        target.ivEn = null;
        target.ivCn = null;
    }
}
