// Stand-in for the GPU image-processing library's image-view target: shows each frame it gets in
// the view. No OpenGL.
package project.android.imageprocessing.d;

import android.widget.ImageView;

public class a implements b {
    private final ImageView imageView;

    public a(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void a(int texture, project.android.imageprocessing.c.a source, boolean newData) {
        imageView.setImageBitmap(project.android.imageprocessing.b.a.bitmap(texture));
    }
}
