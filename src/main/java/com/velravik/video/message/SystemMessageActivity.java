/*
 * Shows the signed-in user's system messages in a pull-to-refresh list that can also load more
 * pages and delete messages. On resume and on a pull, it asks SystemMessagePresenterImpl for up to
 * 30 messages and marks the request as SET_DATA. When the list is scrolled onto a visible footer,
 * it asks for messages older than mEarliestMsgTime and marks the request as LOAD_MORE. The
 * presenter calls back onLoadSystemMessage, which reads mRefreshType to either replace or append
 * the adapter data, and records every loaded ID in listMsgIds. One confirmation dialog serves both
 * clear-all and single deletes, with isDeletAll choosing the branch.
 */
package com.velravik.video.message;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.message.model.RefreshType;
import com.velravik.video.message.model.SystemMessage;
import com.velravik.video.message.presenter.SystemMessagePresenterImpl;
import com.velravik.video.message.view.SystemMessageViewInterface;
import com.mycam.cam.R;

import android.support.annotation.NonNull;
import android.support.annotation.ColorRes;

import java.util.ArrayList;
import java.util.List;

import app.util.StatusBarUtil;

public class SystemMessageActivity extends BaseActivity implements SystemMessageViewInterface {
    public RecyclerView mRecyclerView;
    public PullRefreshLayout mSwipeRefreshLayout;
    public TextView mEmptyView;
    private LinearLayoutManager mLayoutManager;
    private SystemMessageRecyclerViewAdapter mAdapter;
    private SystemMessagePresenterImpl mPresenter;
    /**
     * Set just before each presenter request; onLoadSystemMessage uses it to replace the list
     * (SET_DATA) or append to it (LOAD_MORE), and ignores a result while it is still null.
     */
    private RefreshType mRefreshType;
    /**
     * Start time for the next load-more request: one millisecond below the UTC time of the last
     * message in the latest non-empty batch.
     */
    private long mEarliestMsgTime;
    private TextView tvTitle;
    private View lyBack;
    private View lyHeader;
    /**
     * IDs of loaded messages, appended after every non-empty result; the Clear button only opens
     * the dialog when this list is non-empty, and clear-all sends the whole list to the presenter.
     */
    public List<String>  listMsgIds;
    private Dialog dlgExit;
    private boolean isDeletAll;        //是否要删除全部消息
    private String  delMsgId;          //要删除消息的ID
    public TextView tv;
    /**
     * Adapter position removed from the list when a single-message delete is confirmed.
     */
    private int postionD=0;



    /**
     * Must run after setContentView so the lookups find views; it also creates mPresenter,
     * mLayoutManager and mAdapter, which setListener and the dialog handlers then use.
     */
    private void init() {
        lyHeader = findViewById(R.id.lyHeader);
        lyBack = lyHeader.findViewById(R.id.lyBack);
        lyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lyBack.setVisibility(View.VISIBLE);
        tvTitle = lyHeader.findViewById(R.id.tvHeaderTitle);
        ImageView iv=lyHeader.findViewById(R.id.ivBack);
        iv.setImageResource(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
       TextView tvClear=lyHeader.findViewById(R.id.tvOperator);
        tvClear.setVisibility(View.VISIBLE);
        tvClear.setText(R.string.message_clear);
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip text is reset on each open because the dialog's single TextView is
                // shared by both delete prompts.
                if(listMsgIds!=null&&listMsgIds.size()>0){
                    tv.setText(R.string.message_sure_clear_all);
                    isDeletAll=true;
                    dlgExit.show();
                }
            }
        });
        mRecyclerView = findViewById(R.id.recyclerview_system_message);
        mEmptyView = findViewById(R.id.empty_view);
        mSwipeRefreshLayout = findViewById(R.id.swiperefreshlayout_system_message);
        tvTitle.setText(getResources().getString(R.string.system_message));
        // The presenter gets this activity as its view, so its results come back through
        // onLoadSystemMessage and onHandleFailed.
        mPresenter = new SystemMessagePresenterImpl(getApplicationContext(), this);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SystemMessageRecyclerViewAdapter(this);
        // Agree and reject taps inside a row are passed straight to the presenter with the device
        // ID and message ID.
        mAdapter.setOnHandleSharedDeviceListener(new SystemMessageRecyclerViewAdapter.OnHandleSharedDeviceListener() {
            @Override
            public void onHandleSharedDevice(String deviceId, String messageId, boolean agree) {
                mPresenter.handleSharedDevice(deviceId, messageId, agree);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds the one dialog reused for every delete; callers set isDeletAll, and for single
     * deletes delMsgId and postionD, before calling show, and the confirm handler reads them.
     */
    private void initExitDialog(){
        dlgExit = new Dialog(this, R.style.customDialog);
        dlgExit.setContentView(R.layout.dialog_exit_play);
        tv = dlgExit.findViewById(R.id.tvTips);
        tv.setText(R.string.message_sure_clear_all);
        dlgExit.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlgExit.dismiss();
            }
        });
        dlgExit.findViewById(R.id.tvExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlgExit.dismiss();
                // Single delete: the presenter receives a one-element ID list, and the row at
                // postionD is removed locally without waiting for the result.
                if(!isDeletAll){
                    List<String> ids = new ArrayList<String>();
                    ids.add(delMsgId);
                    mPresenter.delSysMsgList(ids);
                    mAdapter.removeNotes(postionD);
                }else{
                    // The footer is hidden so the scroll listener cannot start a load-more on the
                    // emptied list; the spinner is stopped, every loaded ID is sent for deletion,
                    // and the adapter's list is cleared.
                    mAdapter.setFooterVisible(false);
                    mSwipeRefreshLayout.setRefreshing(false);
                    mPresenter.delSysMsgList(listMsgIds);
                    mAdapter.ClearAll();
                }
            }
        });
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshType = RefreshType.SET_DATA;
                // The first argument is the current time plus 1000*60*60*10 = 36,000,000 ms (10
                // hours), the same value onResume uses; 30 is the count also used by load-more.
                mPresenter.loadSystemMessage(System.currentTimeMillis() + 1000 * 60 * 60 * 10, 30);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // This fires only when scrolling stops with the footer, the last adapter item, on
                // screen and the footer flag set. For example, 30 messages plus the footer make 31
                // items, so a last visible position of 30 gives 31 == 31. Clearing the flag first
                // stops later idle events from repeating the request until a result shows the
                // footer again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (mLayoutManager.findLastVisibleItemPosition() + 1) == mLayoutManager.getItemCount() &&
                        mAdapter.isFooterVisible()) {
                    mAdapter.setFooterVisible(false);
                    mRefreshType = RefreshType.LOAD_MORE;
                    mPresenter.loadSystemMessage(mEarliestMsgTime, 30);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // NOTE: Do nothing.
            }
        });
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before init looks up views, and init must
        // create the adapter and presenter before setListener and initExitDialog use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        listMsgIds = new ArrayList<>();
        init();
        setListener();
        initExitDialog();
        mAdapter.setOnItemLongClickListener(new SystemMessageRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(int position, String msgID) {

            }
        });

    }

    /*
    * 释放资源
    * */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the scroll listener, which holds references to the layout manager, adapter and
        // presenter.
        mRecyclerView.clearOnScrollListeners();
    }

    public void onClick(View v) {
    }


    @ColorRes
    public int setStatusBarColor(int colorid) {
        // On Android M and above, or on MIUI or Flyme, StatusBarUtil is switched to light mode and
        // the color is applied with alpha 0; other systems get a plain color. The method always
        // returns 0.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) || StatusBarUtil.isMiui()|| StatusBarUtil.isFlyme()) {
            StatusBarUtil.setLightMode(this);
            StatusBarUtil.setColorWithAlpha(this, this.getResources().getColor(colorid), 0);

        } else {
            StatusBarUtil.setColor(this, this.getResources().getColor(colorid));
        }
        return 0;
    }

    @Override
    public void onLoadSystemMessage(@NonNull List<SystemMessage> messages) {
        // A replace result with no messages swaps the list for the empty view; the refresh spinner
        // is stopped in either case.
        if (mRefreshType == RefreshType.SET_DATA) {
            if (messages.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                // Read before setDataSet sorts the list, so this is the last element in the order
                // the presenter delivered. For example, a last utcTime of 5000 gives 4999.
                mEarliestMsgTime = messages.get(messages.size() - 1).getUtcTime() - 1;
                mAdapter.setDataSet(messages);
                for(int i=0;i<messages.size();i++){
                    listMsgIds.add(messages.get(i).getId());
                }
            }
            mSwipeRefreshLayout.setRefreshing(false);
        } else if (mRefreshType == RefreshType.LOAD_MORE) {
            // An empty load-more shows the no-more toast and hides the footer, so scrolling to the
            // end stops sending requests.
            if (messages.size() == 0) {
                showToast(R.string.message_no_more, 1);
                mAdapter.setFooterVisible(false);
            } else {
                mEarliestMsgTime = messages.get(messages.size() - 1).getUtcTime() - 1;
                mAdapter.insertItemsFromTail(messages);
                for(int i=0;i<messages.size();i++){
                    listMsgIds.add(messages.get(i).getId());
                }
            }
        }
    }

    @Override
    public void onHandleSuccess() {

    }

    @Override
    public void onHandleFailed(String errorMessage) {
        // Stops the spinner so that a failed refresh does not leave it running.
        showToast(errorMessage, 3);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        // Reloads in replace mode every time the screen returns to the foreground, including right
        // after onCreate.
        super.onResume();
        mRefreshType = RefreshType.SET_DATA;
        mPresenter.loadSystemMessage(System.currentTimeMillis() + 1000 * 60 * 60 * 10, 30);
    }
}
