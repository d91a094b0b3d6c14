/*
 * Lazily builds one shared EventBus for CombinedData values on the first getInstance call and
 * hands that same object back on later calls.
 */
package tv.mobi.mobikora.eventbus;

import tv.mobi.mobikora.model.CombinedData;

public class CombinedDataEventBus extends EventBus<CombinedData> {
    private static CombinedDataEventBus instance;

    public static CombinedDataEventBus getInstance() {
        if (null == instance) {
            instance = new CombinedDataEventBus();
        }
        return instance;
    }
}
