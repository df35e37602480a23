package co.prirotro.core.pojo.challenge;

import org.apache.commons.lang3.math.NumberUtils;

import java.util.Objects;

/**
 * A player's record of one challenge. log holds the progress the server counted so far, such as
 * the rounds played or won.
 */
public class ChallengeRecord {

    public enum Status {
        IN_PROGRESS, COMPLETED, CANCELED
    }

    public final long challengeId;
    public final Status status;
    public final String log;

    public ChallengeRecord(long challengeId, Status status, String log) {
        this.challengeId = challengeId;
        this.status = status;
        this.log = log;
    }

    public boolean isInProgress() {
        return status == Status.IN_PROGRESS;
    }

    public boolean isCanceled() {
        return status == Status.CANCELED;
    }

    /**
     * A missing or non-numeric log counts as 0.
     */
    public int getLogAsInt() {
        return NumberUtils.toInt(log, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ChallengeRecord.class != o.getClass()) return false;
        ChallengeRecord that = (ChallengeRecord) o;
        return challengeId == that.challengeId && status == that.status && Objects.equals(log, that.log);
    }

    @Override
    public int hashCode() {
        return Objects.hash(challengeId, status, log);
    }
}
