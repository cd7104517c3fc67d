// Stand-in for the YouTube format extractor's YtFile: one downloadable file of a video.
package v1;

public class YtFile {
    public String url;
    public Format format;
}
