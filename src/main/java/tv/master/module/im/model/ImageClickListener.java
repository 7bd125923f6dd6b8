/*
 * Click handler that opens the stored image url through ImageMessageItem.openImage, using the
 * context captured when the click was bound.
 */
package tv.master.module.im.model;

import android.content.Context;
import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ImageMessageItem outer;
    final String url;
    final Context context;

    ImageClickListener(ImageMessageItem outer, String url, Context context) {
        this.outer = outer;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        outer.openImage(url, context);
    }
}
