/*
 * Loads the locale-dependent country code list and hands the whole result to the selection view on
 * the main thread.
 */
package com.velravik.video.account.presenter;

import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.video.account.model.ObtainCountryModelImpl;
import com.velravik.video.account.view.ISelectCountryView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelectCountryPresenterImpl implements ISelectCountryPresenter {

    private ISelectCountryView selectCountryView;
    private ObtainCountryModelImpl obtainCountryModel;

    public SelectCountryPresenterImpl(ISelectCountryView selectCountryView) {
        this.selectCountryView = selectCountryView;
        obtainCountryModel = new ObtainCountryModelImpl();
    }

    @Override
    public void getCountryCodeList() {
        // subscribeOn(io) runs the request off the main thread and observeOn brings the result
        // back to it; a null view is skipped, and failures produce no callback.
        obtainCountryModel.obtainCountryCodelist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CountryCodeResult>() {
                    @Override
                    public void call(CountryCodeResult countryCodeResult) {
                        if (selectCountryView != null) {
                            selectCountryView.showCountryCodeList(countryCodeResult);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
