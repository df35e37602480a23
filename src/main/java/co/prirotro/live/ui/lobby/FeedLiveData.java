/*
 * Publishes one of a StreamConfig's two feed arrays and remembers between updates whether the
 * first or second feed is shown. With no second feed it always publishes the first, and toggling
 * does nothing.
 */
package co.prirotro.live.ui.lobby;

import app.response.StreamConfig;

public class FeedLiveData extends ThrottledLiveData<String[]> {
    private boolean showFirstFeed = true;
    private StreamConfig feedSource;

    /**
     * Call setFeed first, because feedSource starts null and is dereferenced here.
     */
    public boolean hasSecondFeed() {
        return feedSource.feed2 != null;
    }

    public void setFeed(StreamConfig feedSource) {
        this.feedSource = feedSource;

        if (this.feedSource.feed2 == null) {
            this.showFirstFeed = true;
            super.setValue(this.feedSource.feed1);
            return;
        }

        super.setValue(showFirstFeed ? this.feedSource.feed1 : this.feedSource.feed2);
    }

    public void toggleFeed() {
        if (this.feedSource.feed2 == null) {
            return;
        }

        this.showFirstFeed = !this.showFirstFeed;

        super.setValue(this.showFirstFeed ? this.feedSource.feed1 : this.feedSource.feed2);
    }
}
