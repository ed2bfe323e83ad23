package image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Binding adapter for the image rows of a conversation.
 */
public final class ImageBindings {

    private ImageBindings() {
    }

    /**
     * Loads url into view; a null url clears the view.
     */
    public static void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }
}
