/*
 * Builds a timestamp search result from an extractor input and a time; onFinish is an optional
 * hook that does nothing by default.
 */
package unnamed;

import androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult;
import androidx.media3.extractor.ExtractorInput;

public interface TransitionProvider {
    TimestampSearchResult createTransition(ExtractorInput transitionParams, long time);

    default void onFinish() {
    }
}
