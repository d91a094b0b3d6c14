package tv.mobi.mobikora.model;

import org.parceler.Parcel;

/**
 * One row of a RecyclerView list: the row type and the data it shows.
 */
@Parcel
public class RvRow {
    int type;
    Data data;
    boolean expanded;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
