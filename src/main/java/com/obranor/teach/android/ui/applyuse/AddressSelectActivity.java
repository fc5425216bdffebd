/*
 * Lets the user choose a province, city and county from a three-level picker built from city.json,
 * and type a detailed address. When the confirm button is pressed, it returns both as an
 * AddressEvent. A tap on the address field or its container disables both views, parses the JSON
 * into three parallel lists, and opens the picker, which re-enables them. A pick stores the names
 * and indices and fills the field. The result goes back through setResult when "is_private" is
 * set, and through EventBus otherwise. An "addressObj" extra prefills the fields and the picker
 * position.
 */
package com.obranor.teach.android.ui.applyuse;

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

public class AddressSelectActivity extends BaseActivity {
    /**
     * Intent extra key that carries the AddressEvent back to the caller when the result is
     * returned through setResult.
     */
    public static final String RETURN_KEY = "select_key";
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
     * Parallel picker data indexed by selection: options1Items.get(p) is province p,
     * options2Items.get(p).get(c) is the name of city c in it, and
     * options3Items.get(p).get(c).get(d) is a county name. The picker callback indexes all three
     * with the same positions.
     */
    private ArrayList<LocationBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    //为true时通过setResult返回结果，否则通过EventBus发送
    private boolean isPrivate;
    private String mProvince="";
    private String mCity="";
    private String mRegion="";
    /**
     * The last chosen picker positions. A value of -1 means nothing has been chosen yet, and the
     * picker then opens at its own default position.
     */
    private int proIndex=-1;
    private int cityIndex=-1;
    private int regionIndex=-1;
    private AddressEvent addressEvent;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select);
        addressEvent = (AddressEvent) getIntent().getSerializableExtra("addressObj");
        isPrivate = getIntent().getBooleanExtra("is_private",false);
        if (addressEvent!=null){
            mProvince=addressEvent.getProvince();
            mCity=addressEvent.getCity();
            mRegion=addressEvent.getRegion();
            proIndex = addressEvent.getProIndex();
            cityIndex = addressEvent.getCityIndex();
            regionIndex = addressEvent.getRegionIndex();
            // A prefilled address counts as already complete, so the confirm button starts
            // clickable and both fill flags start true.
            initBtnAndListener(true,true,true);
            // When the province name equals the city name, it is shown once. For example, province
            // "A", city "A" and region "B" display "AB", while "A", "C" and "B" display "ACB".
            if (mProvince.equals(mCity)){
                mSelectSetAddressTxt.setText(mCity+mRegion);
            }else {
                mSelectSetAddressTxt.setText(mProvince+mCity+mRegion);
            }
            if (addressEvent.getAddressDetail()!=null){
                mSelectDetailTxt.setText(addressEvent.getAddressDetail());
            }
        }else {
            initBtnAndListener(false,false,false);
        }
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getResources().getString(R.string.apply_try_out_address));
    }

    /**
     * 初始化按钮属性
     */
    private void initBtnAndListener(boolean clickable,boolean setAddressFlag,boolean detailFlag){
        mBtnConfirm.setClickable(clickable);
        // One map keyed by view id holds the fill flag of both fields. Both CustomTextWatchers
        // receive this same map and the confirm button.
        TreeMap<Integer, Boolean> mEditTextIsFillMap = new TreeMap<>();
        mEditTextIsFillMap.put(mSelectSetAddressTxt.getId(), setAddressFlag);
        mEditTextIsFillMap.put(mSelectDetailTxt.getId(), detailFlag);
        mSelectSetAddressTxt.addTextChangedListener(new CustomTextWatcher(this, mSelectSetAddressTxt.getId(), mEditTextIsFillMap, mBtnConfirm));
        mSelectDetailTxt.addTextChangedListener(new CustomTextWatcher(this, mSelectDetailTxt.getId(), mEditTextIsFillMap, mBtnConfirm));

    }
    @OnClick({R.id.master_btn_back, R.id.address_select_container,R.id.address_select_btn_confirm,R.id.address_select_set_address_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.address_select_container:
            case R.id.address_select_set_address_txt:
                // Both views stay disabled while city.json is read and parsed, so repeated taps
                // cannot start a second load. showPickerView turns them back on.
                mSelectSetAddressTxt.setEnabled(false);
                mSelectContainer.setEnabled(false);
                // Tapping the EditText would otherwise bring up the soft keyboard behind the
                // picker.
                SystemUtil.closeKeyBoard(this);
                initJsonData();
                break;
            case R.id.address_select_btn_confirm:
                // Because of &&, the detail field is checked only after the address field passes.
                // Each field has its own empty message, so at most one message is produced per
                // press.
                if (!EditTextUtil.judgeIsEmpty(mSelectSetAddressTxt,getResources().getString(R.string.address_detail_select_is_empty))&&
                        !EditTextUtil.judgeIsEmpty(mSelectDetailTxt,getResources().getString(R.string.address_detail_is_empty))){
                    // The picker indices are returned together with the names, so a caller that
                    // passes this event back in as "addressObj" reopens the picker at the same
                    // position.
                    AddressEvent addressEvent=new AddressEvent(mProvince,mCity,mRegion,mSelectDetailTxt.getText().toString(),proIndex,cityIndex,regionIndex);
                    if (isPrivate){
                        Intent intent=new Intent();
                        intent.putExtra(RETURN_KEY,addressEvent);
                        AddressSelectActivity.this.setResult(RESULT_OK,intent);
                    }else {
                        EventBus.getDefault().post(addressEvent);
                    }
                    finish();
                }
                break;
        }
    }

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mProvince = AddressSelectActivity.this.options1Items.get(options1).getPickerViewText();
                // options1, options2 and options3 are positions in the three parallel lists, so
                // the city and region are looked up under the chosen province.
                mCity = AddressSelectActivity.this.options2Items.get(options1).get(options2);
                mRegion = AddressSelectActivity.this.options3Items.get(options1).get(options2).get(options3);
                proIndex = options1;
                cityIndex = options2;
                regionIndex = options3;
                String tx;
                if (mProvince.equals(mCity)) {
                    tx = mCity + mRegion;
                } else {
                    tx = mProvince + mCity + mRegion;
                }
                mSelectSetAddressTxt.setText(tx);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(getResources().getColor(R.color.main_color))
                .setTextColorCenter(getResources().getColor(R.color.main_color)) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        // A saved position is applied only when all three levels are known. A partial selection
        // leaves the picker at its default.
        if (proIndex!=-1&&cityIndex!=-1&&regionIndex!=-1){
            pvOptions.setSelectOptions(proIndex,cityIndex,regionIndex);
        }
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
        // Re-enables the views that were disabled before loading. This runs as soon as the picker
        // is shown, not when it is dismissed.
        mSelectSetAddressTxt.setEnabled(true);
        mSelectContainer.setEnabled(true);
    }

    public ArrayList<LocationBean> parseData(String result) {//Gson 解析
        ArrayList<LocationBean> detail = new ArrayList<>();
        // Each element of the JSON array is mapped to a LocationBean by Gson. If an exception
        // occurs, the entries parsed up to that point are returned, so bad JSON yields an empty
        // list and the picker has no options.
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
    private void initJsonData() {//解析数据

        // Parsing runs on the calling thread, which here is the click handler on the main thread.
        String JsonData = new GetProvinceJsonDataUtil().getJson(this, "city.json");//获取city.json文件数据

        ArrayList<LocationBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For each province, builds its city-name list and, for each city, a county-name list at
        // the same index c. This keeps the second and third levels aligned with options1Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCities().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCities().get(c).getAreaName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCities().get(c).getCounties() != null && jsonBean.get(i).getCities().get(c).getCounties().size() != 0) {
                    for (int d = 0; d < jsonBean.get(i).getCities().get(c).getCounties().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCities().get(c).getCounties().get(d).getAreaName();

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                } else {
                    City_AreaList.add("");
                }
                // Added at index c, so options3Items.get(p).get(c) matches
                // options2Items.get(p).get(c).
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

        // The picker is shown only after all three lists have been filled.
        showPickerView();
    }
}
