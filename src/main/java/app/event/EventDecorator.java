/*
 * Builds and fills outgoing report objects. decorateBase copies the app and device fields of the
 * shared AppConfig onto a report, and decorateVideoRequest applies it to a TerminalReport.
 * buildRequest turns a FilePushRequest into a Request with a time window in seconds. All methods
 * are static and synchronized, so they share one class lock.
 */
package app.event;

import app.report.FilePushRequest;
import app.report.Request;
import app.report.TerminalReport;
import app.report.event.EventReport;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;

public class EventDecorator {

    private static final String TAG = "EventDecorator";
    private static synchronized EventReport decorateBase(EventReport report) {

        // Throws SdkNotInitException when EventManager holds no AppConfig, so no report can be
        // decorated before init.
        AppConfig appConfig = EventManager.getAppConfig();

        //其他参数
        report.setCompany_code(appConfig.getCompanyCode());
        report.setApp_id(appConfig.getAppId());
        report.setApp_type(appConfig.getAppType());
        report.setApp_ver(appConfig.getAppVersion());
        report.setVer(appConfig.getVersion());
        report.setApp_ver_id(appConfig.getAppVersionId());

        //网络
        report.setPackage_name(appConfig.getPackageName());
        report.setNet_operator(appConfig.getNetOperator());
        report.setNet_type(appConfig.getNetType());
        report.setSignal_intensity(appConfig.getSignalIntensity());

        //手机型号
        report.setTerminal_band(appConfig.getTerminalBand());
        report.setTerminal_model(appConfig.getTerminalModel());

        //操作系统信息
        report.setTerminal_os_type(appConfig.getTerminalOsType());
        report.setTerminal_os_bit(appConfig.getTerminalOsBit());
        report.setTerminal_os_ver(appConfig.getTerminalOsVer());
        report.setSignal_intensity(appConfig.getSignalIntensity());

        report.setTerminal_ip(appConfig.getTerminalIp());

        report.setTerminal_id(appConfig.getTerminalId());
        return report;
    }


    public static synchronized Request buildRequest(FilePushRequest pushRequest){
        Request bean = new Request();
        //设置请求码
        bean.setCmd(pushRequest.getCmd());
        //设置event_id
        bean.setRequest_id(pushRequest.getRequest_id());

        //设置请求body
        Request.Body2 body = new Request.Body2();
        body.setContent(pushRequest.getPecker_type());
        //设置时间,默认是前7天到后1天的日志
        if (pushRequest.getPecker_start() != 0 &&
                pushRequest.getPecker_end() != 0) {

            body.setStartTime(pushRequest.getPecker_start());
            body.setEndTime(pushRequest.getPecker_end());

        } else {
            // Dividing by 1000 stores seconds. The log line below multiplies by 1000 again to
            // print them as dates.
            body.setStartTime(TimeUtils.getMillisByNow(-7, TimeConstants.DAY) / 1000);
            body.setEndTime(TimeUtils.getMillisByNow(1, TimeConstants.DAY) / 1000);

        }
        Logger.logInfo(TAG,TimeUtils.millis2String(body.getStartTime()*1000)+" "+TimeUtils.millis2String(body.getEndTime()*1000));
        bean.setBody(body);
        return bean;
    }

    public static synchronized TerminalReport decorateVideoRequest(TerminalReport request){
        // decorateBase returns the same object it was given, so the cast back to TerminalReport
        // holds.
        return (TerminalReport) decorateBase(request);
    }
}
