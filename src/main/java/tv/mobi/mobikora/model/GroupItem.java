/*
 * Holds a title, an image string and an int id as one kind of Data, and travels through a Parcel
 * by way of GroupItem$$Parcelable.
 */
package tv.mobi.mobikora.model;

import org.parceler.Parcel;

@Parcel
public class GroupItem extends Data {
    String title;
    String image;
    int id;

    /**
     * GroupItem$$Parcelable.read creates items with this constructor and then sets each field
     * itself.
     */
    public GroupItem() {
    }

    public GroupItem(String title, String image, int id) {
        this.title = title;
        this.image = image;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getId() {
        return id;
    }
}
