/*
 * Holds a non-empty list of playback items that callers address by position. It offers bounded
 * single-item lookup, page slices computed from an index and a size, and search from an id to a
 * position. The element type is not enforced: indexOf casts the list according to the kind of id,
 * so the list's contents must match the ids queried. Page index, page size and source type are
 * only stored here for callers to read back.
 */
package app.device.session;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.Collections;
import java.util.List;

public class ItemList<T extends List> {

    private T items;
    private SourceType sourceType;

    /**
     * Stored for callers only; getPage and getNextPage take their own index and size instead of
     * reading these.
     */
    private int pageIndex = 0;
    private int pageSize = 0;

    /**
     * Rejects null or empty sources, so size() is at least 1 right after construction; setItems
     * does not repeat this check.
     */
    public ItemList(T source) {
        if (source == null || source.size() == 0) {
            throw new IllegalArgumentException("Source can't be null or size zero!");
        }
        this.items = source;
    }

    public void swapItems(int fromPosition, int toPosition) {
        Collections.swap(getItems(), fromPosition, toPosition);
    }

    /**
     * Walks the list comparing each item's id with the id's string value and returns the first
     * matching position. IntArrayId and GridId map straight to 0, and CloudId, other kinds and
     * misses also end at 0. For SessionId the list must hold Device items, and for UserId
     * CloudRecordPlayInfo items, or the loop's cast fails.
     */
    public int indexOf(UniqueId id) {
        if (id instanceof UniqueId.SessionId) {
            String sessionId = (String) ((UniqueId.SessionId) id).getUniqueId();
            int index = 0;
            for (Device device : (List<Device>) items) {
                if (device.getDeviceId().equals(sessionId)) {
                    return index;
                }
                index++;
            }
        } else if ((id instanceof UniqueId.IntArrayId || id instanceof UniqueId.GridId)) {
            return 0;
        } else if (id instanceof UniqueId.CloudId) {
            // no lookup for this id type
        } else if (id instanceof UniqueId.UserId) {
            String param = (String) ((UniqueId.UserId) id).getUniqueId();
            int index = 0;
            for (CloudRecordPlayInfo infoItem : (List<CloudRecordPlayInfo>) items) {
                if (infoItem.getId().equals(param)) {
                    return index;
                }
                index++;
            }
        }
        return 0;
    }

    public java.lang.Object getItem(int position) {
        // Positions outside 0..size()-1 yield null instead of throwing.
        if (position < size() && position >= 0) {
            return items.get(position);
        }
        return null;
    }

    public int size() {
        return items.size();
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    /**
     * Slices the page at index with the given size and clips its end at the list length. With 10
     * items, index 2 and size 4: skip is 8 and limit is min(12, 10) = 10, giving items 8 and 9.
     * The result is a subList view over the same list, and skip must not exceed size() or subList
     * throws.
     */
    public List<Object> getPage(int index, int size) {
        int length = size();
        int skip = index * size;
        int limit = skip + size > length ? length : skip + size;
        return getItems().subList(skip, limit);
    }

    public T getItems() {
        return items;
    }

    /**
     * Returns the item after position, or null when position is the last one or beyond. With 3
     * items, position 1 gives item 2 and position 2 gives null.
     */
    public java.lang.Object getNextItem(int position) {
        int length = size();
        return length <= position + 1 ? null : getItem(position + 1);
    }


    /**
     * Same clipping as getPage, but one page further on: index 1 with size 4 starts at 8.
     */
    public List<Object> getNextPage(int index, int size) {
        int length = size();
        int skip = (index + 1) * size;
        int limit = size + skip > length ? length : size + skip;
        return getItems().subList(skip, limit);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setSourceType(SourceType type) {
        this.sourceType = type;
    }

    public void setItems(T items) {
        this.items = items;
    }
}
