package unnamed;

/**
 * Utility methods for MIME media types.
 */
public final class MimeTypeUtils {

    /**
     * Get the Top level of the {@code mimeType}.
     */
    public static String getTopLevelType(String mimeType) {
        if (mimeType == null) {
            return null;
        }

        int indexOfSlash = mimeType.indexOf('/');
        if (indexOfSlash != -1) {
            return mimeType.substring(0, indexOfSlash);
        } else {
            throw new IllegalArgumentException("Invalid mime type: " + mimeType);
        }
    }

    /**
     * Returns true if Top level of the {@code mimeType} is "audio".
     */
    public static boolean isAudio(String mimeType) {
        return "audio".equals(getTopLevelType(mimeType));
    }

    /**
     * Returns true if Top level of the {@code mimeType} is "video".
     */
    public static boolean isVideo(String mimeType) {
        return "video".equals(getTopLevelType(mimeType));
    }

}
