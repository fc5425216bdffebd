/*
 * Runs the three-step trial-use application flow as a ViewPager of ApplyUseFragment,
 * WriteInfoFragment and StartUseFragment, with a title bar and back button. The "num" extra can
 * pick the starting page, and each ApplyEvent received over EventBus moves the pager and also sets
 * pageNum. pageNum decides what back does, for both the hardware key and the title button: 1
 * finishes, 0 posts CloseNoSchoolEvent(1) and then finishes, and 2 does nothing. The activity
 * stays registered with EventBus from onCreate until onDestroy.
 */
package com.obranor.teach.android.moudle.applyuse.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.moudle.applyuse.adapter.ApplyUsePageAdapter;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.event.ApplyEvent;
import com.obranor.teach.android.event.CloseNoSchoolEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyUseActivity extends BaseActivity {

    @Bind(R.id.apply_use_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_back)
    ImageView mBtn_back;
    /**
     * Holds the starting page index as text. Null or "" leaves the pager on page 0; any other
     * value must parse as an integer, such as "1" for WriteInfoFragment.
     */
    private String num="";
    private boolean noSchoolJump;
    /**
     * The current step, used for back handling: 0 by default, 1 when opened with noSchoolJump, and
     * otherwise the last ApplyEvent's number. Setting it to 1 in onCreate does not move the pager.
     */
    private int pageNum=0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_use);
        EventBus.getDefault().register(this);
        try {
            num=getIntent().getStringExtra("num");
            noSchoolJump = getIntent().getBooleanExtra("noSchoolJump", false);
            if (noSchoolJump){
                pageNum = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initUI();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back presses never reach super.onKeyDown, so the activity closes only through the
        // pageNum branches below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 第三页时返回键不做处理
            if (pageNum==1){
                finish();
            }else if (pageNum==0){
                EventBus.getDefault().post(new CloseNoSchoolEvent(1));
                finish();
            }
            result = false;
        }
        else
            result = super.onKeyDown(keyCode, event);
        return result;
    }
    private void initUI() {

        mTitle.setText(getResources().getString(R.string.apply_try_out_use));
        mBtn_back.setVisibility(View.VISIBLE);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new ApplyUseFragment());
        fragmentList.add(new WriteInfoFragment());
        fragmentList.add(new StartUseFragment());
        mViewPager.setAdapter(new ApplyUsePageAdapter(getSupportFragmentManager(), fragmentList));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scrolling to position 2 hides the back button. Once pageNum is 2, the button is
                // not shown again even when other pages scroll.
                if (position == 2) {
                    mBtn_back.setVisibility(View.GONE);
                } else if (pageNum != 2) {
                    mBtn_back.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (!"".equals(num) && num!=null){
            mViewPager.setCurrentItem(Integer.parseInt(num));
        }
    }

    @OnClick(R.id.master_btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                // Mirrors onKeyDown, so the title button and the hardware back key leave the flow
                // in the same way.
                if (pageNum==1) {
                    finish();
                }else if (pageNum==0){
                    EventBus.getDefault().post(new CloseNoSchoolEvent(1));
                    finish();
                }
                break;
        }
    }
    private void setFirstPage() {
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so ApplyEvent is no longer delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(ApplyEvent applyEvent) {
        // Records the step as well as moving the pager, so later back presses follow the new page.
        pageNum = applyEvent.getNum();
        mViewPager.setCurrentItem(pageNum);
    }
}
