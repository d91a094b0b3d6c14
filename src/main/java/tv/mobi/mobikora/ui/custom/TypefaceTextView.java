/*
 * A TextView that reads the customTypeface attribute from layout XML and applies the typeface that
 * integer selects. Value 0 or an absent attribute leaves the inherited typeface, 1 maps to
 * App.font, and any other value falls back to Typeface.DEFAULT. Each resolved Typeface is cached
 * in a static map shared by every instance, so a value is looked up only once per process.
 */
package tv.mobi.mobikora.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.TextView;

import tv.mobi.mobikora.App;
import tv.mobi.mobikora.R;

public class TypefaceTextView extends TextView {

    /**
     * Shared across all instances and keyed by the attribute value; it is created lazily by the
     * first constructor call.
     */
    private static SparseArray<Typeface> mTypefaces;

    public TypefaceTextView(Context context) {
        this(context, null);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (mTypefaces == null) {
            mTypefaces = new SparseArray<Typeface>();
        }

        // The layout editor preview stops here, so it never reaches the styled attributes or
        // App.font.
        if (isInEditMode()) {
            return;
        }

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);
        if (array != null) {
            final int typefaceValue = array.getInt(R.styleable.TypefaceTextView_customTypeface, 0);
            // Zero is the attribute's default, so a view without customTypeface keeps its normal
            // typeface and adds nothing to the cache.
            if (typefaceValue != 0) {
                Typeface typeface = mTypefaces.get(typefaceValue);
                if (typeface == null) {
                    typeface = getTypeface(typefaceValue);
                    mTypefaces.put(typefaceValue, typeface);
                }
                setTypeface(typeface);
            }
            // TypedArray must be recycled once read, and this happens whether or not a typeface
            // was applied.
            array.recycle();
        }

    }

    /**
     * Maps the attribute value to a typeface, for example 1 gives App.font and 7 gives
     * Typeface.DEFAULT.
     */
    private Typeface getTypeface(int typefaceValue) {
        switch (typefaceValue) {
            case 1:
                return App.font;
            default:
                return Typeface.DEFAULT;
        }
    }

}
