package tv.mobi.mobikora.utility;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class CollectionsUtility {

    /**
     * The values in index order, that is in ascending key order, so list position i matches
     * sparseArray.valueAt(i).
     */
    public static <T> List<T> sparseArrayAsList(SparseArray<T> sparseArray) {
        List<T> list = new ArrayList<>(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++) {
            list.add(sparseArray.valueAt(i));
        }
        return list;
    }
}
