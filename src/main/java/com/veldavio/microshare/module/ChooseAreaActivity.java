package com.veldavio.microshare.module;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.video.account.presenter.SelectCountryPresenterImpl;
import com.velravik.video.account.view.ISelectCountryView;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.camera.AppState;
import app.camera.CameraProtocol;
import app.camera.CommonUtil;
import app.mvp.presenter.BasePresenter;

/**
 * The region list from the platform; the pick is saved under CameraProtocol.condKeyG, where the
 * account screens read it, and becomes AppState.countryCode.
 */
public class ChooseAreaActivity extends BaseActivity implements ISelectCountryView {

    private ListView areaList;
    private final List<CountryCode> countryCodes = new ArrayList<>();
    private ArrayAdapter<String> areaAdapter;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.ms_choose_area));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        areaList = findViewById(R.id.lvArea);
        areaAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        areaList.setAdapter(areaAdapter);
        areaList.setOnItemClickListener((parent, view, position, id) -> {
            CountryCode countryCode = countryCodes.get(position);
            CommonUtil.saveSerializedPreference(this, countryCode, CameraProtocol.condKeyG);
            AppState.countryCode = countryCode;
            finish();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_area);
        new SelectCountryPresenterImpl(this).getCountryCodeList();
    }

    @Override
    public void showCountryCodeList(CountryCodeResult result) {
        countryCodes.clear();
        countryCodes.addAll(result.getCountryCodes());
        List<String> names = new ArrayList<>();
        for (CountryCode countryCode : countryCodes) {
            names.add(countryCode.getRegionName() + "  +" + countryCode.getPhoneCode());
        }
        areaAdapter.clear();
        areaAdapter.addAll(names);
    }
}
