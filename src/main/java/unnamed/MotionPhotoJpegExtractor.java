/*
 * Extracts a JPEG motion photo. sniff accepts files that begin with SOI, optionally an APP0
 * segment, then an APP1 segment with the expected 6-byte header. read walks JPEG markers in a
 * state machine, stored in `state`, until start of scan. On the way it looks for XMP in APP1
 * segments that gives the embedded video's byte offset. If an offset was found, the remaining
 * bytes are handed to an Mp4Extractor through wrappers that shift positions by that offset, and a
 * JPEG image track is declared beside the video tracks. Otherwise only the JPEG track is declared
 * and extraction ends.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParserException;

public final class MotionPhotoJpegExtractor implements Extractor {

  /**
   * Six bytes covers the largest peek, the APP1 header checked in sniff.
   */
  public final ParsableByteArray scratch = new ParsableByteArray(6);

  public ExtractorOutput output;
  /**
   * The last marker read in state 0. State 2 uses it to decide whether to parse or skip the
   * segment.
   */
  public int marker;
  /**
   * Payload size of the current segment, after the 2-byte length field counted in the stored
   * length has been subtracted.
   */
  public int segmentLength;
  /**
   * Stays -1 until parsed XMP supplies a video start. At start of scan, this value decides between
   * handing off to MP4 and finishing.
   */
  public long motionPhotoStartOffset = -1L;
  public Mp4Extractor mp4Extractor;
  public MotionPhotoDescription motionPhotoDescription;
  // 0: marker, 1: segment length, 2: segment, 4: sniffing video, 5: reading video, 6: ended
  public int state;
  public ExtractorInput lastInput;
  /**
   * Wraps the input so that the MP4 code sees positions relative to motionPhotoStartOffset.
   */
  public ValueHolder positionInput;

  @Override
  public boolean sniff(ExtractorInput input) {
    DefaultExtractorInput peekInput = (DefaultExtractorInput) input;
    scratch.reset(2);
    peekInput.peekFully(scratch.data, 0, 2, false);
    // The first two bytes must be the JPEG SOI marker.
    if (scratch.readUnsignedShort() != 0xFFD8) {
      return false;
    }
    scratch.reset(2);
    peekInput.peekFully(scratch.data, 0, 2, false);
    marker = scratch.readUnsignedShort();
    // An APP0 segment is skipped by its length: the stored length includes its own 2 bytes, hence
    // the minus 2.
    if (marker == 0xffe0) {
      scratch.reset(2);
      peekInput.peekFully(scratch.data, 0, 2, false);
      peekInput.advancePeekPosition(scratch.readUnsignedShort() - 2, false);
      scratch.reset(2);
      peekInput.peekFully(scratch.data, 0, 2, false);
      marker = scratch.readUnsignedShort();
    }
    if (marker != 0xffe1) {
      return false;
    }
    // Skips the APP1 length field, then requires a 4-byte tag followed by two zero bytes.
    peekInput.advancePeekPosition(2, false);
    scratch.reset(6);
    peekInput.peekFully(scratch.data, 0, 6, false);
    return scratch.readUnsignedInt() == 0x45786966 && scratch.readUnsignedShort() == 0;
  }

  @Override
  public void init(ExtractorOutput output) {
    this.output = output;
  }

  @Override
  public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
    switch (state) {
      case 0:
        scratch.reset(2);
        ((DefaultExtractorInput) input).readFully(scratch.data, 0, 2, false);
        marker = scratch.readUnsignedShort();
        // start of scan
        if (marker == 0xFFDA) {
          // With a known video offset, state 4 seeks there. Without one, the file is treated as a
          // plain JPEG.
          if (motionPhotoStartOffset != -1L) {
            state = 4;
          } else {
            finishExtraction();
          }
          return 0;
        }
        // markers without a length field
        if ((marker >= 0xFFD0 && marker <= 0xFFD9)
            || marker == 0xFF01) {
          state = 0;
        } else {
          state = 1;
        }
        return 0;
      case 1:
        scratch.reset(2);
        ((DefaultExtractorInput) input).readFully(scratch.data, 0, 2, false);
        // For example, a stored length of 0x0010 leaves 14 payload bytes.
        segmentLength = scratch.readUnsignedShort() - 2;
        state = 2;
        return 0;
      case 2:
        if (marker == 0xFFE1) {
          ParsableByteArray segmentData = new ParsableByteArray(segmentLength);
          ((DefaultExtractorInput) input).readFully(segmentData.data, 0, segmentLength, false);
          // Only the first XMP packet that yields a description is used; later APP1 segments are
          // read but ignored.
          if (motionPhotoDescription == null
              && "http://ns.adobe.com/xap/1.0/".equals(segmentData.readString())) {
            String xmpString = segmentData.readString();
            if (xmpString != null) {
              // An unknown input length (-1) makes parsing impossible, because item offsets are
              // computed backwards from the end of the file.
              long inputLength = ((DefaultExtractorInput) input).length;
              MotionPhotoDescription parsedMotionPhotoDescription =
                  inputLength == -1L
                      ? null
                      : getMotionPhotoDescription(xmpString, inputLength);
              motionPhotoDescription = parsedMotionPhotoDescription;
              if (motionPhotoDescription != null) {
                motionPhotoStartOffset = motionPhotoDescription.videoStartPosition;
              }
            }
          }
        } else {
          ((DefaultExtractorInput) input).skipFully(segmentLength);
        }
        state = 0;
        return 0;
      case 4:
        long inputPosition = ((DefaultExtractorInput) input).position;
        // Returns 1 with seekPosition set, asking the caller to reposition the input at the video
        // start before calling read again.
        if (inputPosition != motionPhotoStartOffset) {
          seekPosition.position = motionPhotoStartOffset;
          return 1;
        }
        byte[] bytes = scratch.data;
        DefaultExtractorInput peekInput = (DefaultExtractorInput) input;
        // If no byte can be peeked at the video start, the file ends there, and extraction
        // finishes as a plain JPEG.
        if (!peekInput.peekFully(bytes, 0, 1, true)) {
          finishExtraction();
          return 0;
        }
        // Resets the peek buffer so that the MP4 sniff starts at the video's first byte.
        peekInput.peekBufferPosition = 0;
        if (mp4Extractor == null) {
          mp4Extractor = new Mp4Extractor(0);
        }
        positionInput =
            new ValueHolder(input, motionPhotoStartOffset);
        mp4Extractor.getClass();
        // If the bytes at the offset are not an unfragmented MP4, the video is ignored and only
        // the JPEG track is declared.
        if (!Mp4Sniffer.sniffUnfragmented(positionInput, false, false)) {
          finishExtraction();
          return 0;
        }
        // The output is wrapped with the same offset so that the MP4 tracks line up with positions
        // in the whole file.
        mp4Extractor.extractorOutput = new ValueHolder(motionPhotoStartOffset,
            Objects.requireNonNull(output), 5);
        MotionPhotoDescription motionPhotoDescription = this.motionPhotoDescription;
        motionPhotoDescription.getClass();
        // The description goes into the JPEG track's metadata once the video is confirmed.
        addJpegTrack(motionPhotoDescription);
        state = 5;
        return 0;
      case 5:
        // The wrapper is rebuilt when the caller passes a new input object, so it never points at
        // a stale input.
        if (positionInput == null || input != lastInput) {
          lastInput = input;
          positionInput =
              new ValueHolder(input, motionPhotoStartOffset);
        }
        Mp4Extractor mp4Extractor = this.mp4Extractor;
        mp4Extractor.getClass();
        int result = mp4Extractor.read(positionInput, seekPosition);
        // A seek request from the MP4 extractor is relative to the video start, so the offset is
        // added back to get a file position.
        if (result == 1) {
          seekPosition.position += motionPhotoStartOffset;
        }
        return result;
      case 6:
        return -1;
      default:
        ErrorReporter.illegalState();
        return 0;
    }
  }

  @Override
  public void seek(long position, long timeUs) {
    // Seeking to 0 restarts marker parsing and drops the MP4 extractor. Other positions are
    // forwarded only while in state 5 and are otherwise ignored.
    if (position == 0) {
      state = 0;
      mp4Extractor = null;
    } else if (state == 5) {
      Mp4Extractor mp4Extractor = this.mp4Extractor;
      mp4Extractor.getClass();
      mp4Extractor.seek(position, timeUs);
    }
  }

  @Override
  public void release() {
    Mp4Extractor mp4Extractor = this.mp4Extractor;
    if (mp4Extractor != null) {
      mp4Extractor.getClass();
    }
  }

  /**
   * Declares the JPEG track without metadata, closes the track list and sets an unseekable map
   * with duration Long.MIN_VALUE + 1. State 6 makes every later read return -1.
   */
  public final void finishExtraction() {
    addJpegTrack();
    output.endTracks();
    output.seekMap(new UnseekableSeekMap(-9223372036854775807L));
    state = 6;
  }

  public final void addJpegTrack(MetadataEntry... entries) {
    // Declares track 1024 of type 4 with an image/jpeg format. With no entries, the metadata is
    // empty.
    TrackOutput trackOutput = output.track(1024, 4);
    FormatBuilder formatBuilder = new FormatBuilder();
    formatBuilder.sampleMimeType = "image/jpeg";
    formatBuilder.metadata = new Metadata(entries);
    trackOutput.format(new Format(formatBuilder));
  }

  private static MotionPhotoDescription getMotionPhotoDescription(String xmpString, long dataPosition) {
    MotionPhotoXmp xmpMotionPhotoDescription;
    try {
      xmpMotionPhotoDescription = Utf8Checks.parseMotionPhoto(xmpString);
    } catch (XmlPullParserException | ParserException | NumberFormatException e) {
      ListUtil.logWarning();
      return null;
    }
    if (xmpMotionPhotoDescription == null) {
      return null;
    }

    ImmutableList containerItems = xmpMotionPhotoDescription.items;
    // At least a photo item and one more item are needed.
    if (containerItems.count < 2) {
      return null;
    }

    long photoLength = -1L;
    long photoStartPosition = -1L;
    long videoStartOffsetInMotionPhoto = -1L;
    long videoLength = -1L;
    boolean isPreviousItemVideoMimeType = false;
    // Walks the items from last to first, starting at the end of the file. Each item other than
    // the first occupies [end − length, end). The first item starts at 0 and ends at its end minus
    // its padding. For example, with a file length of 1000, a JPEG with padding 0 and an MP4 of
    // length 300: the video is 700..1000, and the photo is 0..700 with length 700.
    for (int i = containerItems.count - 1; i >= 0; i--) {
      ContainerItem containerItem = (ContainerItem) containerItems.get(i);
      // The flag carries past a zero-length video item, so the next earlier non-empty item is
      // taken as the video.
      isPreviousItemVideoMimeType |= "video/mp4".equals(containerItem.mime);
      long itemStartOffset;
      if (i == 0) {
        itemStartOffset = 0;
        dataPosition -= containerItem.padding;
      } else {
        itemStartOffset = dataPosition - containerItem.length;
      }
      long itemLength = dataPosition - itemStartOffset;
      if (isPreviousItemVideoMimeType && itemStartOffset != dataPosition) {
        videoLength = itemLength;
        videoStartOffsetInMotionPhoto = itemStartOffset;
        isPreviousItemVideoMimeType = false;
      }
      if (i == 0) {
        photoLength = dataPosition;
        photoStartPosition = itemStartOffset;
      }
      dataPosition = itemStartOffset;
    }
    // Any field still at -1 means no usable video item or photo was found.
    if (videoLength == -1L
        || videoStartOffsetInMotionPhoto == -1L
        || photoStartPosition == -1L
        || photoLength == -1L) {
      return null;
    }
    return new MotionPhotoDescription(
        photoStartPosition,
        photoLength,
        xmpMotionPhotoDescription.presentationTimestampUs,
        videoStartOffsetInMotionPhoto,
        videoLength);
  }

}
