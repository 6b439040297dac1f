/*
 * Hosts a two-page ViewPager (DocumentFragment, then MeFragment) with a two-tab bar and a title.
 * Tab taps and page swipes both end in selectDocument or selectMe, which set the title and
 * highlight the chosen tab. onResume picks English or Chinese strings from the SP_LANGUAGE
 * preference and reapplies the title for the current page. The back key needs two presses within
 * 2000 ms to exit.
 */
package com.bradalio.ste.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bradalio.ste.R;
import com.bradalio.ste.adapter.MyFragmentPagerAdapter;
import com.bradalio.ste.base.BaseActivity;
import com.bradalio.ste.fragment.DocumentFragment;
import com.bradalio.ste.fragment.MeFragment;
import com.bradalio.ste.utils.ActivityManagerUtils;
import com.bradalio.ste.utils.MyUtils;
import com.bradalio.ste.utils.SPUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

/*
 * 主页面
 */
public class MainActivity extends BaseActivity {

    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    @InjectView(R.id.iv_document)
    ImageView ivDocument;
    @InjectView(R.id.tv_document)
    TextView tvDocument;
    @InjectView(R.id.ll_document)
    AutoLinearLayout llDocument;
    @InjectView(R.id.iv_me)
    ImageView ivMe;
    @InjectView(R.id.tv_me)
    TextView tvMe;
    @InjectView(R.id.ll_me)
    AutoLinearLayout llMe;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    private ArrayList<Fragment> list;
    private String titleDocument;
    private String titleMe;
    private String document;
    private String me;
    private String toastExit;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always exceed the 2000 ms window.
     */
    private long exitTime=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);

        // List order fixes the page indices used throughout: 0 is the document page, 1 the me
        // page.
        list = new ArrayList<>();
        list.add(new DocumentFragment());
        list.add(new MeFragment());
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        // titleDocument is still null at this point, so onResume sets the real title afterwards.
        selectDocument();
        // The listener is added after setCurrentItem(0), so that initial selection never reaches
        // onPageSelected.
        viewpager.addOnPageChangeListener(new MyPagerChangeListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        String spLanguage = (String) SPUtils.get(this, "SP_LANGUAGE", "");
        // Any non-empty value other than "CN" selects English; an empty value or "CN" falls back
        // to Chinese.
        if (!MyUtils.isStringEmpty(spLanguage) && !spLanguage.equals("CN")) {//English
            titleDocument = "red ring";
            titleMe = "Personal Center";
            document = "Literature";
            me = "Me";
            toastExit = "One more exit program";
        } else {
            titleDocument = "红手环";
            titleMe = "个人信息";
            document = "文献";
            me = "我的";
            toastExit = "再按一次退出程序";
        }

        // The title follows the current page, so coming back to this activity keeps the title of
        // the page that was showing.
        if (viewpager.getCurrentItem()==0) {
            tvTitle.setText(titleDocument);
        } else {
            tvTitle.setText(titleMe);
        }
        tvDocument.setText(document);
        tvMe.setText(me);

    }

    @OnClick({R.id.ll_document, R.id.ll_me})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_document:
                // The direct select call also covers a tap on the tab that is already current,
                // when ViewPager reports no page change.
                viewpager.setCurrentItem(0);
                selectDocument();
                break;
            case R.id.ll_me:
                viewpager.setCurrentItem(1);
                selectMe();
                break;
        }
    }

    /**
     * 选择文献
     */
    private void selectDocument() {
        tvTitle.setText(titleDocument);
        ivDocument.setSelected(true);
        ivMe.setSelected(false);
        // The chosen tab's label gets #1B9BFF and the other #999999; selectMe swaps them.
        tvDocument.setTextColor(Color.parseColor("#1B9BFF"));
        tvMe.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * 选择我的
     */
    private void selectMe() {
        tvTitle.setText(titleMe);
        ivDocument.setSelected(false);
        ivMe.setSelected(true);
        tvDocument.setTextColor(Color.parseColor("#999999"));
        tvMe.setTextColor(Color.parseColor("#1B9BFF"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: with exitTime 10000, a press at 11500 gives a gap of 1500, within 2000, so
        // clearActivity runs. A press at 12500 would show the toast again and move exitTime.
        // Returning true consumes the key, so the default back handling does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), toastExit, Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ActivityManagerUtils.clearActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    selectDocument();
                    break;
                case 1:
                    selectMe();
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
