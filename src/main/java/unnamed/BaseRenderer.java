/*
 * Base for a renderer that pulls samples from a SampleSource and shifts their timestamps by a
 * per-stream offset. enable installs the source, formats and offset, then calls onStreamChanged.
 * readSource reads through that source, adds streamOffset to sample times and format subsample
 * offsets, and tracks the furthest time read. createRendererException records the format support
 * that supportsFormat reports.
 */
package unnamed;

public abstract class BaseRenderer implements MessageTarget {
   public final Object lock = new Object();
   public final int trackType;
   public final DownloadCompleteListener formatHolder;
   public boolean streamIsFinal;
   public boolean isCurrentlyReading;
   public int state;
   public RendererConfig stream;
   public Span[] streams;
   public DrmSessionHandle drmSession;
   public PlayerIdentity streamFormat;
   public int index;
   public long streamOffset;
   /**
    * Long.MIN_VALUE means there is no reading position. It is set in the constructor and again
    * when readSource meets a buffer with flag 4.
    */
   public long readingPositionUs;
   public SampleSource sampleStream;

   public BaseRenderer(int trackType) {
      this.trackType = trackType;
      this.formatHolder = new DownloadCompleteListener(0, false);
      this.readingPositionUs = Long.MIN_VALUE;
   }

   /**
    * ORs the three values together with 128. For example, combineCapabilities(4, 0, 0) gives 4 |
    * 128 = 132.
    */
   public static int combineCapabilities(int format, int encryption, int seekPadding) {
      return format | encryption | seekPadding | 128;
   }

   @Override
   public void handleMessage( int messageType, Object message) {

   }

   public final RendererException createRendererException(Exception exception, Span format, boolean isRecoverable, int errorCode) {
      int formatSupport = 4;
      // isCurrentlyReading blocks re-entry: if supportsFormat leads back here, the nested call
      // skips the query and keeps 4. Only the low three bits of the result are kept, so 131
      // becomes 3. An exception or a null format yields 4.
      if (format != null && !this.isCurrentlyReading) {
         this.isCurrentlyReading = true;
         try {
            formatSupport = this.supportsFormat(format) & 7;
         } catch (RendererException error) {
            formatSupport = 4;
         } finally {
            this.isCurrentlyReading = false;
         }
      }

      return new RendererException(1, exception, errorCode, this.getName(), this.index, format, (format == null) ? 4 : formatSupport, isRecoverable);
   }

   public PlaybackClock getMediaClock() {
      return null;
   }

   public abstract String getName();

   public final boolean hasNoReadingPosition() {
      return this.readingPositionUs == Long.MIN_VALUE;
   }

   public abstract boolean isSourceReady();

   public abstract boolean isEnded();

   public abstract void disable();

   public void onEnabled(boolean joining, boolean mayRenderStartOfStream) {
   }

   public abstract void onPositionReset( long positionUs, boolean joining);

   public void onStarted() {
   }

   public void onStopped() {
   }

   public void onDisabledCleanup() {
   }

   public void onReleased() {
   }

   public abstract void onStreamChanged(Span[] formats, long startPositionUs, long offsetUs);

   public final int readSource(DownloadCompleteListener formatHolder, InputBuffer buffer, int readFlags) {
      SampleSource sampleStream = this.sampleStream;
      // getClass() throws NullPointerException when enable has not yet installed a source.
      sampleStream.getClass();
      int readResult1 = sampleStream.readData(formatHolder,  buffer, readFlags);
      if (readResult1 == -4) {
         if (buffer.hasFlag(4)) {
            this.readingPositionUs = Long.MIN_VALUE;
            // Flag 4 clears the reading position. The result is -4 only once streamIsFinal is set,
            // and -3 otherwise.
            return this.streamIsFinal ? -4 : -3;
         }

         // Example: timeUs 1000 with streamOffset 500 becomes 1500, and readingPositionUs rises to
         // 1500 unless it is already beyond that.
         long timeUs = buffer.timeUs + this.streamOffset;
         buffer.timeUs = timeUs;
         this.readingPositionUs = Math.max(this.readingPositionUs, timeUs);
      } else if (readResult1 == -5) {
         Span format = (Span) formatHolder.format;
         format.getClass();
         long subsampleOffsetUs = format.subsampleOffsetUs;
         // Long.MAX_VALUE leaves the format untouched. Any other subsample offset is rebuilt with
         // streamOffset added.
         if (subsampleOffsetUs != Long.MAX_VALUE) {
            SpanBuilder formatBuilder = format.buildUpon();
            formatBuilder.subsampleOffsetUs = subsampleOffsetUs + this.streamOffset;
            formatHolder.format = new Span(formatBuilder);
         }
      }
      return readResult1;
   }

   public abstract void render(long positionUs, long elapsedRealtimeUs);

   public final void enable( Span[] streamFormats, SampleSource source, long positionUs1, long offsetUs1) {
      Utf8Coder.checkState(!this.streamIsFinal);
      this.sampleStream = source;

      // An existing reading position is kept, and only an unset one takes positionUs1.
      if (this.readingPositionUs == Long.MIN_VALUE) {
         this.readingPositionUs = positionUs1;
      }

      this.streams = streamFormats;
      this.streamOffset = offsetUs1;
      // Called last so the subclass already sees the new source, streams and offset.
      this.onStreamChanged(streamFormats, positionUs1, offsetUs1);

   }

   public final void prepareForReuse() {
      Utf8Coder.checkState(this.state == 0);
      this.formatHolder.clear();
      this.onStopped();
   }

   public void setPlaybackSpeed(float currentPlaybackSpeed, float targetPlaybackSpeed) {
   }

   public abstract int supportsFormat(Span format) throws RendererException;

   public int getTunnelingSupport() {
      return 0;
   }

}
