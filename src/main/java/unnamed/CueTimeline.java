/*
 * Keeps a list of TimedCues sorted by start time and answers queries against it. The value
 * -9223372036854775807L marks a missing time, and a cue whose end is missing lasts until a later
 * cue replaces it. addCues inserts in order and reports whether the new cue is showing at the
 * given position. The lookup methods find the nearest start or end before or after a position.
 * cuesAtTimeUs and discardCuesBefore both rely on findIndexAfter. nextCueChangeTimeUs returns
 * Long.MIN_VALUE when no change follows, while previousCueChangeTimeUs returns the missing-time
 * marker when no change precedes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps timed cues ordered by start time.
 */
public final class CueTimeline implements TimelineIndex {
    /**
     * Sorted by ascending startTimeUs when filled through addCues; cues with equal starts stay in
     * arrival order.
     */
    public final ArrayList cues;

    public CueTimeline(int kind) {
        switch(kind) {
            case 1:
                this.cues = new ArrayList();
                break;
            default:
                this.cues = new ArrayList();
                break;
        }
    }

    @Override
    public long nextCueChangeTimeUs(long positionUs) {
        // Example with cues [0–5] and [10–unset]: position 3 gives 5, position 7 gives 10, and
        // position 12 gives Long.MIN_VALUE.
        if (!cues.isEmpty()) {
            if (positionUs < ((TimedCues) cues.get(0)).startTimeUs) {
                return ((TimedCues) cues.get(0)).startTimeUs;
            }
            for (int i = 1; i < cues.size(); i++) {
                long currentCueStartTimeUs = ((TimedCues) cues.get(i)).startTimeUs;
                if (positionUs < currentCueStartTimeUs) {
                    long previousCueDurationEndUs = ((TimedCues) cues.get(i - 1)).endTimeUs;
                    // The previous cue's end is returned only when it lies strictly between the
                    // position and the next start. When that end is missing, already passed or
                    // overlapping the next start, the next start is returned instead.
                    if (previousCueDurationEndUs != -9223372036854775807L && previousCueDurationEndUs > positionUs && previousCueDurationEndUs < currentCueStartTimeUs) {
                        return previousCueDurationEndUs;
                    } else {
                        return currentCueStartTimeUs;
                    }
                }
            }
            TimedCues lastCue = (TimedCues) ListUtil.last(cues);
            // Past the last start, the only possible change is the last cue's end, and only if
            // that end is set and still ahead.
            if (lastCue.endTimeUs == -9223372036854775807L || positionUs >= lastCue.endTimeUs) {
                return Long.MIN_VALUE;
            } else {
                return lastCue.endTimeUs;
            }
        }
        return Long.MIN_VALUE;
    }

    @Override
    public boolean addCues(TimedCues cue, long positionUs) {
        long cueTimeUs = cue.startTimeUs;

        // A cue without a start time cannot be placed, so addCues rejects it.
        Checks.checkArgument(cueTimeUs != -9223372036854775807L);
        // Before placement, the cue counts as current if it has started and has not yet ended at
        // positionUs.
        boolean isCurrentCue = (cueTimeUs <= positionUs) && (cue.endTimeUs == -9223372036854775807L || positionUs < cue.endTimeUs);
        boolean inserted = false;
        // Scans from the end so the cue goes right after the last cue whose start is at or before
        // its own.
        for (int i = cues.size() - 1; i >= 0; i--) {
            TimedCues currentCue = ((TimedCues) cues.get(i));
            if (cueTimeUs >= currentCue.startTimeUs) {
                cues.add(i + 1, cue);
                inserted = true;
                break;
            } else if (currentCue.startTimeUs <= positionUs) {
                isCurrentCue = false;
            }
        }
        if (!inserted) {
            // Reached on an empty list or when the new cue starts before every cue.
            cues.add(0, cue);
        }
        return isCurrentCue;
    }

    @Override
    public Handler2 cuesAtTimeUs(long positionUs) {
        // index - 1 is the last cue that starts at or before positionUs. If it has ended, or no
        // cue has started yet, the empty list is returned.
        int index = findIndexAfter(positionUs);
        if (index == 0) {
            EmptyHolder empty = Handler2.EMPTY_HOLDER;
            return CodecInfoList.EMPTY;
        } else {
            TimedCues currentCue = ((TimedCues) cues.get(index - 1));
            if (currentCue.endTimeUs != -9223372036854775807L && positionUs >= currentCue.endTimeUs) {
                EmptyHolder empty = Handler2.EMPTY_HOLDER;
                return CodecInfoList.EMPTY;
            } else {
                return currentCue.cues;
            }
        }
    }

    @Override
    public void clear() {
        cues.clear();
    }

    @Override
    public long previousCueChangeTimeUs(long positionUs) {
        // Example with cues [0–5] and [10–unset]: position 3 gives 0, position 7 gives 5, and
        // position 10 gives 10. A position before the first start, or an empty list, gives the
        // missing-time marker.
        if (!cues.isEmpty() && positionUs >= ((TimedCues) cues.get(0)).startTimeUs) {
            for (int i = 1; i < cues.size(); i++) {
                long startUs = ((TimedCues) cues.get(i)).startTimeUs;
                if (positionUs == startUs) {
                    return ((TimedCues) cues.get(i)).startTimeUs;
                }
                if (positionUs < startUs) {
                    TimedCues prevCue = ((TimedCues) cues.get(i - 1));
                    long endUs = prevCue.endTimeUs;
                    // The previous cue's end counts only once it has been reached; otherwise that
                    // cue's start is the latest change.
                    if (endUs != -9223372036854775807L && prevCue.endTimeUs <= positionUs) {
                        return prevCue.endTimeUs;
                    } else {
                        return prevCue.startTimeUs;
                    }
                }
            }
            TimedCues lastCue = (TimedCues) ListUtil.last(cues);
            if (lastCue.endTimeUs != -9223372036854775807L && positionUs >= lastCue.endTimeUs) {
                return lastCue.endTimeUs;
            } else {
                return lastCue.startTimeUs;
            }
        }
        return -9223372036854775807L;
    }

    @Override
    public void discardCuesBefore(long positionUs) {
        // Removes every cue whose start is at or before positionUs, including one that may still
        // be showing.
        int index = findIndexAfter(positionUs);
        if (index > 0) {
            cues.subList(0, index).clear();
        }
    }

    /**
     * Linear scan that returns the first index whose start is after positionUs, or the size if
     * none is. Example: starts [0, 10] give 1 for position 9 and 2 for position 10.
     */
    public int findIndexAfter(long positionUs) {
        for (int i = 0; i < cues.size(); i++) {
            TimedCues currentCue = ((TimedCues) cues.get(i));
            if (positionUs < currentCue.startTimeUs) {
                return i;
            }
        }
        return cues.size();
    }

    /**
     * If l2 already accepts l1, returns just [l2]. Otherwise it reads the list's entries as
     * TypeMapping and collects each distinct target class that is a subtype of l2 and whose source
     * accepts l1, in list order. The method is synchronized on this instance.
     */
    public synchronized ArrayList findRegistered(Class l1, Class l2) {
        ArrayList matches;
        matches = new ArrayList();
        if (l2.isAssignableFrom(l1)) {
            matches.add(l2);
            return matches;
        }

        Iterator iterator = cues.iterator();
        while (iterator.hasNext()) {
            TypeMapping container = (TypeMapping) iterator.next();
            if (container.sourceClass.isAssignableFrom(l1) && l2.isAssignableFrom(container.targetClass) && !matches.contains(container.targetClass)) {
                matches.add(container.targetClass);
            }
        }
        return matches;
    }
}
