/*
 * Parcelable text value that carries either a literal string or a string resource id; each
 * constructor sets one and leaves the other at null or 0.
 */
package tv.mobi.mobikora.model;

import org.parceler.Parcel;

@Parcel
public class Text extends Data {
    String string;
    int stringResId;

    public Text() {
    }

    public Text(String string) {
        this.string = string;
    }

    public Text(int stringResId) {
        this.stringResId = stringResId;
    }

    /**
     * Returns the literal string, which is null when the Text was built from a resource id.
     */
    public String getDate() {
        return string;
    }

    public int getStringResId() {
        return stringResId;
    }
}
