/*
 * Lets a fragment ask its host activity to hide or show the fab.
 */
package tv.mobi.mobikora.ui.fragment;

public interface FabVisibility {
    void hideFab();

    void showFab();
}
