// Stand-in for the foundation.helper utility library: only what this app calls.
package foundation.helper;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageLoaderUtils {
    private static final ImageLoaderUtils INSTANCE = new ImageLoaderUtils();

    public static ImageLoaderUtils getInstance() {
        return INSTANCE;
    }

    public void setImage(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }
}
