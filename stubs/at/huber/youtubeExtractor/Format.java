// Stand-in for the YouTube format extractor's Format: a file's extension and video height.
package at.huber.youtubeExtractor;

public class Format {
    public String extension;
    public int height;
}
