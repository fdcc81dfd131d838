/*
 * Fetches sensor readings from a Sylph device through the IoT device service and turns each raw
 * report into a typed result. Each obtain method first checks isInstalled() from BaseFunc. If that
 * check fails, it returns an Observable that errors with NotInstalledDeviceException. Otherwise it
 * asks getDeviceReportData for the given channel, the bound device id and one command code, then
 * maps the reply by constructing the matching result and calling handle() on it. Only the
 * air-quality path also writes its values into the cached Device through updateExtendData, so
 * other DeviceCache readers see the latest full reading.
 */
package com.velravik.sdk.iotdevice.func.sylph;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.sylph.result.ObtainAirQualityResult;
import com.velravik.sdk.iotdevice.func.sylph.result.ObtainHumidityResult;
import com.velravik.sdk.iotdevice.func.sylph.result.ObtainTemperatureResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.SylphExtentData;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import rx.Observable;
import rx.functions.Func1;

public class SylphFunc extends BaseFunc {

    /**
     * Binds this function set to ProductType.SYLPH through BaseFunc, which supplies the
     * isInstalled() check and the mDevice field used below.
     */
    public SylphFunc() {
        super(ProductType.SYLPH);
    }

    /**
     * Copies every air-quality field of the result into the SylphExtentData of the device found in
     * DeviceCache under deviceId; if the cache has no such device, nothing is stored.
     */
    private void updateExtendData(String deviceId, ObtainAirQualityResult result) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null) {
            DeviceExtendData extendData = device.getExtendData();
            // Extend data that is missing or of another type is replaced before the cast below, so
            // the cast cannot throw ClassCastException; the earlier object of the other type is
            // dropped.
            if (extendData == null || !(extendData instanceof SylphExtentData)) {
                extendData = new SylphExtentData();
                device.setExtendData(extendData);
            }
            SylphExtentData sylphExtentData = (SylphExtentData) extendData;
            sylphExtentData.setTemperature(result.getTemperature());
            sylphExtentData.setHumidity(result.getHumidity());
            sylphExtentData.setAirQuality(result.getAirQuality());
            sylphExtentData.setCO(result.getCO());
            sylphExtentData.setCO2(result.getCO2());
            sylphExtentData.setHCHO(result.getHCHO());
            sylphExtentData.setNO2(result.getNO2());
            sylphExtentData.setO3(result.getO3());
            sylphExtentData.setPM10(result.getPM10());
            sylphExtentData.setPM25(result.getPM25());
            sylphExtentData.setSO2(result.getSO2());
        }

    }

    /**
     * Requests the air-quality report for channelNo; the emitted result has already gone through
     * handle() and been copied into the device cache.
     */
    public Observable<ObtainAirQualityResult> obtainAirQuality(int channelNo) {
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(channelNo, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_SENSER_AIR_QUALITY.getCmd())
                    .map(new Func1<GetDeviceReportDataResult,ObtainAirQualityResult>() {
                        @Override
                        public ObtainAirQualityResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainAirQualityResult obtainAirQualityResult = new ObtainAirQualityResult(getDeviceReportDataResult);
                            obtainAirQualityResult.handle();
                            // mDevice is read when the reply is mapped, not when obtainAirQuality
                            // was called.
                            updateExtendData(mDevice.getDeviceId(), obtainAirQualityResult);
                            return obtainAirQualityResult;
                        }
                    });
        }
        // Not installed: no request is sent, and subscribers get onError with
        // NotInstalledDeviceException.
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * Same request flow as obtainAirQuality but with the humidity command; the result is returned
     * without touching the device cache.
     */
    public Observable<ObtainHumidityResult> obtainHumidity(int channelNo) {
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(channelNo, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_SENSER_HUMIDITY.getCmd())
                    .map(new Func1<GetDeviceReportDataResult,ObtainHumidityResult>() {
                        @Override
                        public ObtainHumidityResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainHumidityResult obtainHumidityResult = new ObtainHumidityResult(getDeviceReportDataResult);
                            obtainHumidityResult.handle();
                            return obtainHumidityResult;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * Temperature counterpart of obtainHumidity; it also leaves the device cache unchanged.
     */
    public Observable<ObtainTemperatureResult> obtainTemperature(int  channelNo) {
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(channelNo, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_SENSER_TEMPERATURE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult,ObtainTemperatureResult>() {
                        @Override
                        public ObtainTemperatureResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainTemperatureResult obtainTemperatureResult = new ObtainTemperatureResult(getDeviceReportDataResult);
                            obtainTemperatureResult.handle();
                            return obtainTemperatureResult;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

}
