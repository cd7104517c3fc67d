// Stand-in for the YouTube format extractor's YtFile: one downloadable file of a video.
package at.huber.youtubeExtractor;

public class YtFile {
    public String url;
    public Format format;
}
