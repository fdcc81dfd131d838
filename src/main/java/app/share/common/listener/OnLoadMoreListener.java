package app.share.common.listener;

/** Told when an IRecyclerView is scrolled to its last item and may load the next page. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
