package com.veldavio.microshare.module.device.view.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.sdk.DeviceSDK;
import com.veldavio.microshare.sdk.entity.RecordFile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.mvp.presenter.BasePresenter;

/**
 * Recordings on the device's SD card for one day (device-local), searched through
 * DeviceSDK.searchRecordFileByTime; the previous and next buttons change the day, a tap plays the
 * recording in PlayRecordFileActivity. Extras: userId, deviceUTCOffset (s).
 */
public class RecordFileSearchActivity extends BaseActivity implements DeviceSDK.RecordFileCallback, AdapterView.OnItemClickListener {

    private static final long ONE_DAY_SEC = 24 * 3600;

    private long userId;
    private int utcOffset;
    private long dayStart;
    private final List<RecordFile> recordFiles = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView dayView;
    private TextView emptyView;
    // Times on this screen are device-local, so they are formatted as UTC after adding the offset.
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        userId = getIntent().getLongExtra("userId", -1);
        utcOffset = getIntent().getIntExtra("deviceUTCOffset", 0);
        dayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis() / 1000 + utcOffset;
        dayStart = now - now % ONE_DAY_SEC;

        setTitleText(getString(R.string.record_search_title));
        dayView = findViewById(R.id.tvDay);
        emptyView = findViewById(R.id.tvNoRecord);
        ListView listView = findViewById(R.id.lvRecordFile);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.ivPrevDay).setOnClickListener(this);
        findViewById(R.id.ivNextDay).setOnClickListener(this);
    }

    @Override
    public void initViewsAfterInflate() {
        searchDay();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_file_search);
    }

    private void searchDay() {
        dayView.setText(dayFormat.format(new Date(dayStart * 1000)));
        recordFiles.clear();
        adapter.clear();
        emptyView.setVisibility(View.GONE);
        DeviceSDK sdk = DeviceSDK.getInstance();
        sdk.setRecordFileCallback(this);
        sdk.searchRecordFileByTime(userId, dayStart - utcOffset, dayStart - utcOffset + ONE_DAY_SEC - 1);
    }

    @Override
    public void onSearchRecordFileResult(long userId, List<RecordFile> results) {
        if (userId != this.userId) {
            return;
        }
        runOnUiThread(() -> {
            recordFiles.clear();
            adapter.clear();
            for (RecordFile file : results) {
                recordFiles.add(file);
                adapter.add(timeFormat.format(new Date((file.getStartTime() + utcOffset) * 1000)) + " - "
                        + timeFormat.format(new Date((file.getEndTime() + utcOffset) * 1000)));
            }
            emptyView.setVisibility(recordFiles.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RecordFile file = recordFiles.get(position);
        Intent intent = new Intent(this, PlayRecordFileActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("recordFileName", file.getFileName());
        intent.putExtra("playRecordFile", file);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPrevDay:
                dayStart -= ONE_DAY_SEC;
                searchDay();
                break;
            case R.id.ivNextDay:
                dayStart += ONE_DAY_SEC;
                searchDay();
                break;
            default:
                super.onClick(view);
                break;
        }
    }
}
