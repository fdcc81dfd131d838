/*
 * Shows a list of message sources: a system-message row first, then one row per device in
 * AppState.deviceHolders. The list is rebuilt on resume, when the fragment is un-hidden, or
 * through refresh(). Tapping a row needs a network connection. Row 0 opens the system message
 * screen. A device row is checked for its online state, and the fragment records the device's
 * index in AppState before opening the alarm message screen.
 */
package com.veldavio.microshare.module.device.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.message.SystemMessageActivity;
import com.veldavio.microshare.R;
import com.veldavio.microshare.module.device.model.entity.MsgMode;

import java.util.ArrayList;

import app.camera.AppState;
import app.camera.DeviceHolder;
import app.device.message.DeviceMessageAdapter;
import app.camera.CommonUtil;
import app.base.util.toast.ToastUtils;

public class MsgFragment extends Fragment {
	private ListView listView;
	private DeviceMessageAdapter adapter;
	/**
	 * Shared with the adapter; refreshMsgList clears and refills this same instance rather than
	 * replacing it, so the adapter keeps seeing the current rows.
	 */
	private ArrayList<MsgMode> msgList = null;
	private SharedPreferences preferences;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_msg, null);
		msgList = new ArrayList<MsgMode>();
		adapter = new DeviceMessageAdapter(getActivity(), msgList);
		initView(view);
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		CommonUtil.logLevel5(1, "onHiddenChanged");
		// Rebuilds only when the fragment becomes visible, not when it is hidden.
		if (!hidden) {
			refreshMsgList();
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		CommonUtil.logLevel5(1, "setUserVisibleHint");
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	@Override
	public void onResume() {
		refreshMsgList();
		super.onResume();
	}

	private void initView(View rootView) {
		preferences = getActivity().getSharedPreferences("loguserpwd", Context.MODE_PRIVATE);
		listView = rootView.findViewById(R.id.list_msg);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
				if(!CommonUtil.isNetworkConnected()){
					ToastUtils.makeWarning(getContext(),R.string.add_no_internet_show).show();
					return ;
				}
				// the first entry is the system message list
				if (position == 0) {
					if (AppState.currentPage != 300) {
						startActivity(new Intent(getActivity(), SystemMessageActivity.class));
					}
				} else {
					// Rows map one-to-one to msgList entries, so the tapped position indexes the
					// list directly.
					MsgMode bean = msgList.get(position);
					Device device = null;
					if (AppState.deviceHolders != null) {
						// The loop does not stop at a match; if several holders share the id,
						// ignoring case, the last one sets device and playPosition.
						for (int i = 0; i < AppState.deviceHolders.size(); i++) {
							DeviceHolder dev = AppState.deviceHolders.get(i);
							if (dev.getDnDevice() != null
									&& dev.getDnDevice().getDeviceId()
									.equalsIgnoreCase(bean.getDevId())) {
								device = dev.getDnDevice();
								AppState.playPosition = i;
							}
						}
					}
					// If no holder matches, device stays null, both status checks are skipped and
					// the alarm screen still opens.
					if (device != null
							&& device.getOnlineType() == OnlineType.OTHER) {
						ToastUtils.makeInfo(getContext(),R.string.n_ap_status).show();
						return;
					}
					if (device != null
							&& device.getOnlineType() == OnlineType.OFFLINE) {
						ToastUtils.makeInfo(getContext(),R.string.device_status_not_online).show();
						return;
					}
					// The intent carries no extras; the tap leaves its choice only in
					// AppState.playPosition and maxDevices.
					AppState.maxDevices = 1;
					startActivity(new Intent(getActivity(), AlarmMsgActivity.class));
				}
		});
	}

	private void refreshMsgList() {
		if (msgList == null) {
			msgList = new ArrayList<MsgMode>();
		}
		// Clearing and notifying first keeps the adapter from drawing rows that are being rebuilt.
		msgList.clear();
		if (adapter == null) {
			adapter = new DeviceMessageAdapter(getActivity(), msgList);
		}
		adapter.notifyDataSetChanged();
		MsgMode mode = null;
		mode = new MsgMode();
		// This entry is always added first, which is what the position == 0 branch in the click
		// handler relies on.
		mode.setDevName(getResources()
				.getString(R.string.n_message_system));
		mode.setDevId(getResources().getString(R.string.n_message_system_1));
		msgList.add(mode);
		if (AppState.deviceHolders != null) {
			for (int i = 0; i < AppState.deviceHolders.size(); i++) {
				DeviceHolder dev = AppState.deviceHolders.get(i);
				if (dev.getDnDevice() == null) {
					continue;
				}
				// This is a case-sensitive substring test, so an id such as "XBCM01" gets no row
				// while "xbcm01" does.
				if (dev.getDnDevice().getDeviceId().indexOf("BCM") >= 0
						|| dev.getDnDevice().getDeviceId().indexOf("Mycam") >= 0) {
					continue;
				}
				mode = new MsgMode();
				mode.setDevName(dev.getDnDevice().getAlias());
				mode.setDevId(dev.getDnDevice().getDeviceId());
				msgList.add(mode);
			}
		}
		adapter.notifyDataSetChanged();
	}

	private static final String TAG = MsgFragment.class.getSimpleName();

	/**
	 * Public hook for the host to force a rebuild while the fragment stays visible.
	 */
	public void refresh() {
		refreshMsgList();
	}
}
