/*
 * Process-wide singleton that drives two mutually exclusive native operations, local device search
 * and AP-mode configuration, tracked by runState. Starting one while the other runs fails.
 * Starting the one already running only swaps its listener, and the matching stop returns runState
 * to idle. The private callbacks searchCallback, configAPSuccess and errorCallback pass results to
 * the current listeners, and errorCallback also resets runState to idle.
 */
package com.velravik.video.jni;

import android.text.TextUtils;

public class DanaSmartLink {

    /**
     * volatile is required for the double-checked creation in getInstance to publish a fully built
     * object.
     */
    private volatile static DanaSmartLink mInstance = null;

    private String mSsid = null;
    private String mPwd = null;

    private static final int RUN_STATE_IDEL = 0;
    private static final int RUN_STATE_LOCAL_SEARCHING = 1;
    private static final int RUN_STATE_AP_CONFIGING = 2;

    /**
     * volatile so that the unsynchronised isAPConfiging and isLocalSearching reads see updates
     * made inside synchronized methods.
     */
    private volatile int runState = RUN_STATE_IDEL;

    private SearchCallbackListener mSearchCallBackListener;
    private APConfigListener mAPConfigListener;
    //------listener zone begin------
    public interface SearchCallbackListener{
        void onSearchCallback(String snno);
        void onSearchError();
    }

    public interface APConfigListener{
        void onAPConfigSuccess(String snno);
        void onAPConfigError();
    }
    //-------listener zone end---------

    static {
        System.loadLibrary("VelravikSmartLink");
    }

    private DanaSmartLink(){}

    private native int stopAPConfig();
    private native int stopSearch();

    public static DanaSmartLink getInstance(){
        if(mInstance == null){
            synchronized (DanaSmartLink.class){
                if(mInstance == null){
                    mInstance = new DanaSmartLink();
                }
            }
        }
        return mInstance;
    }

    public boolean isAPConfiging(){
        return runState == RUN_STATE_AP_CONFIGING;
    }
    public boolean isLocalSearching(){

        return runState == RUN_STATE_LOCAL_SEARCHING;
    }

    public synchronized boolean startAPConfigDevice(String ssid,String pwd , APConfigListener listener){
        // A null or empty ssid is rejected but an empty pwd is allowed; a running search also
        // blocks AP configuration.
        if (TextUtils.isEmpty(ssid) || pwd == null || listener == null || runState == RUN_STATE_LOCAL_SEARCHING){
            return false;
        }
        // The listener is stored before the already-running check, so a repeated call only
        // replaces it and returns true without restarting.
        setAPConfigListener(listener);
        if (RUN_STATE_AP_CONFIGING == runState){
            return true;
        }
        this.mSsid = ssid;
        this.mPwd = pwd;

        int res = startAPConfig(ssid,pwd);

        // A nonzero native result leaves runState unchanged and returns false, but the listener,
        // ssid and pwd stay stored.
        if (res == 0){
            runState = RUN_STATE_AP_CONFIGING;
        }

        return res == 0 ? true: false;
    }

    private native int startAPConfig(String ssid,String pwd);

    public synchronized  boolean stopAPConfigDevice(){

        // Refused during a search. Otherwise native stop runs even when idle, and runState becomes
        // idle.
        if (runState == RUN_STATE_LOCAL_SEARCHING){
            return false;
        }
        stopAPConfig()  ;
        mSsid = null;
        mPwd = null;

        runState = RUN_STATE_IDEL;
        return true;
    }

    public synchronized boolean startSearchDevices(SearchCallbackListener listener){

        if (listener == null || runState == RUN_STATE_AP_CONFIGING){
            return false;
        }
        setSearchCallbackListener(listener);
        // As with AP config, a second start while searching only replaces the listener.
        if(RUN_STATE_LOCAL_SEARCHING == runState){

            return true;

        }
        int res = startSearch();

        if (res == 0){
            runState = RUN_STATE_LOCAL_SEARCHING;
        }

        return res == 0 ? true:false;

    }

    private  native int startSearch();

    public synchronized boolean stopSearchDevices(){

        if (runState == RUN_STATE_AP_CONFIGING ){
            return false;
        }

        // The search listener is then cleared, so later results are dropped.
        stopSearch();

        removeSearchCallbackListener();
        runState = RUN_STATE_IDEL;
        return true;
    }

    private void setAPConfigListener(APConfigListener listener){
        mAPConfigListener = listener;
    }

    private void setSearchCallbackListener(SearchCallbackListener listener){
        mSearchCallBackListener = listener;
    }

    private void removeSearchCallbackListener(){
        mSearchCallBackListener = null;
    }
    private void removeAPConfigListener(){
        mAPConfigListener = null;
    }
    private synchronized void searchCallback(String snno){
        if (mSearchCallBackListener != null)
        mSearchCallBackListener.onSearchCallback(snno);
    }

    /**
     * Success does not change runState; it stays AP-configuring until stopAPConfigDevice or an
     * error resets it.
     */
    private synchronized void configAPSuccess(String snno){
        if (mAPConfigListener != null){
            mAPConfigListener.onAPConfigSuccess(snno);
        }
    }

    private synchronized void errorCallback(int reason){
       // Resets to idle and notifies only the listener of the mode that was running; an error
       // while idle is ignored.
       if (runState == RUN_STATE_AP_CONFIGING){
           runState = RUN_STATE_IDEL;
           if (mAPConfigListener != null){
               mAPConfigListener.onAPConfigError();
           }
       }else if (runState == RUN_STATE_LOCAL_SEARCHING){
           runState = RUN_STATE_IDEL;
           if (mSearchCallBackListener != null){
               mSearchCallBackListener.onSearchError();
           }
       }
    }


}
