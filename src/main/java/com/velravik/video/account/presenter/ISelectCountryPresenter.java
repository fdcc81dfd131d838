/*
 * Presenter contract for loading the country code list for a selection screen.
 */
package com.velravik.video.account.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface ISelectCountryPresenter extends IBasePresenter {
    void getCountryCodeList();
}
