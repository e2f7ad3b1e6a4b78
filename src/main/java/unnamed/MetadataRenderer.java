/*
 * Reads metadata samples, decodes them with decoders from decoderFactory, and delivers each result
 * once playback reaches its time. x holds at most one decoded item in pendingMetadata, flattening
 * nested entries through addMetadataEntries. It hands that item to outputHandler's looper or
 * straight to invokeRenderer. Times are made relative by toPresentationTimeUs, so v must set
 * streamOffsetUs before samples are timed. o resets the offset, and q clears pending work after a
 * position change.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/**
 * A renderer for metadata.
 */
public final class MetadataRenderer extends BaseRenderer2 implements Handler.Callback {
  public final PlayerContext output;
  public final Handler outputHandler;
  public final Constants decoderFactory;
  public final TimedBuffer buffer;
  public long streamOffsetUs;
  public LiveWallpaperUtils decoder;
  public boolean inputStreamEnded;
  public boolean outputStreamEnded;
  public long subsampleOffsetUs;
  public Metadata pendingMetadata;

  /**
   * A null outputLooper means no handler, and metadata is then delivered on the thread that calls
   * x.
   */
  public MetadataRenderer(PlayerContext output, Looper outputLooper) {
    super(5);
    this.output = output;
    this.outputHandler =
        outputLooper == null ? null : new Handler(outputLooper, this);
    this.decoderFactory = Constants.DEFAULT;
    buffer = new TimedBuffer(1);
    // This sentinel means no offset is set yet; toPresentationTimeUs asserts against it.
    streamOffsetUs = -9223372036854775807L;
  }

  @Override
  public final int B(Format format) {
    // Unsupported formats get all-zero capabilities. Supported ones get 4 when format.J is 0 and 2
    // otherwise.
    if (decoderFactory.supportsFormat(format)) {
      return BaseRenderer2.createCapabilities(format.J == 0 ? 4 : 2, 0, 0, 0);
    } else {
      return BaseRenderer2.createCapabilities(0, 0, 0, 0);
    }
  }

  @Override
  public final String j() {
    return "MetadataRenderer";
  }

  @Override
  public final void o() {
    pendingMetadata = null;
    decoder = null;
    streamOffsetUs = -9223372036854775807L;
  }

  @Override
  public final void q(long positionUs, boolean joining) {
    pendingMetadata = null;
    inputStreamEnded = false;
    outputStreamEnded = false;
  }

  @Override
  public final void v(Format[] formats, long offsetUs, long startPositionUs) {
    // Only the first format decides the decoder.
    decoder = decoderFactory.createDecoder(formats[0]);
    Metadata metadata = pendingMetadata;
    if (metadata != null) {
      long presentationTimeUs = metadata.b;
      // Moves pending metadata from the old offset to the new start. For example, old offset 1000,
      // time 500 and start 3000 give -1500. When the value does not change, the same object is
      // kept.
      long adjustedTimeUs = streamOffsetUs + presentationTimeUs - startPositionUs;
      pendingMetadata =
          presentationTimeUs != adjustedTimeUs ? new Metadata(adjustedTimeUs, metadata.a) : metadata;
    }
    streamOffsetUs = startPositionUs;
  }

  @Override
  public final boolean l() {
    return outputStreamEnded;
  }

  @Override
  public final boolean n() {
    return true;
  }

  @Override
  public final void x(long positionUs, long elapsedRealtimeUs) {
    boolean drawLayers = true;
    while (drawLayers) {
      // A new sample is read only once the held item has been delivered.
      if (!inputStreamEnded && pendingMetadata == null) {
        buffer.clear();
        ConnectionHolder formatHolder = this.formatHolder;
        formatHolder.clear();
        int result = w(formatHolder, buffer, /* readFlags= */ 0);
        // A result of -5 stores the format's r, which becomes the timestamp of later decoded
        // buffers.
        if (result == -5) {
          subsampleOffsetUs = ((Format) formatHolder.format).r;
        } else if (result == -4) {
          if (buffer.hasFlag(4)) {
            inputStreamEnded = true;
          } else if (buffer.timeUs >= lastResetPositionUs) {
            buffer.timestamp = subsampleOffsetUs;
            buffer.flip();
            Metadata metadata = decoder.decode(buffer);
            if (metadata != null) {
              ArrayList entries = new ArrayList<>(metadata.a.length);
              addMetadataEntries(metadata, entries);
              // If every entry flattens away, the item is dropped instead of being delivered
              // empty.
              if (!entries.isEmpty()) {
                pendingMetadata = new Metadata(toPresentationTimeUs(buffer.timeUs),
                    (MetadataEntry[]) entries.toArray(new MetadataEntry[0]));
              }
            }
          }
        }
      }

      drawLayers = false;
      // Delivers when the pending time is at or before the current position, then loops to read
      // another sample. Otherwise this call ends.
      if (pendingMetadata != null && pendingMetadata.b <= toPresentationTimeUs(positionUs)) {
          Metadata metadata = pendingMetadata;
          if (outputHandler != null) {
            outputHandler.obtainMessage(1, metadata).sendToTarget();
          } else {
            invokeRenderer(metadata);
          }

          pendingMetadata = null;
          drawLayers = true;
        }

      // Output ends only once input has ended and the last pending item has been delivered.
      if (inputStreamEnded && pendingMetadata == null) {
        outputStreamEnded = true;
      }
    }
  }

  @Override
  public final boolean handleMessage(Message msg) {
    // Only message 1 carries metadata; any other message reports an error and returns false.
    if (msg.what == 1) {
      invokeRenderer((Metadata) msg.obj);
      return true;
    } else {
      ErrorReporter.report();
      return false;
    }
  }

  public final void invokeRenderer(Metadata metadata) {
    PlayerContext output = this.output;
    PlayerState state = output.state;
    MediaMetadata mediaMetadata = state.metadata;
    ListenerSet listeners = state.listeners;
    MediaMetadataBuilder metadataBuilder = mediaMetadata.a();
    // Passes the builder to each entry through j0, and the built result then replaces
    // state.metadata.
    for (int i = 0; i < metadata.a.length; i++) {
      metadata.a[i].j0(metadataBuilder);
    }
    state.metadata = new MediaMetadata(metadataBuilder);
    MediaMetadata newMediaMetadata = state.buildMetadata();
    // Event 14 is passed to listeners.d only when the combined metadata changed; event 28 with the
    // raw metadata is passed every time.
    if (!newMediaMetadata.equals(state.playerMetadata)) {
      state.playerMetadata = newMediaMetadata;
      listeners.d(14, new PlayerEvent(output, 26));
    }
    listeners.d(28, new PlayerEvent(metadata, 28));
    listeners.b();
  }

  /**
   * Flattens nested metadata recursively. A supported entry's bytes from p are decoded and the
   * results are added in its place; other entries are added as they are. The renderer's shared
   * buffer is reused, so its previous contents are overwritten.
   */
  public final void addMetadataEntries(Metadata metadata, ArrayList builder) {
    for (int i = 0; i < metadata.a.length; i++) {
      Format entryFormat = metadata.a[i].k();
      if (entryFormat != null && decoderFactory.supportsFormat(entryFormat)) {
        LiveWallpaperUtils entryDecoder = decoderFactory.createDecoder(entryFormat);
        byte[] rawEntry = metadata.a[i].p();
        buffer.clear();
        buffer.ensureCapacity(rawEntry.length);
        buffer.data.put(rawEntry);
        buffer.flip();
        Metadata inStreamMetadata = entryDecoder.decode(buffer);
        if (inStreamMetadata != null) {
          addMetadataEntries(inStreamMetadata, builder);
        }
      } else {
        builder.add(metadata.a[i]);
      }
    }
  }

  public final long toPresentationTimeUs(long timeUs) {
    // Both the time and the offset must be set. For example, time 5,000,000 with offset 1,000,000
    // gives 4,000,000.
    Assertions.h(timeUs != -9223372036854775807L);
    Assertions.h(streamOffsetUs != -9223372036854775807L);
    return timeUs - streamOffsetUs;
  }
}
