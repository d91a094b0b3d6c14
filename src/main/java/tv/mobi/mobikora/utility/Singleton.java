/*
 * Keeps one lazily created shared instance whose public fields hold expandable-row state: a
 * boolean per int key, row lists per string key, and an initialization flag.
 */
package tv.mobi.mobikora.utility;

import android.util.SparseBooleanArray;

import java.util.HashMap;
import java.util.List;

import tv.mobi.mobikora.model.RvRow;

public class Singleton {
    public SparseBooleanArray channelsExpandableState = new SparseBooleanArray();
    public HashMap<String, List<RvRow>> mDataExpandable = new HashMap<>();
    public boolean stateNeedToInitialize = true ;
    public static Singleton singleton ;

    public static Singleton getInstance(){
        if(singleton == null)
            singleton = new Singleton();
        return singleton;
    }
}
