/*
 * Shows the "Me" tab: a name and hospital header plus rows for profile data, collections, likes,
 * about and settings. onCreateView inflates the layout and binds fields through ButterKnife.
 * onResume relabels every row in Chinese or English from a stored language preference and fills
 * the header from stored login data. onClick reads the stored login flag again for each click, so
 * a login or logout is seen without reloading the fragment. The toast text picked in onResume is
 * shared with onClick.
 */
package com.bradalio.ste.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bradalio.ste.R;
import com.bradalio.ste.activity.AboutUsActivity;
import com.bradalio.ste.activity.CollectionActivity;
import com.bradalio.ste.activity.CompleteDataActivity;
import com.bradalio.ste.activity.LoginActivity;
import com.bradalio.ste.activity.SettingActivity;
import com.bradalio.ste.utils.MyUtils;
import com.bradalio.ste.utils.SPUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class MeFragment extends Fragment {
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_hospital)
    TextView tvHospital;
    @InjectView(R.id.ll_data)
    AutoLinearLayout llData;
    @InjectView(R.id.ll_star)
    AutoLinearLayout llStar;
    @InjectView(R.id.ll_good)
    AutoLinearLayout llGood;
    @InjectView(R.id.ll_about)
    AutoLinearLayout llAbout;
    @InjectView(R.id.ll_set)
    AutoLinearLayout llSet;
    @InjectView(R.id.tv_mycollection)
    TextView tvMycollection;
    @InjectView(R.id.tv_mylike)
    TextView tvMylike;
    @InjectView(R.id.tv_about)
    TextView tvAbout;
    @InjectView(R.id.tv_set)
    TextView tvSet;
    /**
     * Holds the "please log in" message in the current language; it stays null until onResume has
     * run once.
     */
    private String toastLogin;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed, so the inflated root is returned as is and is not attached to
        // container.
        View rootView = inflater.inflate(R.layout.fragment_me, null);
        // Binding has to happen here, before onResume, because onResume writes to every label
        // field.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the view is destroyed; they are bound again on the next
        // onCreateView.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing language (default "") or "CN" selects Chinese; any other stored value selects
        // English.
        String language = (String) SPUtils.get(getActivity(),"SP_LANGUAGE","");
        if (MyUtils.isStringEmpty(language)||language.equals("CN")){
            tvMycollection.setText("我的收藏");
            tvMylike.setText("我的点赞");
            tvAbout.setText("关于");
            tvSet.setText("设置");
            tvName.setText("快速登录");
            toastLogin = "请登录";
        } else{
            tvMycollection.setText("My collection");
            tvMylike.setText("My point of praise");
            tvAbout.setText("About");
            tvSet.setText("Set up");
            tvName.setText("Account login");
            toastLogin = "Please log in";
        }
        // The hospital line is cleared on every resume, so after a logout it does not keep text
        // from the last session.
        tvHospital.setText("");
        String isLogin = (String) SPUtils.get(getActivity(),"SP_USER_ISLOGIN","");
        // Only the string "1" counts as logged in; an empty value or any other value leaves the
        // guest labels.
        if (!MyUtils.isStringEmpty(isLogin)&&isLogin.equals("1")){
            String userName = (String) SPUtils.get(getActivity(),"SP_USER_NAME","");
            String userHospital = (String) SPUtils.get(getActivity(),"SP_USER_HOSPITAL","");
            String userAccount = (String) SPUtils.get(getActivity(), "SP_USER_EMAIL","");
            // When logged in, the name line shows the stored email account and replaces the guest
            // "login" label.
            tvName.setText(userAccount);
            // Example: name "A" and hospital "H" give "A H"; an empty name gives "" even if a
            // hospital is stored.
            if (MyUtils.isStringEmpty(userName)){
                userName = "";
            }else {
                userName = userName+" "+userHospital;
            }
            tvHospital.setText(userName);
        }
    }

    @OnClick({R.id.ll_data, R.id.ll_star, R.id.ll_good, R.id.ll_about, R.id.ll_set})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_data:
                // The login flag is read at click time, not from onResume, so it reflects the
                // current stored state.
                String isLogin = (String) SPUtils.get(getActivity(),"SP_USER_ISLOGIN","");
                if (!MyUtils.isStringEmpty(isLogin)&&isLogin.equals("1")){
                    // Logged-in users go to the profile data screen; everyone else is sent to the
                    // login screen.
                    startActivity(new Intent(getActivity(), CompleteDataActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_star:
                String isLogin1 = (String) SPUtils.get(getActivity(),"SP_USER_ISLOGIN","");
                if (!MyUtils.isStringEmpty(isLogin1)&&isLogin1.equals("1")){
                    Intent intent = new Intent(getActivity(), CollectionActivity.class);
                    // Both the star and the like rows open CollectionActivity; only the "type"
                    // extra ("collection" or "like") differs.
                    intent.putExtra("type","collection");
                    startActivity(intent);
                }else{
                    // Guests get a toast instead of navigation, in the language chosen by the
                    // latest onResume.
                    Toast.makeText(getActivity(),toastLogin,Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.ll_good:
                String isLogin2 = (String) SPUtils.get(getActivity(),"SP_USER_ISLOGIN","");
                if (!MyUtils.isStringEmpty(isLogin2)&&isLogin2.equals("1")){
                    Intent likeIntent = new Intent(getActivity(), CollectionActivity.class);
                    likeIntent.putExtra("type","like");
                    startActivity(likeIntent);
                }else{
                    Toast.makeText(getActivity(),toastLogin,Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_about:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.ll_set:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }
}
