/*
 * Holds the current load state as an immutable LoadStatus made of a loading flag and error text,
 * starting as not loading with no error; setLoading always clears any error.
 */
package co.prirotro.live.ui.lobby;

import androidx.lifecycle.MutableLiveData;

public class StatusLiveData extends MutableLiveData<StatusLiveData.LoadStatus> {

    private static final LoadStatus defaultStatus = new LoadStatus(false, null);

    public StatusLiveData() {
        setValue(defaultStatus);
    }

    @Override
    public LoadStatus getValue() {
        return super.getValue();
    }

    public void setLoading(boolean loading) {
        setValue(new LoadStatus(loading, null));
    }

    public void setError(boolean loading, String error) {
        setValue(new LoadStatus(loading, error));
    }

    @Override
    public void setValue(LoadStatus value) {
        // Null is replaced by the shared default, so getValue never returns null after
        // construction.
        super.setValue(value == null ? defaultStatus : value);
    }

    public static class LoadStatus {
        public final boolean loading;
        public final String error;

        public LoadStatus(boolean loading, String error) {
            this.loading = loading;
            this.error = error;
        }
    }
}
