/*
 * Pairs a Picasso RequestCreator with the URL it was built from; the no-argument form leaves both
 * fields null.
 */
package app.ui.util;

import com.squareup.picasso.RequestCreator;

public final class ImageRequest {
    public RequestCreator creator;
    public String url;

    public ImageRequest(String url, RequestCreator creator) {
        this.creator = creator;
        this.url = url;
    }

    public ImageRequest() {
        url = null;
        creator = null;
    }
}
