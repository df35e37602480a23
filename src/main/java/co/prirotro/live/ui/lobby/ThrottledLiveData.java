package co.prirotro.live.ui.lobby;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * Live data that delivers each new value only once, to a single observer,
 * optionally dropping values that arrive within a minimum interval of the last one delivered.
 */
public class ThrottledLiveData<T> extends MutableLiveData<T> {

    /**
     * Set by setValue and consumed by the first wrapped observer that sees it, so each value set through
     * setValue is delivered at most once.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    private final Long minIntervalMillis;
    private long lastEmitMillis;

    public ThrottledLiveData() {
        minIntervalMillis = null;
    }

    public ThrottledLiveData(long minIntervalMillis) {
        this.minIntervalMillis = minIntervalMillis;
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (hasObservers())
            Timber.d("Multiple observers registered but only one will be notified of changes.");

        // A throttled value is dropped, not deferred, because pending is already cleared. With a
        // 1000 ms minimum, a value at 0 ms is delivered, and one at 400 ms is lost. lastEmitMillis
        // starts at 0, so the first value passes.
        super.observe(owner, t -> {
            if (pending.compareAndSet(true, false)) {
                if (minIntervalMillis != null) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastEmitMillis < minIntervalMillis)
                        return;

                    lastEmitMillis = currentTime;
                }

                dispatch(observer, t);
            }
        });
    }

    @Override
    public void setValue(T t) {
        pending.set(true);
        super.setValue(t);
    }

    /**
     * Drops the pending value so it is not delivered.
     */
    public void clearPending() {
        pending.set(false);
    }

    /**
     * Delivers a value to the observer; subclasses may override.
     */
    protected void dispatch(Observer<? super T> observer, T t) {
        observer.onChanged(t);
    }

    /**
     * Makes the current value pending again. Does nothing when there is no value.
     */
    public void reemitLatest() {
        if (getValue() != null)
            setValue(getValue());
    }
}
