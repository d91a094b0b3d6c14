package tv.mobi.mobikora.model;

@SuppressWarnings("WeakerAccess")
public class Span {

    public int count; // Number of spaces required to fill up the view holder
    public int width;

    public Span(int count, int width) {
        this.count = count;
        this.width = width;
    }
}
