/*
 * Holds one lazily built EventBus of Integer values, shared through getInstance.
 */
package tv.mobi.mobikora.eventbus;

public class SnackBarEventBus extends EventBus<Integer> {
    private static SnackBarEventBus instance;

    public static SnackBarEventBus getInstance() {
        if (null == instance) {
            instance = new SnackBarEventBus();
        }
        return instance;
    }
}
