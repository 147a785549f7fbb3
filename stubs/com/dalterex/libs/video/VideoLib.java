/*
 * Stand-in for the native video library, whose transcoder is not here. It answers whether a file
 * can be transcoded while it is downloaded from the file's container alone: MPEG-TS (.ts) and
 * QuickTime (.mov), the containers whose streams the transcoder rewrites.
 */
package com.dalterex.libs.video;

import java.util.Locale;

public final class VideoLib {

    private static final VideoLib INSTANCE = new VideoLib();

    private VideoLib() {
    }

    public static VideoLib getInstance() {
        return INSTANCE;
    }

    public boolean isSupportConvertCodeCWhenDown(final String fileName) {
        final String name = fileName.toLowerCase(Locale.ROOT);
        return name.endsWith(".ts") || name.endsWith(".mov");
    }
}
