// Stand-in for androidx lifecycle-reactivestreams (not served): a LiveData seen as a Reactive Streams Publisher, observed while the owner is active.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class LiveDataReactiveStreams {
    private LiveDataReactiveStreams() {
    }

    public static <T> Publisher<T> toPublisher(final LifecycleOwner lifecycle, final LiveData<T> liveData) {
        return new Publisher<T>() {
            @Override
            public void subscribe(Subscriber<? super T> subscriber) {
                subscriber.onSubscribe(new LiveDataSubscription<T>(subscriber, lifecycle, liveData));
            }
        };
    }

    /** Hands values on as the subscriber asks for them; without demand only the latest is kept. */
    private static final class LiveDataSubscription<T> implements Subscription, Observer<T> {
        private final Subscriber<? super T> subscriber;
        private final LifecycleOwner lifecycle;
        private final LiveData<T> liveData;
        private final Handler main = new Handler(Looper.getMainLooper());
        private boolean canceled;
        private boolean observing;
        private long requested;
        private T latest;

        LiveDataSubscription(Subscriber<? super T> subscriber, LifecycleOwner lifecycle, LiveData<T> liveData) {
            this.subscriber = subscriber;
            this.lifecycle = lifecycle;
            this.liveData = liveData;
        }

        @Override
        public void onChanged(T t) {
            if (canceled) {
                return;
            }
            if (requested > 0) {
                latest = null;
                subscriber.onNext(t);
                if (requested != Long.MAX_VALUE) {
                    requested--;
                }
            } else {
                latest = t;
            }
        }

        private void onMain(Runnable runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                main.post(runnable);
            }
        }

        @Override
        public void request(final long n) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    if (canceled) {
                        return;
                    }
                    if (n <= 0L) {
                        cancelNow();
                        subscriber.onError(new IllegalArgumentException("Non-positive request"));
                        return;
                    }
                    requested = requested + n < requested ? Long.MAX_VALUE : requested + n;
                    if (!observing) {
                        observing = true;
                        liveData.observe(lifecycle, LiveDataSubscription.this);
                    } else if (latest != null) {
                        T value = latest;
                        latest = null;
                        onChanged(value);
                    }
                }
            });
        }

        /**
         * Off the main thread, this stub sets the canceled flag only when the posted task runs, so
         * onChanged can still pass values to the subscriber until then. The androidx class sets
         * the flag at once inside cancel and posts only the observer removal and the clearing of
         * the held value.
         */
        @Override
        public void cancel() {
            onMain(new Runnable() {
                @Override
                public void run() {
                    cancelNow();
                }
            });
        }

        private void cancelNow() {
            if (canceled) {
                return;
            }
            canceled = true;
            if (observing) {
                liveData.removeObserver(this);
                observing = false;
            }
            latest = null;
        }
    }
}
