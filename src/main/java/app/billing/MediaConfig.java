/*
 * Holds media settings. DOWNLOAD_DIR is a fixed subfolder of the public DCIM directory, resolved
 * once when the class loads. Each MIME_EXTENSIONS row pairs a MIME type with its file extension as
 * {type, extension}.
 */
package app.billing;

import android.os.Environment;

public abstract class MediaConfig
{
    public static final String DOWNLOAD_DIR;
    static
    {
        DOWNLOAD_DIR = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/NewsFollower");
    }
    public static final String[][] MIME_EXTENSIONS = new String[][]{{"image/bmp", "bmp"}, {"image/jpeg", "jpg"},
            {"image/x-png", "x-png"}, {"image/png", "png"}, {"image/gif", "gif"},
            {"video/x-flv", "flv"}, {"video/mp4", "mp4"}, {"application/x-mpegURL", "m3u8"}, {"video/MP2T", "ts"},
            {"video/3gpp", "3gp"}, {"video/quicktime", "mov"}, {"video/x-msvideo", "avi"}, {"video/x-ms-wmv", "wmv"}};
}
