/*
 * Rates how well a video decoder's performance points handle a given size and frame rate,
 * returning 2, 1 or 0. The requested format is built as a target point and checked against every
 * advertised point. If none covers it, a one-time probe of the H.264 decoders decides whether
 * performance points should be ignored on this device. The probe's result is cached in a static
 * field on AlarmScheduler, shared by all calls.
 */
package unnamed;

import android.media.MediaCodecInfo;

import java.util.List;

public abstract class CodecPerformanceChecker {

    // Returns 2 when a supported performance point covers the format, 1 when none does,
    // and 0 when the device has no performance points or they are to be ignored.
    public static int getSupportedPerformanceLevel(MediaCodecInfo.VideoCapabilities videoCapabilities,
                                                   int width, int height, double frameRate) {
        List<MediaCodecInfo.VideoCapabilities.PerformancePoint> supportedPerformancePoints =
                videoCapabilities.getSupportedPerformancePoints();
        // Without any advertised points there is nothing to compare, so the result is 0 and the
        // probe is skipped.
        if (supportedPerformancePoints == null || supportedPerformancePoints.isEmpty()) {
            return 0;
        }
        // See if any of the advertised performance points completely cover the format.
        PerformanceSupport.init();
        MediaCodecInfo.VideoCapabilities.PerformancePoint target =
                PerformanceSupport.create(width, height, (int) frameRate);
        for (int i = 0; i < supportedPerformancePoints.size(); i++) {
            MediaCodecInfo.VideoCapabilities.PerformancePoint performancePoint = supportedPerformancePoints.get(i);
            // The first point that covers the target ends the search with 2, so the points' order
            // does not matter.
            if (performancePoint.covers(target)) {
                return 2;
            }
        }
        // The decision whether to ignore performance points is made only once.
        if (AlarmScheduler.shouldIgnorePerformancePoints == null) {
            boolean ignore = shouldIgnorePerformancePoints();
            AlarmScheduler.shouldIgnorePerformancePoints = ignore;
            if (ignore) {
                return 0;
            }
        }
        return 1;
    }

    // Below API 35, performance points are ignored unless an H.264 decoder reports one covering 1280x720@60.
    private static boolean shouldIgnorePerformancePoints() {
        // On API 35 and above, performance points are always used.
        if (BuildVersionHelper.sdkInt >= 35) {
            return false;
        }

        boolean canDecodeAH264Video;
        try {
            MediaFormatBuilder videoFormatBuilder = new MediaFormatBuilder();
            videoFormatBuilder.sampleMimeType = MimeTypes.normalize("video/avc");
            MediaCodecSelector codecSelector = new MediaCodecSelector(videoFormatBuilder);
            DecoderQueryResult decoderQuery;
            // A null MIME type on the selector leaves nothing to query, which counts as a reason
            // to ignore the points.
            if (codecSelector.sampleMimeType == null) {
                return true;
            }

            decoderQuery = CodecSource.getDecoderInfos(codecSelector, false, false);
            for (int j = 0; j < decoderQuery.size; j++) {
                // Decoders without video capabilities, or with no performance points, are passed
                // over to reach one that has them.
                if (((CodecInfo) decoderQuery.get(j)).capabilities == null
                        || ((CodecInfo) decoderQuery.get(j)).capabilities.getVideoCapabilities() == null) {
                    continue;
                }
                List<MediaCodecInfo.VideoCapabilities.PerformancePoint> supportedPerformancePointsFromManifest
                        = ((CodecInfo) decoderQuery.get(j)).capabilities
                        .getVideoCapabilities().getSupportedPerformancePoints();
                if (supportedPerformancePointsFromManifest == null
                        || supportedPerformancePointsFromManifest.isEmpty()) {
                    continue;
                }

                // Only the first decoder that reports performance points is checked.
                PerformanceSupport.init();
                MediaCodecInfo.VideoCapabilities.PerformancePoint hdPerformancePointFromManifest =
                        new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
                canDecodeAH264Video = false;
                for (int performancePointIndex = 0; performancePointIndex < supportedPerformancePointsFromManifest.size(); performancePointIndex++) {
                    if (supportedPerformancePointsFromManifest.get(performancePointIndex).covers(
                            hdPerformancePointFromManifest)) {
                        canDecodeAH264Video = true;
                        break;
                    }
                }
                // The result is true, meaning ignore, when this decoder has no point covering
                // 1280x720 at 60.
                return !canDecodeAH264Video;
            }
        } catch (CodecException e) {
            // A failed decoder query is treated the same as missing support, so points are
            // ignored.
            return true;
        }

        // Reached when no H.264 decoder reports any performance point.
        return true;
    }
}
