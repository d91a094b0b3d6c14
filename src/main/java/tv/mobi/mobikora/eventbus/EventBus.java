package tv.mobi.mobikora.eventbus;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Delivers each posted event to the subscribers present at that moment; nothing is replayed.
 */
public class EventBus<T> {
    private final Subject<T, T> bus = new SerializedSubject<>(PublishSubject.<T>create());

    public void post(T event) {
        bus.onNext(event);
    }

    public Subscription subscribe(Action1<T> onNext) {
        return bus.subscribe(onNext);
    }
}
