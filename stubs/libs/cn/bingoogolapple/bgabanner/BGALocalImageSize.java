// Stand-in for BGABanner (cn.bingoogolapple.bgabanner): the size bounds for local banner images.
package cn.bingoogolapple.bgabanner;

public class BGALocalImageSize {
    final int maxWidth, maxHeight;
    final float minWidth, minHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }
}
