// Stand-in for the YouTube format extractor's Format: a file's extension and video height.
package v1;

public class Format {
    public String extension;
    public int height;
}
