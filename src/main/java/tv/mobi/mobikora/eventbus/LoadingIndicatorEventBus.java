/*
 * Keeps one lazily built EventBus of Boolean values, created on the first getInstance call and
 * reused after that.
 */
package tv.mobi.mobikora.eventbus;

public class LoadingIndicatorEventBus extends EventBus<Boolean> {
    private static LoadingIndicatorEventBus instance;

    public static LoadingIndicatorEventBus getInstance() {
        if (null == instance) {
            instance = new LoadingIndicatorEventBus();
        }
        return instance;
    }
}
