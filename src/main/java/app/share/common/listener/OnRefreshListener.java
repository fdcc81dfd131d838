package app.share.common.listener;

/** Told when the user pulls an IRecyclerView down to refresh it. */
public interface OnRefreshListener {
    void onRefresh();
}
