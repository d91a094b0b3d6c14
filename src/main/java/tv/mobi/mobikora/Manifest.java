/*
 * Holds the name of the app's own C2D_MESSAGE permission.
 */
package tv.mobi.mobikora;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="tv.mobi.mobikora.permission.C2D_MESSAGE";
    }
}
