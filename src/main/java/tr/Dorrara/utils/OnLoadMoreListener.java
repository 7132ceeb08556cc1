package tr.Dorrara.utils;

/**
 * Interface definition for a callback to be invoked when list reaches the
 * last item (the user load more items in the list)
 */
public interface OnLoadMoreListener {
    /**
     * Takes no arguments, so the implementer must keep any paging position itself.
     */
    public abstract void onLoadMore();
}
