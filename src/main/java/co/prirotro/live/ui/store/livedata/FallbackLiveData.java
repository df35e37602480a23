/*
 * Adds a getter that returns the current value, or the caller's default when the value is null or
 * unset.
 */
package co.prirotro.live.ui.store.livedata;

import androidx.lifecycle.MutableLiveData;

public class FallbackLiveData<T> extends MutableLiveData<T> {
    public T getValueOrDefault(T defaultValue) {
        T result = getValue();

        return result != null ? result : defaultValue;
    }
}
