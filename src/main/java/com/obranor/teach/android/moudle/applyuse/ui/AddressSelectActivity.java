/*
 * Lets the user pick a province, city and region from a three-level picker and type a detailed
 * address, then returns the result as an AddressEvent. onCreate restores a previous choice passed
 * in the intent. Tapping the address field or its container loads city.json from assets, builds
 * the three parallel option lists and opens the picker, whose selection updates the names and
 * indexes held in fields. Confirm sends the event either back as an activity result under
 * RETURN_KEY or through EventBus, depending on the is_private extra.
 */
package com.obranor.teach.android.moudle.applyuse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.LocationBean;
import com.obranor.teach.android.event.AddressEvent;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.GetProvinceJsonDataUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.widget.CustomTextWatcher;

import java.util.ArrayList;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 地址选择页面
 */
public class AddressSelectActivity extends BaseActivity {
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.address_select_set_address_txt)
    EditText mSelectSetAddressTxt;
    @Bind(R.id.address_select_container)
    RelativeLayout mSelectContainer;
    @Bind(R.id.address_select_detail_txt)
    EditText mSelectDetailTxt;
    @Bind(R.id.address_select_btn_confirm)
    TextView mBtnConfirm;

    /**
     * The picker data is indexed in parallel: options2Items.get(p) lists the city names of
     * province p, and options3Items.get(p).get(c) lists the regions of that city.
     */
    private ArrayList<LocationBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private String mProvince = "";
    private String mCity = "";
    private String mRegion = "";
    /**
     * The value -1 means no choice has been made yet; the picker preselects only when all three
     * indexes are set.
     */
    private int proIndex = -1;
    private int cityIndex = -1;
    private int regionIndex = -1;
    private AddressEvent addressEvent;
    private boolean isPrivate;
    public static final String RETURN_KEY = "select_key";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select);

        // An AddressEvent extra restores an earlier selection, including the picker indexes. Its
        // province must be non-null, because equals is called on it just below.
        addressEvent = (AddressEvent) getIntent().getSerializableExtra("addressObj");
        isPrivate = getIntent().getBooleanExtra("is_private",false);
        if (addressEvent != null) {
            mProvince = addressEvent.getProvince();
            mCity = addressEvent.getCity();
            mRegion = addressEvent.getRegion();
            proIndex = addressEvent.getProIndex();
            cityIndex = addressEvent.getCityIndex();
            regionIndex = addressEvent.getRegionIndex();
            initBtnAndListener(true,true,true);

            // When the province and city names are equal, the city is shown once: province A, city
            // A and region B display as AB, while province A, city C and region B display as ACB.
            if (mProvince.equals(mCity)) {
                mSelectSetAddressTxt.setText(mCity + mRegion);
            } else {
                mSelectSetAddressTxt.setText(mProvince+mCity + mRegion);
            }
            if (addressEvent.getAddressDetail() != null){
                mSelectDetailTxt.setText(addressEvent.getAddressDetail());
            }
        }else{
            // With no earlier address, the confirm button starts unclickable and both fields are
            // marked unfilled.
            initBtnAndListener(false,false,false);
        }

        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getResources().getString(R.string.apply_try_out_address));
    }

    /**
     * The three flags set the confirm button's initial clickability and the filled state of the
     * address and detail fields. Both CustomTextWatcher instances get the same map and the confirm
     * button, so they share that state.
     */
    private void initBtnAndListener(boolean boolen,boolean sw,boolean sd) {
        mBtnConfirm.setClickable(boolen);
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mSelectSetAddressTxt.getId(),sw);
        mEditTextIsFillMap.put(mSelectDetailTxt.getId(),sd);
        mSelectSetAddressTxt.addTextChangedListener(new CustomTextWatcher(this,mSelectSetAddressTxt.getId(),mEditTextIsFillMap,mBtnConfirm));
        mSelectDetailTxt.addTextChangedListener(new CustomTextWatcher(this,mSelectDetailTxt.getId(),mEditTextIsFillMap,mBtnConfirm));
    }

    @OnClick({R.id.address_select_container, R.id.address_select_set_address_txt, R.id.address_select_btn_confirm,R.id.master_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_select_container:
            case R.id.address_select_set_address_txt:
                // Both entry points are disabled while the city data loads. showPickerView enables
                // both again.
                mSelectSetAddressTxt.setEnabled(false);
                mSelectContainer.setEnabled(false);
                //隐藏键盘
                SystemUtil.closeKeyBoard(this);
                initJsonData();
                break;
            case R.id.address_select_btn_confirm:
                // The event is built only when neither judgeIsEmpty call reports an empty field.
                // Its names and indexes come from the fields, which hold the picker's last choice
                // or the restored values.
                if (!EditTextUtil.judgeIsEmpty(mSelectSetAddressTxt,getResources().getString(R.string.address_detail_select_is_empty)) && !EditTextUtil.judgeIsEmpty(mSelectDetailTxt, getResources().getString(R.string.address_detail_is_empty))) {
                    AddressEvent addressEvent = new AddressEvent(mProvince,mCity, mRegion, mSelectDetailTxt.getText().toString(),proIndex,cityIndex,regionIndex);
                    // With is_private set, the caller receives the event through onActivityResult
                    // under RETURN_KEY; otherwise the event goes to EventBus subscribers and no
                    // result is set.
                    if (isPrivate){
                        Intent intent = new Intent();
                        intent.putExtra(RETURN_KEY,addressEvent);
                        setResult(RESULT_OK,intent);
                    }else{
                        EventBus.getDefault().post(addressEvent);
                    }
                    finish();
                }

                break;
            case R.id.master_btn_back:
                finish();
                break;

        }
    }

    /**
     * Builds a picker that cannot be dismissed by tapping outside it. initJsonData must have
     * filled the three option lists first.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mProvince = options1Items.get(options1).getPickerViewText();
                // options1 to options3 index straight into the parallel lists, so the chosen city
                // and region are read from the lists of the chosen province.
                mCity = options2Items.get(options1).get(options2);
                mRegion = options3Items.get(options1).get(options2).get(options3);
                proIndex = options1;
                cityIndex = options2;
                regionIndex = options3;

                String tx;
                if (mProvince.equals(mCity)) {
                    tx = mCity + mRegion;
                } else {
                    tx = mProvince+mCity + mRegion;
                }
                mSelectSetAddressTxt.setText(tx);

            }
        })
                .setTitleText("城市选择")
                .setDividerColor(getResources().getColor(R.color.main_color))
                .setTextColorCenter(getResources().getColor(R.color.main_color))
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        // Restores the previous selection, whether it came from the intent or from an earlier
        // pick.
        if (proIndex != -1 && cityIndex != -1 && regionIndex != -1) {
            pvOptions.setSelectOptions(proIndex, cityIndex, regionIndex);
        }
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();

        // This enables the text field and the container again after they were disabled on click.
        mSelectSetAddressTxt.setEnabled(true);
        mSelectContainer.setEnabled(true);
        mSelectDetailTxt.setEnabled(true);
    }

    /**
     * A parse failure is caught and printed. The list then holds the entries read before the
     * failure, or none, so a missing or malformed file yields a shorter or empty list instead of
     * an exception.
     */
    public ArrayList<LocationBean> parseData(String result) {//Gson 解析
        ArrayList<LocationBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                LocationBean entity = gson.fromJson(data.optJSONObject(i).toString(), LocationBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Reads and parses the asset on every tap, then builds the city and region lists from the
     * parsed provinces before calling showPickerView.
     */
    private void initJsonData() {//解析data 设置数据
        String JsonData = new GetProvinceJsonDataUtil().getJson(this, "city.json");//获取assets目录下的json文件数据

        ArrayList<LocationBean> jsonBean = parseData(JsonData);

        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            // Each city adds one name to its province's city list and one region list at the same
            // position, which keeps the second and third levels aligned.
            for (int c = 0; c < jsonBean.get(i).getCities().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCities().get(c).getAreaName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCities().get(c).getCounties() == null
                        || jsonBean.get(i).getCities().get(c).getCounties().size() == 0) {
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCities().get(c).getCounties().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCities().get(c).getCounties().get(d).getAreaName();

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }


        // The picker opens only after all three levels are built, so its options are never partly
        // filled.
        showPickerView();

    }
}
