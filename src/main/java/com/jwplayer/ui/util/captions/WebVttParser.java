/*
 * Parses WebVTT bytes into a sorted list of chapter cues with whole-second times. parseCues
 * validates the header, then asks readBlockType what the next block is, reading cues and skipping
 * NOTE and STYLE blocks until input ends.
 */
package com.jwplayer.ui.util.captions;

import android.text.TextUtils;

import androidx.media3.common.ParserException;

import com.google.common.base.Charsets;
import com.jwplayer.pub.ui.models.VttCue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import bytes.ByteLineReader;

import webvtt.VttCueEntry;
import webvtt.VttCueReader;
import webvtt.VttHeaderValidator;

public final class WebVttParser {
  /**
   * One reader is reused by every call, so calls on the same instance must not overlap.
   */
  private final ByteLineReader reader = new ByteLineReader();

  public final List<VttCue> parseCues(byte[] data) {
    List<VttCue> cues = new ArrayList<>();
    this.reader.reset(data, data.length);
    List definedStyles = new ArrayList();

    try {
      // A bad header yields an empty list instead of an exception.
      VttHeaderValidator.validateHeader(this.reader);
    } catch (ParserException e) {
      return cues;
    }

    skipBlankLines(this.reader);

    int blockType;
    while((blockType = readBlockType(this.reader)) != 0) {
      if (blockType == 3) {
        VttCueEntry cue = VttCueReader.readCue(this.reader, definedStyles);
        if (cue != null) {
          // Times are truncated to whole seconds, so a start of 1,500,000 µs becomes 1; missing
          // text becomes an empty string.
          cues.add(new VttCue(cue.cue.text != null ? cue.cue.text.toString() : "", TimeUnit.MICROSECONDS.toSeconds(cue.startTimeUs), TimeUnit.MICROSECONDS.toSeconds(cue.endTimeUs)));
        }
      } else {
        skipBlankLines(this.reader);
      }
    }

    Collections.sort(cues);
    return cues;
  }

  // Block types: 0 = end of input, 1 = NOTE, 2 = STYLE, 3 = cue.
  // The reader is left at the start of the block.
  private static int readBlockType(ByteLineReader reader) {
    // Settles in a single pass: any line, including an empty one, that is neither STYLE nor a NOTE
    // line counts as a cue.
    int blockType = -1;

    int position = 0;
    while (blockType == -1) {
      position = reader.position;
      String line = reader.readLine(Charsets.UTF_8);
      if (line == null) {
        blockType = 0;
      } else if ("STYLE".equals(line)) {
        blockType = 2;
      } else if (line.startsWith("NOTE")) {
        blockType = 1;
      } else {
        blockType = 3;
      }
    }

    // Rewinding to the line start lets the cue reader or skipper see the block's first line.
    reader.setPosition(position);
    return blockType;
  }

  /**
   * Also stops at end of input, since a null line counts as empty.
   */
  private static void skipBlankLines(ByteLineReader reader) {
    while (!TextUtils.isEmpty(reader.readLine(Charsets.UTF_8))) {
      // Consume lines up to and including the next empty one
    }
  }
}
